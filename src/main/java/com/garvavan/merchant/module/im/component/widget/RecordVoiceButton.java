/*
 * Records a voice clip while the button is held. ACTION_DOWN starts a MediaRecorder writing an AMR
 * file under the app's files directory and schedules a stop after 60 seconds; ACTION_UP,
 * ACTION_CANCEL, that scheduled task and detaching from the window all end in finishRecord, which
 * acts once per recording because of mIsRecording. Dragging upward past the cancel distance marks
 * the clip as cancelled. Only clips that stopped cleanly, were not cancelled and lasted at least 1
 * second reach the listener, with their length rounded to whole seconds; every other clip file is
 * deleted.
 */
package com.garvavan.merchant.module.im.component.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.im.component.listener.RecordVoiceListener;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话按钮
 * 按下开始用MediaRecorder录音，松开结束并把录音文件和时长(秒)交给RecordVoiceListener；
 * 上滑松开取消，不足1秒不发送，最长60秒自动结束
 */
public class RecordVoiceButton extends Button {
    //最短录音时长(毫秒)
    private static final long MIN_DURATION = 1000;
    //最长录音时长(毫秒)
    private static final long MAX_DURATION = 60 * 1000;

    private RecordVoiceListener mRecordVoiceListener;
    private MediaRecorder mRecorder;
    private File mVoiceFile;
    private long mStartTime;
    private boolean mIsRecording = false;
    private boolean mIsCancel = false;
    //上滑取消的距离
    private final float mCancelDistance;

    /**
     * Runs when MAX_DURATION passes and ends the clip as a normal send; finishRecord removes it,
     * so it cannot fire during a later recording.
     */
    private final Runnable mMaxTimeRunnable = new Runnable() {
        @Override
        public void run() {
            finishRecord(false);
        }
    };

    public RecordVoiceButton(Context context) {
        this(context, null);
    }

    public RecordVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60dp in pixels, for example 180px at density 3.
        mCancelDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public void setRecordVoiceListener(RecordVoiceListener listener) {
        mRecordVoiceListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                startRecord();
                // Returning true keeps the rest of the gesture coming here, even when startRecord
                // failed.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsRecording) {
                    // Y is measured from the button's top, so the finger must be more than the
                    // cancel distance above the button; moving back down clears the flag.
                    mIsCancel = event.getY() < -mCancelDistance;
                    setText(mIsCancel ? R.string.im_record_release_to_cancel : R.string.im_record_release_to_send);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                finishRecord(mIsCancel);
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                // A gesture taken over by the system always discards the clip.
                finishRecord(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        if (mIsRecording) {
            return;
        }
        // Fails with a toast only when the folder is missing and cannot be created.
        File dir = new File(getContext().getFilesDir(), "voice");
        if (!dir.exists() && !dir.mkdirs()) {
            Toast.makeText(getContext(), R.string.im_record_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        // Named by the current time in milliseconds, so each new clip gets its own file.
        mVoiceFile = new File(dir, System.currentTimeMillis() + ".amr");
        try {
            // 文件先建好，录音写入其中
            mVoiceFile.createNewFile();
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mVoiceFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            // On any setup failure the recorder is released and the file deleted; mIsRecording
            // stays false, so the matching release is ignored by finishRecord.
            releaseRecorder();
            mVoiceFile.delete();
            Toast.makeText(getContext(), R.string.im_record_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        mIsRecording = true;
        mIsCancel = false;
        // Elapsed realtime rather than wall-clock time, so a clock change does not skew the
        // length.
        mStartTime = SystemClock.elapsedRealtime();
        setText(R.string.im_record_release_to_send);
        // Scheduled only after recording has really started, so a failed start leaves no pending
        // stop.
        postDelayed(mMaxTimeRunnable, MAX_DURATION);
        if (mRecordVoiceListener != null) {
            mRecordVoiceListener.onStartRecord();
        }
    }

    /**
     * 结束录音
     * @param cancel 是否取消(不发送)
     */
    private void finishRecord(boolean cancel) {
        if (!mIsRecording) {
            return;
        }
        mIsRecording = false;
        removeCallbacks(mMaxTimeRunnable);
        setText(R.string.im_record_press_to_talk);
        // Measured before stopping, so the time spent in stop and release is not counted.
        long length = SystemClock.elapsedRealtime() - mStartTime;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 录音时间过短时stop会失败
            cancel = true;
        }
        // Released whether stop succeeded or not.
        releaseRecorder();
        if (cancel) {
            mVoiceFile.delete();
            return;
        }
        // For example 800 ms is dropped with a toast, while 1000 ms goes through.
        if (length < MIN_DURATION) {
            mVoiceFile.delete();
            Toast.makeText(getContext(), R.string.im_record_too_short, Toast.LENGTH_SHORT).show();
            return;
        }
        // Rounds to the nearest second: 1499 ms gives 1, 1500 ms gives 2 and 60000 ms gives 60.
        int duration = (int) Math.round(length / 1000.0);
        // Without a listener the finished file stays on disk.
        if (mRecordVoiceListener != null) {
            mRecordVoiceListener.onFinishRecord(mVoiceFile, duration);
        }
    }

    private void releaseRecorder() {
        // The null check makes a second call do nothing.
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any recording in progress so the recorder does not keep running after the view
        // leaves the window.
        finishRecord(true);
    }
}
