/*
 * Formats and emits log entries through the LogAdapter from Settings. The level methods and
 * json/xml funnel into the private varargs log, which formats the message and hands it to the
 * public log. That method writes a top border, an optional thread line, caller stack frames, the
 * message split into 4000-byte slices and lines, and a bottom border, each line going through
 * logChunk. A tag and method count set by t() live in thread locals and apply only to that
 * thread's next entry. The log methods are synchronized so one entry's lines are not interleaved
 * with another's.
 */
package com.garvavan.loglib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Printer的实现：在日志外画一个边框，可附带线程名与调用栈，过长的内容按4000字节分段输出
 */
final class LoggerPrinter implements Printer {

    /**
     * Android's max limit for a log entry is ~4076 bytes,
     * so 4000 bytes is used as chunk size since default charset
     * is UTF-8
     */
    private static final int CHUNK_SIZE = 4000;

    /**
     * It is used for json pretty print
     */
    private static final int JSON_INDENT = 2;

    /**
     * The minimum stack trace index, starts at this class after two native calls.
     */
    private static final int MIN_STACK_OFFSET = 3;

    private static final char TOP_LEFT_CORNER = '╔';
    private static final char BOTTOM_LEFT_CORNER = '╚';
    private static final char MIDDLE_CORNER = '╟';
    private static final char HORIZONTAL_DOUBLE_LINE = '║';
    private static final String DOUBLE_DIVIDER = "════════════════════════════════════════════";
    private static final String SINGLE_DIVIDER = "────────────────────────────────────────────";
    /**
     * Each border is a corner character plus two dividers, and every content line starts with the
     * ║ character, so one entry reads as a single box.
     */
    private static final String TOP_BORDER = TOP_LEFT_CORNER + DOUBLE_DIVIDER + DOUBLE_DIVIDER;
    private static final String BOTTOM_BORDER = BOTTOM_LEFT_CORNER + DOUBLE_DIVIDER + DOUBLE_DIVIDER;
    private static final String MIDDLE_BORDER = MIDDLE_CORNER + SINGLE_DIVIDER + SINGLE_DIVIDER;

    /**
     * Global tag from init; used when no per-call tag is set, and prefixed to one by formatTag.
     */
    private String mTag;

    /**
     * Localize single tag and method count for each thread
     */
    private final ThreadLocal<String> mLocalTag = new ThreadLocal<>();
    /**
     * Per-thread one-shot overrides written by t() and cleared by the first log that reads them.
     */
    private final ThreadLocal<Integer> mLocalMethodCount = new ThreadLocal<>();

    private final Settings mSettings = new Settings();

    /**
     * The constructor already sets the default tag, so a printer works before init is called.
     */
    LoggerPrinter() {
        init("PRETTYLOGGER");
    }

    @Override
    public Settings init(String tag) {
        // A null or blank tag is rejected, so mTag is never null or blank after construction.
        if (tag == null) {
            throw new NullPointerException("tag may not be null");
        }
        if (tag.trim().length() == 0) {
            throw new IllegalStateException("tag may not be empty");
        }
        this.mTag = tag;
        return mSettings;
    }

    @Override
    public Settings getSettings() {
        return mSettings;
    }

    @Override
    public Printer t(String tag, int methodCount) {
        // A null tag, as t(int) passes, leaves any earlier per-thread tag in place; the method
        // count is always overwritten.
        if (tag != null) {
            mLocalTag.set(tag);
        }
        mLocalMethodCount.set(methodCount);
        return this;
    }

    @Override
    public void d(String message, Object... args) {
        log(LogHelper.DEBUG, null, message, args);
    }

    @Override
    public void d(Object object) {
        String message;
        // Object arrays are printed element by element, nested ones included; other arrays fall
        // back to String.valueOf.
        if (object != null && object.getClass().isArray()) {
            message = object instanceof Object[] ? Arrays.deepToString((Object[]) object) : String.valueOf(object);
        } else {
            message = String.valueOf(object);
        }
        // The cast picks the three-argument overload, which skips String.format, so % signs in the
        // text are printed as is.
        log(LogHelper.DEBUG, (Throwable) null, message);
    }

    @Override
    public void e(String message, Object... args) {
        e(null, message, args);
    }

    @Override
    public void e(Throwable throwable, String message, Object... args) {
        log(LogHelper.ERROR, throwable, message, args);
    }

    @Override
    public void w(String message, Object... args) {
        log(LogHelper.WARN, null, message, args);
    }

    @Override
    public void i(String message, Object... args) {
        log(LogHelper.INFO, null, message, args);
    }

    @Override
    public void v(String message, Object... args) {
        log(LogHelper.VERBOSE, null, message, args);
    }

    @Override
    public void wtf(String message, Object... args) {
        log(LogHelper.ASSERT, null, message, args);
    }

