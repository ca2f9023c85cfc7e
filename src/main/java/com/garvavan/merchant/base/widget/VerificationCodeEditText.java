/*
 * Code-entry field drawn as a row of boxes, one character per box; the box count comes from the
 * length filter, or is six when none is set. initView fixes the count, forces numeric input for
 * text types, hides the cursor and registers the view as its own TextWatcher. onSelectionChanged
 * pins the caret to the end, so characters are only added or removed there. onDraw paints the
 * boxes and characters without calling super. onTextChanged forwards every change to the listener
 * and reports each distinct full code once.
 */
package com.garvavan.merchant.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * <p>验证码输入框：按位数画出格子，每格一个字符；输入变化和输满时通知监听</p>
 * 位数取布局里的 android:maxLength，没有设置时为 6 位。
 */
public class VerificationCodeEditText extends EditText implements TextWatcher {

    /** 默认位数 */
    private static final int DEFAULT_FIGURES = 6;

    /** 格子边框颜色 */
    private static final int COLOR_BORDER = 0xFFCCCCCC;

    /** 当前输入格的边框颜色 */
    private static final int COLOR_BORDER_FOCUS = 0xFF3083FF;

    private int mFigures = DEFAULT_FIGURES;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF mRect = new RectF();

    private VerificationAction.OnVerificationCodeChangedListener mListener;

    /** 上次通知输满的内容，同一内容只通知一次 */
    private String mCompletedCode;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // A LengthFilter is installed only when readMaxLength finds none. setFilters replaces the
        // whole filter array, so any other filters already set are dropped.
        mFigures = readMaxLength();
        if (mFigures <= 0) {
            mFigures = DEFAULT_FIGURES;
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(mFigures)});
        }
        // No input type or a text class becomes numeric; other classes, such as phone, are kept.
        if (getInputType() == InputType.TYPE_NULL
                || (getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        addTextChangedListener(this);
    }

    /**
     * Returns the max of the first LengthFilter found, or -1 when there is none.
     */
    private int readMaxLength() {
        InputFilter[] filters = getFilters();
        if (filters != null) {
            for (InputFilter filter : filters) {
                if (filter instanceof InputFilter.LengthFilter) {
                    return ((InputFilter.LengthFilter) filter).getMax();
                }
            }
        }
        return -1;
    }

    /**
     * 设置输入变化监听
     */
    public void setTextChangeListener(VerificationAction.OnVerificationCodeChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 光标始终停在末尾，只能顺序输入和删除
        CharSequence text = getText();
        // A tap or programmatic selection anywhere else is moved back to the end.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float stroke = mBorderPaint.getStrokeWidth();
        // 格子之间留出格宽的 1/5
        float cell = width / (mFigures + (mFigures - 1) * 0.2f);
        float gap = cell * 0.2f;
        // Boxes are square and limited by the height; a box narrower than its cell is centred
        // inside it.
        float size = Math.min(cell, height);
        float top = getPaddingTop() + (height - size) / 2f;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();

        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent centres the glyphs on the
        // box's middle.
        float baseline = top + size / 2f - (metrics.ascent + metrics.descent) / 2f;

        for (int i = 0; i < mFigures; i++) {
            float left = getPaddingLeft() + i * (cell + gap) + (cell - size) / 2f;
            // Inset by half the stroke so the border lies fully inside the box.
            mRect.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);
            // While focused, the box for the next character is highlighted; once every box is
            // filled, the last one is.
            mBorderPaint.setColor(isFocused() && i == Math.min(length, mFigures - 1) ? COLOR_BORDER_FOCUS : COLOR_BORDER);
            canvas.drawRect(mRect, mBorderPaint);
            if (i < length) {
                canvas.drawText(String.valueOf(text.charAt(i)), mRect.centerX(), baseline, textPaint);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Going below full length forgets the reported code, so typing the same code again reports
        // it again.
        if (s.length() < mFigures) {
            mCompletedCode = null;
        }
        if (mListener != null) {
            mListener.onVerCodeChanged(s, start, before, count);
            // With 6 figures, the 6th character reports completion; a later change that leaves the
            // same six characters does not. mCompletedCode is only updated while a listener is
            // set.
            if (s.length() == mFigures && !s.toString().equals(mCompletedCode)) {
                mCompletedCode = s.toString();
                mListener.onInputCompleted(s);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 验证码输入的回调定义
     */
    public interface VerificationAction {

        /**
         * 验证码变化监听
         */
        interface OnVerificationCodeChangedListener {

            /**
             * 输入变化
             */
            void onVerCodeChanged(CharSequence s, int start, int before, int count);

            /**
             * 输满位数
             */
            void onInputCompleted(CharSequence s);
        }
    }
}
