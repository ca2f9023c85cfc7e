/*
 * Builds a chat input bar by inflating the keyboard bar into itself, then wiring the text box, the
 * voice/text toggle, the function button, the send button and a function panel that FuncLayout
 * holds under the key FUNC_TYPE_FUNCTION. Typing swaps the function button for the send button,
 * and the function button toggles the panel and sets its height. The voice toggle asks for
 * RECORD_AUDIO once and then remembers the grant. Soft-keyboard callbacks from the parent layout
 * keep the panel height and icons in step with the keyboard, and reset() closes both the keyboard
 * and any panel. Callers read the input and send button, and get panel item clicks as codes 1, 2
 * and 3 through FunctionListener.
 */
package com.garvavan.merchant.module.im.component.widget;

import android.Manifest;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.helper.PermissionRequestHelper;
import com.garvavan.merchant.module.im.component.listener.FunctionListener;
import com.garvavan.merchant.module.im.component.listener.RecordVoiceListener;
import com.garvavan.merchant.utils.KeyboardUtils;

/**
 * 输入栏整体布局
 * 集成FuncLayout,RecordVoiceButton,AutoHeightLayout
 * 处理聊天栏逻辑(和IM SDK业务无关)并暴露相应的接口给业务方
 */

public class IMKeyBoardLayout extends AutoHeightLayout implements View.OnClickListener, FuncLayout.OnFuncChangeListener, View.OnTouchListener,TextWatcher {
    //语音及文本切换按钮
    private ImageView mIvVoiceOrText;
    //输入框
    private EditText mEtInput;
    //功能按钮
    private ImageView mIvFunction;
    //语音按钮
    private RecordVoiceButton mBtnVoice;
    //发送按钮
    private Button mBtnSend;
    //功能界面布局
    private FuncLayout mFunctionLayout;
    //功能界面
    private View mInflateView;
    //功能界面高度
    private int mFunctionHeight;

    private LayoutInflater mInflater;
    public static final int FUNC_TYPE_FUNCTION = 1;
    /**
     * When true, the next back key event is swallowed and the flag is cleared, so only one event
     * is consumed per setting.
     */
    protected boolean mDispatchKeyEventPreImeLock = false;
    /**
     * Starts false, so the first switch to voice mode asks for the permission; after a grant,
     * later switches go straight to voice mode for this instance.
     */
    private boolean hasAudioPermission;

    private FunctionListener mFunctionListener;

    public IMKeyBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 初始化,过程所需依赖的对象及视图
     * @param context 上下文
     */
    private void init(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //默认功能区高度
        mFunctionHeight = getResources().getDimensionPixelOffset(R.dimen.common_len_200px);
        // Order matters: initView looks up children that exist only after the bar is inflated, and
        // initFuncView needs mFunctionLayout, which initView assigns.
        inflateKeyboardBar();
        initView();
        initFuncView();
    }

    /**
     * 初始化输入栏
     */
    private void inflateKeyboardBar() {
        mInflater.inflate(R.layout.layout_im_keyboard, this);
    }

    /**
     * 功能区
     * 构建功能项布局
     * @return 功能项布局
     */
    protected View inflateFunc() {
        // Inflated with no parent, so the view is detached and without parent layout params;
        // FuncLayout takes it in initFuncView.
        return mInflater.inflate(R.layout.layout_im_function, null);
    }

    /**
     * 初始化输入栏
     */
    private void initView() {
        mIvVoiceOrText = (ImageView) findViewById(R.id.voice_or_text_img);
        mBtnVoice = (RecordVoiceButton) findViewById(R.id.voice_button);
        mEtInput = (EditText) findViewById(R.id.input_et);
        mIvFunction = (ImageView) findViewById(R.id.function_img);
        mBtnSend = (Button) findViewById(R.id.send_btn);
        mFunctionLayout = (FuncLayout) findViewById(R.id.kvml_layout);
        //注册
        mIvFunction.setOnClickListener(this);
        mIvVoiceOrText.setOnClickListener(this);
        mEtInput.setOnTouchListener(this);
        mEtInput.addTextChangedListener(this);
    }