    @Override
    public void json(String json) {
        if (Helper.isEmpty(json)) {
            d("Empty/Null json content");
            return;
        }
        try {
            // Only text that starts with { or [ after trimming is parsed; anything else, or a
            // parse failure, logs Invalid Json at error level.
            json = json.trim();
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                // toString(2) re-serializes with two-space indentation, so the logged text is the
                // parsed content, not the original string.
                d(jsonObject.toString(JSON_INDENT));
                return;
            }
            if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                d(jsonArray.toString(JSON_INDENT));
                return;
            }
            e("Invalid Json");
        } catch (JSONException e) {
            e("Invalid Json");
        }
    }

    @Override
    public void xml(String xml) {
        if (Helper.isEmpty(xml)) {
            d("Empty/Null xml content");
            return;
        }
        try {
            Source xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            // An identity transformer with indenting on reformats the input; malformed input
            // surfaces as TransformerException.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(xmlInput, xmlOutput);
            // Breaks the line after the first > of the output, so what precedes it, normally the
            // XML declaration, sits on its own line.
            d(xmlOutput.getWriter().toString().replaceFirst(">", ">\n"));
        } catch (TransformerException e) {
            e("Invalid xml");
        }
    }

    @Override
    public void resetSettings() {
        // Resets the shared Settings object in place, so anyone holding it from init sees the
        // defaults too.
        mSettings.reset();
    }

    @Override
    public synchronized void log(int priority, String tag, String message, Throwable throwable) {
        // NONE suppresses everything, json and xml output included.
        if (mSettings.getLogLevel() == LogLevel.NONE) {
            return;
        }
        // The null checks yield the message plus its trace, the trace alone, or a fixed
        // placeholder when both are missing. The isEmpty check after them covers a message that is
        // present but empty.
        if (throwable != null && message != null) {
            message += " : " + Helper.getStackTraceString(throwable);
        }
        if (throwable != null && message == null) {
            message = Helper.getStackTraceString(throwable);
        }
        if (message == null) {
            message = "No message/exception is set";
        }
        // Read before any output, so a negative per-thread count throws before a partial box is
        // written; reading also clears the thread-local override.
        int methodCount = getMethodCount();
        if (Helper.isEmpty(message)) {
            message = "Empty/NULL log message";
        }
        // A tag passed here comes raw from the thread local or a direct caller and is prefixed
        // with mTag; with none, getTag falls back to mTag.
        String finalTag = tag != null ? formatTag(tag) : getTag();

        logTopBorder(priority, finalTag);
        logHeaderContent(priority, finalTag, methodCount);

        //get bytes of message with system's default charset (which is UTF-8 for Android)
        byte[] bytes = message.getBytes();
        int length = bytes.length;
        // Short messages are logged whole. The divider between header and body appears only when
        // stack lines were requested.
        if (length <= CHUNK_SIZE) {
            if (methodCount > 0) {
                logDivider(priority, finalTag);
            }
            logContent(priority, finalTag, message);
            logBottomBorder(priority, finalTag);
            return;
        }
        if (methodCount > 0) {
            logDivider(priority, finalTag);
        }
        // Slices are cut by byte: for example, 9000 bytes give slices at 0, 4000 and 8000 with
        // counts 4000, 4000 and 1000. Each slice is decoded with the default charset and then
        // split into lines.
        for (int i = 0; i < length; i += CHUNK_SIZE) {
            int count = Math.min(length - i, CHUNK_SIZE);
            //create a new String with system's default charset (which is UTF-8 for Android)
            logContent(priority, finalTag, new String(bytes, i, count));
        }
        logBottomBorder(priority, finalTag);
    }

    /**
     * This method is synchronized in order to avoid messy of logs' order.
     */
    private synchronized void log(int priority, Throwable throwable, String msg, Object... args) {
        // Checked here too, so formatting is skipped when logging is off.
        if (mSettings.getLogLevel() == LogLevel.NONE) {
            return;
        }
        // Consuming the thread-local tag here limits it to this entry; passing it on raw lets the
        // public log prefix it.
        String tag = mLocalTag.get();
        mLocalTag.remove();
        String message = createMessage(msg, args);
        log(priority, tag, message, throwable);
    }

    private void log(int priority, Throwable throwable, String message) {
        String tag = mLocalTag.get();
        mLocalTag.remove();
        log(priority, tag, message, throwable);
    }

    private void logTopBorder(int logType, String tag) {
        logChunk(logType, tag, TOP_BORDER);
    }

    private void logHeaderContent(int logType, String tag, int methodCount) {
        // Captured first so that the frame indexes found by getStackOffset refer to this call
        // chain.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        if (mSettings.isShowThreadInfo()) {
            logChunk(logType, tag, HORIZONTAL_DOUBLE_LINE + " Thread: " + Thread.currentThread().getName());
            logDivider(logType, tag);
        }
        String level = "";

        // methodOffset lets callers skip further wrapper frames beyond the ones getStackOffset
        // already skips.
        int stackOffset = getStackOffset(trace) + mSettings.getMethodOffset();

        //corresponding method count with the current stack may exceeds the stack trace. Trims the count
        if (methodCount + stackOffset > trace.length) {
            // Trims the count so the deepest index stays inside the trace.
            methodCount = trace.length - stackOffset - 1;
        }

        // Walks from the outermost requested frame down to the direct caller, indenting each by
        // three more spaces. For example, with count 2 and offset 5, trace[7] is printed first and
        // trace[6], the caller, last and most indented.
        for (int i = methodCount; i > 0; i--) {
            int stackIndex = i + stackOffset;
            if (stackIndex >= trace.length) {
                continue;
            }
            StringBuilder builder = new StringBuilder();
            builder.append(HORIZONTAL_DOUBLE_LINE)
                    .append(' ')
                    .append(level)
                    .append(getSimpleClassName(trace[stackIndex].getClassName()))
                    .append(".")
                    .append(trace[stackIndex].getMethodName())
                    .append(" ")
                    .append(" (")
                    .append(trace[stackIndex].getFileName())
                    .append(":")
                    .append(trace[stackIndex].getLineNumber())
                    .append(")");
            level += "   ";
            logChunk(logType, tag, builder.toString());
        }
    }

    private void logBottomBorder(int logType, String tag) {
        logChunk(logType, tag, BOTTOM_BORDER);
    }

    private void logDivider(int logType, String tag) {
        logChunk(logType, tag, MIDDLE_BORDER);
    }

    private void logContent(int logType, String tag, String chunk) {
        // Splitting on the line separator gives each line its own ║ prefix, so multi-line text
        // stays inside the box.
        String[] lines = chunk.split(System.getProperty("line.separator", "\n"));
        for (String line : lines) {
            logChunk(logType, tag, HORIZONTAL_DOUBLE_LINE + " " + line);
        }
    }

    private void logChunk(int priority, String tag, String chunk) {
        // Fetched for every line, so an adapter changed in Settings takes effect immediately.
        LogAdapter adapter = mSettings.getLogAdapter();
        // Priorities other than the five listed fall through to debug.
        switch (priority) {
            case LogHelper.ERROR:
                adapter.e(tag, chunk);
                break;
            case LogHelper.INFO:
                adapter.i(tag, chunk);
                break;
            case LogHelper.VERBOSE:
                adapter.v(tag, chunk);
                break;
            case LogHelper.WARN:
                adapter.w(tag, chunk);
                break;
            case LogHelper.ASSERT:
                adapter.wtf(tag, chunk);
                break;
            case LogHelper.DEBUG:
            default:
                adapter.d(tag, chunk);
                break;
        }
    }

    private String getSimpleClassName(String name) {
        // With no dot, lastIndex is -1 and the whole name is returned.
        int lastIndex = name.lastIndexOf(".");
        return name.substring(lastIndex + 1);
    }

    private String formatTag(String tag) {
        // For example, mTag PRETTYLOGGER with tag Net gives PRETTYLOGGER-Net; a tag equal to mTag,
        // or an empty one, yields mTag alone.
        if (!Helper.isEmpty(tag) && !Helper.equals(this.mTag, tag)) {
            return this.mTag + "-" + tag;
        }
        return this.mTag;
    }

    /**
     * @return the appropriate tag based on local or global
     */
    private String getTag() {
        // A thread-local tag returned here is not prefixed with mTag, unlike on the formatTag
        // path.
        String tag = mLocalTag.get();
        if (tag != null) {
            mLocalTag.remove();
            return tag;
        }
        return this.mTag;
    }

    private String createMessage(String message, Object... args) {
        // Without arguments the text is never passed to String.format, so a lone % is printed as
        // is.
        if (message == null || args == null || args.length == 0) {
            return message;
        }
        try {
            // A bad pattern falls back to the raw text plus the arguments; for example, ("id=%d",
            // "x") gives id=%d [x].
            return String.format(message, args);
        } catch (RuntimeException e) {
            return message + " " + Arrays.toString(args);
        }
    }

    private int getMethodCount() {
        // A per-thread count from t() wins once and is then cleared; otherwise the Settings value
        // is used.
        Integer count = mLocalMethodCount.get();
        int result = mSettings.getMethodCount();
        if (count != null) {
            mLocalMethodCount.remove();
            result = count;
        }
        // Settings clamps negatives but t(int) does not, so a negative count can only arrive from
        // t().
        if (result < 0) {
            throw new IllegalStateException("methodCount cannot be negative");
        }
        return result;
    }

    /**
     * Determines the starting index of the stack trace, after method calls made by this class.
     *
     * @param trace the stack trace
     * @return the stack offset
     */
    private int getStackOffset(StackTraceElement[] trace) {
        // Scans from MIN_STACK_OFFSET to the first frame whose class is not LoggerPrinter,
        // LogHelper or Logger. It returns one below that index so logHeaderContent, adding i from
        // 1, lands on that frame when i is 1. It returns -1 when every scanned frame belongs to
        // these classes.
        for (int i = MIN_STACK_OFFSET; i < trace.length; i++) {
            StackTraceElement e = trace[i];
            String name = e.getClassName();
            if (!name.equals(LoggerPrinter.class.getName()) && !name.equals(LogHelper.class.getName())
                    && !name.equals(Logger.class.getName())) {
                return --i;
            }
        }
        return -1;
    }
}
