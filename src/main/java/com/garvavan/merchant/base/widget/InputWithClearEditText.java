/*
 * A compound input field: a LinearLayout that inflates an EditText together with a clear icon and
 * an eye icon. Each constructor reads the XML attributes into fields through initTypedArray and
 * then applies them in initView, which depends on those fields already being set. This object
 * listens to the EditText's text and focus changes and to clicks on both icons. It shows the clear
 * icon while the field is focused and non-empty, and also shows the eye icon when the input type
 * is one of the password types. Clicking the eye switches between a visible input type and the
 * stored mInputType. Text and focus events are passed on to up to three optional listeners, and
 * copy and paste can be turned off on request.
 */
package com.garvavan.merchant.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;

import java.lang.reflect.Field;

/**
 * Because this view registers itself as the EditText's watcher and focus listener and as the click
 * listener for both icons, every one of those callbacks arrives on this object.
 */
public class InputWithClearEditText extends LinearLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {

    private EditText mEditText;
    private ImageView mClearImg;
    private ImageView mEyeImg;
    // 标记是否密码, 以及密码的类型
    private boolean isPassword = false;
    private boolean isTxtPassword;
    private boolean isNumPassword = false;

    private String mHint;
    /**
     * The raw inputType attribute, or -1. It is kept because the eye toggle restores exactly this
     * value when it hides the password again.
     */
    private int mInputType;
    private int mTextColor;
    private boolean mHasTextColor;
    private int mTextColorHint;
    private boolean mHasTextColorHint;
    private int mTextSize;
    private int mMaxLength;
    private int mClearImgRes;
    private int mImeOptions;

    /**
     * Starts false, meaning the password is masked. Each eye click flips it after changing the
     * input type.
     */
    private boolean isShowPassword = false;

    private OnEditorAfterTextListener mEditorAfterTextListener;
    private OnDiyTextChangeListener mDiyTextChangeListener;
    private OnTextAndFocusChangeListener mTextAndFocusListener;

    public InputWithClearEditText(Context context) {
        super(context);
        // 无属性时读取默认值, 使各项参数为未设置状态
        initTypedArray(context, null);
        initView(context);
    }

