/*
 * Keeps typed money text within a total length, an integer-digit limit and a decimal-digit limit.
 * beforeTextChanged records the text and cursor before each edit, and afterTextChanged checks the
 * new text, splits it at the first point and rebuilds any part over its limit from that record.
 * The result goes to the OnChangedListener if one is set, otherwise it is written back into the
 * EditText. Writing back fires the watcher again, so isHandled makes those nested calls return at
 * once.
 */
package com.garvavan.merchant.base.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.garvavan.commonlib.utils.StringUtil;

/**
 * 描述:金额变化文字变化监听
 */
public class MoneyNormalChangeListener implements TextWatcher {
    /**
     * Default limits of 12 characters in total, 9 before the point and 2 after it.
     */
    private static final int MAX_LENGTH = 12;
    private static final int MAX_INTEGER = 9;
    private static final int MAX_DECIMAL = 2;
    /**
     * Only the four-argument constructor changes these limits; every other constructor keeps the
     * defaults.
     */
    private int mMaxLength = MAX_LENGTH;
    private int mMaxInteger = MAX_INTEGER;
    private int mMaxDecimal = MAX_DECIMAL;
    /**
     * Snapshot of the text taken before each edit; every revert or restore reads from it.
     */
    private String preString;
    private String afterString;
    private int preSelection;
    /**
     * Cursor position to report, set before the edit and moved back to the edit start when a limit
     * is hit.
     */
    private int lastSelection;
    private boolean isHandled;
    /**
     * Set for an edit that only removes characters, so both digit limits are skipped for it.
     */
    private boolean isDelete;
    private EditText mEditText;
    private OnChangedListener mChangedListener;

    /**
     * With no EditText and no callback, results are computed but delivered nowhere until
     * setChangedListener is called.
     */
    public MoneyNormalChangeListener(){
    }

    public MoneyNormalChangeListener(EditText editText){
        mEditText = editText;
        mMaxLength = MAX_LENGTH;
        mMaxInteger = MAX_INTEGER;
        mMaxDecimal = MAX_DECIMAL;

    }
    public MoneyNormalChangeListener(EditText editText,int maxLength,int maxInteger,int maxDecimal){
        mEditText = editText;
        mMaxLength = maxLength;
        mMaxInteger = maxInteger;
        mMaxDecimal = maxDecimal;
    }

    public MoneyNormalChangeListener(OnChangedListener listener) {
        this.mChangedListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (isHandled) {
            return;
        }
        preString = s.toString();
        preSelection = start;
        // Puts the cursor after the inserted text, so one character typed at position 3 gives 4.
        lastSelection = preSelection + after;
        // An after count of 0 means characters were removed and nothing was inserted.
        if (after == 0) {
            //标记删除操作
            isDelete = true;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isHandled) {
            return;
        }

        afterString = s.toString();
                //最大长度检测限制
        if(afterString.length() > mMaxLength){
            isHandled = true;
            afterString = preString;
            lastSelection = preSelection;
            if (mChangedListener != null) {
                mChangedListener.onChanged(afterString, lastSelection);
            } else if (mEditText != null) {
                mEditText.setText(afterString);
                mEditText.setSelection(lastSelection);
            }
            // The flag is cleared only after the synchronous write, so the next user edit is
            // processed again.
            isHandled = false;
            return;
        }
        // Empty text goes to the callback as "" with cursor -1; on the EditText path nothing is
        // written.
        if (StringUtil.isNull(afterString)) {
            if (mChangedListener != null) {
                mChangedListener.onChanged("", -1);
            }
            return;
        }
        boolean isPoint = false;
        String beforePoint;
        String afterPoint = "";
        // Only the first point splits the text, so "12.3.4" becomes "12" and "3.4".
        if (afterString.contains(".")) {
            beforePoint = afterString.substring(0, afterString.indexOf("."));
            if (afterString.indexOf(".") >= afterString.length()) {
                afterPoint = "";
            } else {
                afterPoint = afterString.substring(afterString.indexOf(".") + 1, afterString.length());
            }
            isPoint = true;
        } else {
            beforePoint = afterString;
        }
        // Too many integer digits from typing: keep at most the first mMaxInteger characters of the
        // previous text.
        if (beforePoint.length() > mMaxInteger && !isDelete) {
            beforePoint = preString.substring(0, Math.min(mMaxInteger, preString.length()));
            lastSelection = preSelection;
        }

        // A decimal part that is too long is replaced by the previous one if the previous text
        // already had a point, and is cut to mMaxDecimal digits otherwise.
        if (afterPoint.length() > mMaxDecimal && !isDelete) {
            // With a limit of 2, "1.23" plus a typed "4" is restored to "1.23", while a paste that
            // turns "12" into "12.3456" is cut to "12.34".
            if (!preString.contains(".")) {
                afterPoint = afterPoint.substring(0, mMaxDecimal);
            } else if (preString.indexOf(".") >= preString.length()) {
                afterPoint = "";
            } else {
                afterPoint = preString.substring(preString.indexOf(".") + 1, preString.length());
            }
            lastSelection = preSelection;
        }
        // The point is kept even with no decimals, so "5." stays "5.".
        if (isPoint) {
            afterString = beforePoint + "." + afterPoint;
        } else {
            afterString = beforePoint;
        }
        // Set before the write-back because the write calls this watcher again.
        isHandled = true;

        // The callback takes precedence, and the EditText is written only when no callback is set.
        if (mChangedListener != null) {
            mChangedListener.onChanged(afterString, lastSelection);
        } else if(mEditText != null){
            mEditText.setText(afterString);
            mEditText.setSelection(lastSelection);
        }
        isHandled = false;
        isDelete = false;
    }

    /**
     * A listener set here takes over delivery from any EditText passed to the constructor.
     */
    public void setChangedListener(OnChangedListener listener) {
        this.mChangedListener = listener;
    }

    /**
     * Receives the limited text and the cursor position for it, which is -1 when the text is
     * empty.
     */
    public interface OnChangedListener {
        /**
         * * 文字变化监听回调接口
         *
         * @param afterString   变化后文字
         * @param lastSelection 光标最后位置
         */
        void onChanged(String afterString, int lastSelection);
    }
}