    /**
     * 配置功能区,注册监听
     */
    private void initFuncView() {
        //构建底部功能区布局
        mInflateView = inflateFunc();
        mFunctionLayout.addFuncView(FUNC_TYPE_FUNCTION, mInflateView);
        //注册功能区按钮点击事件
        findViewById(R.id.photo_layout).setOnClickListener(this);
        findViewById(R.id.camera_layout).setOnClickListener(this);
        findViewById(R.id.location_layout).setOnClickListener(this);
        //注册底部布局显示隐藏监听
        mFunctionLayout.setOnFuncChangeListener(this);
    }

    /**
     * 输入法软键盘显示/隐藏监听回调
     * @param height 高度
     */
    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        mFunctionLayout.updateHeight(height);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Makes the input focusable on its first touch if it has no focus yet.
        if (!mEtInput.isFocused()) {
            mEtInput.setFocusable(true);
            mEtInput.setFocusableInTouchMode(true);
        }
        // Returning false lets the EditText still handle the touch itself, for example placing the
        // cursor.
        return false;
    }

    /**
     * 监听输入编辑框文字变化
     * @param s 编辑框内文字
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing "a" shows the send button and hides the function button; deleting the last
        // character reverses this.
        if (!TextUtils.isEmpty(s)) {
            mBtnSend.setVisibility(VISIBLE);
            mIvFunction.setVisibility(GONE);
        } else {
            mIvFunction.setVisibility(VISIBLE);
            mBtnSend.setVisibility(GONE);
        }
    }

    /**
     * 点击回调
     * @param v View
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //底部功能开关
            case R.id.function_img:
                // Switches out of voice mode first, so the panel always opens next to the text
                // box.
                showText();
                //显示或隐藏功能布局
                mFunctionLayout.toggleFuncView(FUNC_TYPE_FUNCTION, isSoftKeyboardPop(), mEtInput);
                //设置布局高度
                setFunctionLayoutHeight(mFunctionHeight);
                break;
            //音频/文本切换按钮
            case R.id.voice_or_text_img:
                // A gone voice button means the bar is in text mode, so this click switches to
                // voice mode.
                if (mBtnVoice.getVisibility() == GONE) {//当前为文字栏,显示为语音栏
                    if (this.hasAudioPermission) {
                        mIvVoiceOrText.setImageResource(R.drawable.jianpan);
                        showVoice();
                    } else {
                        // On a grant the flag is cached and the bar switches to voice; on a
                        // refusal nothing changes and the bar stays in text mode.
                        PermissionRequestHelper.requestSinglePermission(mContext, successList -> {
                            //权限获取成功
                            IMKeyBoardLayout.this.hasAudioPermission = true;
                            mIvVoiceOrText.setImageResource(R.drawable.jianpan);
                            showVoice();
                        }, failedList -> {
                            //权限获取失败
                        }, Manifest.permission.RECORD_AUDIO);
                    }
                } else {
                    //显示输入框,不显示语音按钮
                    showText();
                    mIvVoiceOrText.setImageResource(R.drawable.voice);
                    // Going back to text mode also opens the soft keyboard on the input.
                    KeyboardUtils.openSoftKeyboard(mEtInput);
                }
                break;
            //发送图片功能按钮点击
            case R.id.photo_layout:
                //进入图库
                if (null != mFunctionListener) {
                    // Codes are 1 for the gallery, 2 for the camera and 3 for location; with no
                    // listener set, the click does nothing.
                    mFunctionListener.onFunctionClick(1);
                }
                break;
            //启动相机
            case R.id.camera_layout:
                //进入相机
                if (null != mFunctionListener) {
                    mFunctionListener.onFunctionClick(2);
                }
                break;
            case R.id.location_layout:
                //进入地址选择
                if (null != mFunctionListener) {
                    mFunctionListener.onFunctionClick(3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置功能似的图标
     * @param resId 功能图标
     */
    public void setFunctionImgStatus(int resId) {
        mIvFunction.setImageResource(resId);
    }

    @Override
    public void onFuncChange(int key) {
        // Whatever the key, this only refreshes the voice/text icon to match whether the voice
        // button is showing.
        checkVoice();
    }

    /**
     * 显示软键盘时的处理
     * @param height 键盘高度
     */
    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        mFunctionLayout.setVisibility(true);
        //软键盘弹出时没有功能项被选中
        onFuncChange(Integer.MIN_VALUE);
        // The function icon goes back to "more" because no panel is selected while the keyboard is
        // up.
        mIvFunction.setImageResource(R.drawable.more);
    }

    /**
     * 隐藏软键盘时的处理
     */
    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // If only the keyboard was up, closing it clears everything; otherwise a panel took its
        // place and just the icon is refreshed.
        if (mFunctionLayout.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            onFuncChange(mFunctionLayout.getCurrentFuncKey());
        }
        // With the function panel open, the icon becomes "cancel" and the panel gets its default
        // height back.
        if (mFunctionLayout.getCurrentFuncKey() == FUNC_TYPE_FUNCTION) {
            mIvFunction.setImageResource(R.drawable.cancel);
            setFunctionLayoutHeight(mFunctionHeight);
        } else {
            mIvFunction.setImageResource(R.drawable.more);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys other than back pass straight to the parent.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        } else if (mDispatchKeyEventPreImeLock) {
            mDispatchKeyEventPreImeLock = false;
            return true;
        }
        // Back collapses an open panel and consumes the event, so it does not reach the parent
        // while the panel is visible.
        if (mFunctionLayout.isShown()) {
            reset();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 显示文字输入框
     */
    public void showText() {
        mEtInput.setVisibility(VISIBLE);
        mBtnVoice.setVisibility(GONE);
    }

    /**
     * 显示语音按钮
     */
    public void showVoice() {
        mEtInput.setVisibility(GONE);
        mBtnVoice.setVisibility(VISIBLE);
        // Voice mode hides the keyboard and any panel, since neither is used while recording.
        reset();
    }

    /**
     * 检查语音按钮状态
     */
    public void checkVoice() {
        // isShown is true only if the button and every ancestor are visible, so a hidden bar also
        // gets the voice icon.
        if (mBtnVoice.isShown()) {
            mIvVoiceOrText.setImageResource(R.drawable.jianpan);
        } else {
            mIvVoiceOrText.setImageResource(R.drawable.voice);
        }
    }

    /**
     * 设置功能区的高度
     * @param height 高度
     */
    public void setFunctionLayoutHeight(int height) {
        // Changes the existing layout params and sets them again so the new height is laid out;
        // the params must already be non-null.
        ViewGroup.LayoutParams params = mFunctionLayout.getLayoutParams();
        params.height = height;
        mFunctionLayout.setLayoutParams(params);
    }

    public void reset() {
        // Closes the keyboard, hides every panel in FuncLayout and restores the "more" icon.
        KeyboardUtils.closeSoftKeyboard(getContext());
        mFunctionLayout.hideAllFuncView();
        mIvFunction.setImageResource(R.drawable.more);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mFunctionLayout.addOnKeyBoardListener(listener);
    }

    public EditText getEtInput() {
        return mEtInput;
    }

    public Button getBtnSend() {
        return mBtnSend;
    }

    public void setFunctionListener(FunctionListener functionListener) {
        this.mFunctionListener = functionListener;
    }

    public void setRecordVoiceListener(RecordVoiceListener recordVoiceListener) {
        // Forwards the listener to the voice button, which init has already found, so this can be
        // called any time after construction.
        this.mBtnVoice.setRecordVoiceListener(recordVoiceListener);
    }
}
