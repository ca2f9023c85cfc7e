/*
 * Applies the same money-input limits as the TextWatcher version, but it is hooked to the diy
 * callbacks of InputWithClearEditText and always uses the fixed limits. diyBeforeTextChanged
 * snapshots the text and cursor, and diyAfterTextChanged rebuilds any part over its limit from
 * that snapshot. It then delivers the result to the callback or the EditText while isHandled
 * blocks re-entry. Unlike the other listener, it restores the integer part only from the integer
 * part of the snapshot.
 */
package com.garvavan.merchant.base.widget;

import android.text.Editable;
import android.widget.EditText;

import com.garvavan.commonlib.utils.StringUtil;

public class MoneyTextChangeListener implements InputWithClearEditText.OnDiyTextChangeListener {
    /**
     * Fixed limits of 12 characters, 9 integer digits and 2 decimals; no constructor changes them.
     */
    private static final int MAX_LENGTH = 12;
    private static final int MAX_INTEGER = 9;
    private static final int MAX_DECIMAL = 2;
    private String preString;
    private String afterString;
    private int preSelection;
    private int lastSelection;
    /**
     * Blocks processing while this listener's own write-back calls it again.
     */
    private boolean isHandled;
    private boolean isDelete;
    private EditText mEditText;

    private OnChangedListener mChangedListener;

    public MoneyTextChangeListener() {

    }

    public MoneyTextChangeListener(EditText editText) {
        this.mEditText = editText;
    }

    public MoneyTextChangeListener(OnChangedListener listener) {
        this.mChangedListener = listener;
    }

    @Override
    public void diyBeforeTextChanged(CharSequence s, int start, int count, int after) {
        // Returns during the nested call caused by its own write-back.
        if (isHandled) {
            return;
        }
        preString = s.toString();
        preSelection = start;
        // Places the cursor after the inserted text; removing characters gives a start-only
        // position.
        lastSelection = preSelection + after;
        // A deletion skips both digit limits in the after-change pass.
        if (after == 0) {
            //标记删除操作
            isDelete = true;
        }
    }

    @Override
    public void diyOnTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void diyAfterTextChanged(Editable s) {
        if (isHandled) {
            return;
        }

        afterString = s.toString();
                //最大长度检测限制
        if(afterString.length() > MAX_LENGTH){
            isHandled = true;
            afterString = preString;
            lastSelection = preSelection;
            if (mChangedListener != null) {
                mChangedListener.onChanged(afterString, lastSelection);
            } else if(mEditText != null){
                mEditText.setText(afterString);
                mEditText.setSelection(lastSelection);
            }
            isHandled = false;
            return;
        }
        // Empty input reports "" and -1 to the callback only.
        if (StringUtil.isNull(afterString)) {
            if (mChangedListener != null) {
                mChangedListener.onChanged("", -1);
            }
            return;
        }
        boolean isPoint = false;
        String beforePoint;
        String afterPoint = "";
        // The split uses the first point; anything after a second point stays in the decimal part.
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
        // Extra integer digits are replaced by at most MAX_INTEGER characters of the integer part of
        // the text before the edit.
        if (beforePoint.length() > MAX_INTEGER && !isDelete) {
            // Typing "0" at the start of "123456789.5" gives a 10-digit integer part, so the part
            // becomes "123456789" and the text becomes "123456789.5" again.
            String preInteger = preString.contains(".") ? preString.substring(0, preString.indexOf(".")) : preString;
            beforePoint = preInteger.length() > MAX_INTEGER ? preInteger.substring(0, MAX_INTEGER) : preInteger;
            lastSelection = preSelection;
        }

        // Decimals are restored from the previous text when it already contained a point, otherwise
        // they are cut to MAX_DECIMAL.
        if (afterPoint.length() > MAX_DECIMAL && !isDelete) {
            // If the snapshot had no point, the decimals of a paste are cut to the first two.
            if (!preString.contains(".")) {
                afterPoint = afterPoint.substring(0, MAX_DECIMAL);
            } else if (preString.indexOf(".") >= preString.length()) {
                afterPoint = "";
            } else {
                afterPoint = preString.substring(preString.indexOf(".") + 1, preString.length());
            }
            lastSelection = preSelection;
        }
        if (isPoint) {
            afterString = beforePoint + "." + afterPoint;
        } else {
            afterString = beforePoint;
        }
        // Raised before the write so the nested callback it triggers returns at once.
        isHandled = true;
        if (mChangedListener != null) {
            mChangedListener.onChanged(afterString, lastSelection);
        } else if(mEditText != null){
            mEditText.setText(afterString);
            mEditText.setSelection(lastSelection);
        }
        isHandled = false;
        // The deletion flag is reset only at the end of a full pass.
        isDelete = false;
    }

    public void setChangedListener(OnChangedListener listener) {
        this.mChangedListener = listener;
    }

    /**
     * Callback with the limited text and its cursor; the cursor is -1 for empty text.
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