    public InputWithClearEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTypedArray(context, attrs);
        initView(context);
    }

    /**
     * Every constructor runs initTypedArray before initView, because initView reads the fields
     * that initTypedArray sets.
     */
    public InputWithClearEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypedArray(context, attrs);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InputWithClearEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTypedArray(context, attrs);
        initView(context);
    }

    /**
     * 获取自定义参数
     *
     * @param context 上下文
     * @param attrs   参数值
     */
    private void initTypedArray(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputWithClearEditText);
        if (typedArray != null) {
            // -1 marks an attribute that is not set, and initView leaves that EditText setting
            // untouched; colours left out are noted in mHasTextColor and mHasTextColorHint. The
            // indices are positions in R.styleable.InputWithClearEditText.
            mHasTextColor = typedArray.hasValue(5);
            mHasTextColorHint = typedArray.hasValue(6);
            // getString returns null when the attribute is absent, so initView then clears any
            // hint set by the inflated layout.
            mHint = typedArray.getString(1);
            mInputType = typedArray.getInteger(3, -1);
            mTextColor = typedArray.getColor(5, -1);
            mTextColorHint = typedArray.getColor(6, -1);
            // The value is already converted to pixels by getDimensionPixelSize.
            mTextSize = typedArray.getDimensionPixelSize(7, -1);
            mMaxLength = typedArray.getInt(4, -1);
            mClearImgRes = typedArray.getResourceId(0, -1);
            mImeOptions = typedArray.getInteger(2, -1);
            typedArray.recycle();
        }
    }

    /**
     * 初始化View
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        // With attachToRoot set to true, the children go straight into this LinearLayout. The
        // three lookups below depend on the ids edit_txt, clear_img and eye_img in that layout.
        LayoutInflater.from(context).inflate(R.layout.layout_input_with_clear_edit_text, this, true);
        mEditText = (EditText) findViewById(R.id.edit_txt);
        mClearImg = (ImageView) findViewById(R.id.clear_img);
        mEyeImg = (ImageView) findViewById(R.id.eye_img);
        mEditText.addTextChangedListener(this);
        mEditText.setOnFocusChangeListener(this);
        mClearImg.setOnClickListener(this);
        mEyeImg.setOnClickListener(this);
        mEditText.setHint(mHint);
        if (mHasTextColor) {
            mEditText.setTextColor(mTextColor);
        }
        if (mHasTextColorHint) {
            mEditText.setHintTextColor(mTextColorHint);
        }
        if (mTextSize != -1) {
            mEditText.setTextSize(mTextSize);
            mEditText.getPaint().setTextSize(mTextSize);
            mEditText.invalidate();
        }
        if (mMaxLength != -1) {
            // When the attribute is absent, the filter array is emptied, which also drops any
            // length limit defined on the inflated EditText.
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        } else {
            mEditText.setFilters(new InputFilter[]{});
        }
        if (mInputType != -1) {
            mEditText.setInputType(mInputType);
            // The cases match only these exact combined values. For example, a text password is
            // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD = 0x81, but the same value with
            // TYPE_TEXT_FLAG_NO_SUGGESTIONS OR'd in falls to default, leaving isPassword false so
            // the eye icon is never shown. When mInputType is -1, all three flags keep their
            // initial values.
            switch (mInputType) {
                case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD:
                case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD:
                case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD:
                    this.isPassword = true;
                    this.isTxtPassword = true;
                    this.isNumPassword = false;
                    break;
                case InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD:
                    this.isPassword = true;
                    this.isTxtPassword = false;
                    this.isNumPassword = true;
                    break;
                default:
                    this.isPassword = false;
            }
        }
        if (mImeOptions != -1) {
            mEditText.setImeOptions(mImeOptions);
        }
        if (mClearImgRes != -1) {
            mClearImg.setImageResource(mClearImgRes);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (null != mDiyTextChangeListener) {
            mDiyTextChangeListener.diyBeforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (null != mDiyTextChangeListener) {
            mDiyTextChangeListener.diyOnTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The icons are updated only while the field has focus. For example, setText on an
        // unfocused field leaves them hidden until focus arrives. The listeners are then called in
        // a fixed order: diy, after-text, then text-and-focus.
        if (mEditText.hasFocus()) {
            mClearImg.setVisibility(StringUtil.isNull(s.toString()) ? View.GONE : View.VISIBLE);
            mEyeImg.setVisibility((isPassword && !StringUtil.isNull(s.toString())) ? View.VISIBLE : View.GONE);
        }
        if (null != mDiyTextChangeListener) {
            mDiyTextChangeListener.diyAfterTextChanged(s);
        }
        if (null != mEditorAfterTextListener) {
            mEditorAfterTextListener.editorAfterTextChanged(s);
        }
        if (null != mTextAndFocusListener) {
            mTextAndFocusListener.onTextChanged(s);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus applies the same visibility rule as afterTextChanged. Losing focus hides
        // both icons whatever the content.
        if (hasFocus) {
            mClearImg.setVisibility(StringUtil.isNull(mEditText.getText().toString()) ? GONE : VISIBLE);
            mEyeImg.setVisibility((isPassword && !StringUtil.isNull(mEditText.getText().toString())) ? VISIBLE : GONE);
        } else {
            mEyeImg.setVisibility(GONE);
            mClearImg.setVisibility(GONE);
        }
        if (null != mTextAndFocusListener) {
            mTextAndFocusListener.onFocusChanged(hasFocus);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_img://清空图标按钮
                // setText("") triggers afterTextChanged, which hides both icons while focused and
                // sends the empty text to the listeners.
                mEditText.setText("");
                break;
            case R.id.eye_img://显示密码按钮
                // In this class the eye icon is made visible only when isPassword is true, and
                // initView sets that only for a mInputType other than -1. So clicking to restore
                // never passes -1 to setInputType. For a number password, the field shows
                // TYPE_CLASS_NUMBER and then returns to TYPE_CLASS_NUMBER |
                // TYPE_NUMBER_VARIATION_PASSWORD.
                if (isShowPassword) {
                    //隐藏密码, 恢复原输入类型
                    mEditText.setInputType(mInputType);
                    mEyeImg.setImageResource(R.drawable.eye_appear);
                } else {
                    //显示密码明文
                    if (isTxtPassword) {
                        mEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else if (isNumPassword) {
                        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        //未标识密码类型
                        mEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                    mEyeImg.setImageResource(R.drawable.eye_hide);
                }
                //切换后将EditText光标置于末尾
                mEditText.setSelection(mEditText.getText().length());
                // This is flipped after the input type has changed, so the next click takes the
                // other branch.
                isShowPassword = !isShowPassword;
                break;
        }
    }

    public void setTextSize(int sp) {
        if (mEditText != null) {
            // The value is applied in pixels through COMPLEX_UNIT_PX.
            mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
        }
    }

    public void setTextSize(int unit, float size) {
        if (mEditText != null) {
            mEditText.setTextSize(unit, size);
        }
    }

    public void setInputType(int type) {
        if (mEditText != null) {
            // Only the EditText changes. mInputType and the password flags keep the values read
            // from the attributes, and the eye toggle still relies on those values.
            mEditText.setInputType(type);
        }
    }

    public void setHint(String hint) {
        if (mEditText != null) {
            mEditText.setHint(hint);
        }
    }

    public void setHintColor(int color) {
        if (mEditText != null) {
            mEditText.setHintTextColor(color);
        }
    }

    public void setText(String text) {
        if (mEditText != null) {
            mEditText.setText(text);
        }
    }

    public void setText(CharSequence text) {
        if (mEditText != null) {
            mEditText.setText(text);
        }
    }

    public void setTextColor(int color) {
        if (mEditText != null) {
            mEditText.setTextColor(color);
        }
    }

    public void setTextBold() {
        if (mEditText != null) {
            mEditText.setTypeface(null, Typeface.BOLD);
        }
    }

    public void setMaxLength(int maxLength) {
        // This replaces every existing filter with a single length filter.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setClearImgRes(int resId) {
        if (mClearImg != null) {
            mClearImg.setImageResource(resId);
        }
    }

    public void setCanNotPaste() {
        disableCopyAndPaste(mEditText);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void disableCopyAndPaste(final EditText editText) {
        if (editText == null) return;
        //禁用长按事件，它是导致系统菜单显示的主要原因
        try {
            // Returning true consumes the long click, so it does not start the system selection
            // handling.
            editText.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            editText.setLongClickable(false);

            //按下时禁用插入和选择控制器
            editText.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The reflection runs again on every press. The listener returns false so the
                    // EditText still handles the touch, such as taking focus and placing the
                    // cursor.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        setInsertionDisabled(editText);
                    }
                    return false;
                }
            });

            //关键点，在这里对上下文菜单事件进行拦截
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    // Returning false from onCreateActionMode cancels the selection action mode,
                    // so the copy, cut and paste menu is not shown.
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }
            });
        } catch (Exception e) {
            // Any failure while setting the listeners is printed and then ignored.
            e.printStackTrace();
        }
    }

    private void setInsertionDisabled(EditText editText) {
        try {
            // This reads TextView's private mEditor field and sets two boolean fields of
            // android.widget.Editor to false. If the field or class is missing, an exception is
            // thrown here, caught, and printed, and the touch goes on as normal.
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(editText);

            Class<?> editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);

            Field mSelectionControllerEnabledField = editorClass.getDeclaredField("mSelectionControllerEnabled");
            mSelectionControllerEnabledField.setAccessible(true);
            mSelectionControllerEnabledField.set(editorObject, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelection(int pos) {
        // Accepted positions run from 0 to the untrimmed text length. For example, with "abc", pos
        // 3 places the cursor at the end and pos 4 is ignored.
        if (pos < 0 || pos > mEditText.getText().toString().length())
            return;
        mEditText.setSelection(pos);
    }

    public String getText() {
        if (mEditText != null) {
            // The result is trimmed, so "  ab " comes back as "ab". Its length can therefore
            // differ from the bounds that setSelection checks against.
            return mEditText.getEditableText().toString().trim();
        } else {
            return null;
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        // The listener is set directly on the EditText and is not stored in this view.
        mEditText.setOnEditorActionListener(listener);
    }

    /**
     * 设置自定义文本变化监听器
     *
     * @param listener 监听器
     */
    public void setDiyTextChangeListener(OnDiyTextChangeListener listener) {
        // Each setter keeps one listener of its kind, replacing the previous one, and null removes
        // it.
        this.mDiyTextChangeListener = listener;
    }

    /**
     * 设置文本变化后的监听器
     *
     * @param listener 监听器
     */
    public void setAfterTextChangeListener(OnEditorAfterTextListener listener) {
        this.mEditorAfterTextListener = listener;
    }

    /**
     * 设置文本和焦点变化监听器
     *
     * @param listener 监听器
     */
    public void setTextAndFocusListener(OnTextAndFocusChangeListener listener) {
        this.mTextAndFocusListener = listener;
    }

    /**
     * 编辑回调
     */
    public interface OnEditorAfterTextListener {
        /**
         * 文本变化之后的回调
         *
         * @param s 文本
         */
        void editorAfterTextChanged(Editable s);
    }

    /**
     * 自定义文本变化监听器
     */
    public interface OnDiyTextChangeListener {

        /**
         * 编辑回调
         *
         * @param s     文本标记
         * @param start 文本起始
         * @param count 文本个数
         * @param after 文本结束位置
         */
        void diyBeforeTextChanged(CharSequence s, int start, int count, int after);

        /**
         * 编辑回调
         *
         * @param s      文本标记
         * @param start  文本起始
         * @param before 文本change之前的内容
         * @param count  文本个数
         */
        void diyOnTextChanged(CharSequence s, int start, int before, int count);

        /**
         * 编辑回调
         *
         * @param s 文本标记
         */
        void diyAfterTextChanged(Editable s);
    }

    /**
     * On a text change this listener is notified after the other two listeners. It is also
     * notified on every focus change, after the icons have been updated.
     */
    public interface OnTextAndFocusChangeListener {

        /**
         * 焦点变化的回调
         *
         * @param hasFocus 是否有焦点
         */
        void onFocusChanged(boolean hasFocus);

        /**
         * 文本变化后的回调
         *
         * @param s 文本
         */
        void onTextChanged(Editable s);
    }
}
