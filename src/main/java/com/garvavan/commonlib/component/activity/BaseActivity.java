/*
 * Abstract Android activity base that wires up an MVP presenter, slide transitions, a delayed-task
 * handler, toast helpers and a shared toolbar. onCreate builds the presenter by reflection from
 * the two class tokens that subclasses supply, then applies the default density setting. onDestroy
 * clears the presenter and drops any pending handler work. Starting or finishing through these
 * overrides plays a slide animation right after the framework call. Toolbar setters share one
 * lazily bound set of views, so they work only once a content view containing the common toolbar
 * ids has been set.
 */
package com.garvavan.commonlib.component.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavan.commonlib.R;
import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.DensityUtil;
import com.garvavan.commonlib.utils.ToastUtil;
import com.garvavan.commonlib.utils.handler.WeakHandler;
import com.garvavan.loglib.Logger;

/**
 * activity基类进行封装
 */
public abstract class BaseActivity<T extends IPresenter, K> extends AppCompatActivity {
    /**
     * Stays null if reflective construction in initPresenter fails, so callers and onDestroy must
     * check it before use.
     */
    protected T mPresenter; // mvp架构的presenter层，在子类具体类型

    /**
     * The five toolbar views are bound together by initToolbar; a non-null mToolbarLayout is what
     * marks them as already looked up.
     */
    private RelativeLayout mToolbarLayout; // toolbar布局View
    private ImageView mBackImg; // 返回按钮
    private ImageView mMenuImg; // 菜单按钮
    private TextView mTitleTxt; // 标题居中显示
    private TextView mRightTxt; // 右边菜单文字

    /**
     * Created lazily by the first handleEventDelay or removeHandlerCallbacks call and null until
     * then, which is why onDestroy checks it.
     */
    private WeakHandler mHandler;

    /**
     * activity初始化创建
     *
     * @param savedInstanceState 保存数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built inside this call, so a subclass that calls super.onCreate first
        // can use mPresenter afterwards.
        super.onCreate(savedInstanceState);

        // 初始化presenter
        initPresenter();
        // 设置屏幕适配
        setOrientation();
    }

    /**
     * activity暂停
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * activity停止
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * activity恢复
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * activity销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when initPresenter failed or a subclass overrode it without assigning the field.
        if (null != mPresenter) {
            mPresenter.clear();
        }
        // 移除handler所有的消息
        if (null != mHandler) {
            // A null token removes every pending runnable and message, so delayed tasks posted
            // through handleEventDelay do not run after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * onBackPressed事件
     */
    @Override
    public void onBackPressed() {
        // The transition override has to follow the call that ends the activity; here it replaces
        // the default exit with a slide-back.
        super.onBackPressed();
        // 转场动画
        this.overridePendingTransition(R.anim.side_left_in, R.anim.side_right_out);
    }

    /**
     * 重写activity的startActivity方法，添加转场动画
     *
     * @param intent 意图
     */
    @Override
    public void startActivity(Intent intent) {
        // A null intent is ignored silently instead of reaching the framework, and no animation is
        // played either.
        if (null != intent) {
            super.startActivity(intent);
            this.overridePendingTransition(R.anim.side_right_in, R.anim.side_left_out);
        }
    }

    /**
     * 重写activity的startActivityForResult方法，添加转场动画
     *
     * @param intent      意图
     * @param requestCode 请求代码
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Same null guard as startActivity; the requestCode is passed to the framework unchanged.
        if (null != intent) {
            super.startActivityForResult(intent, requestCode);
            this.overridePendingTransition(R.anim.side_right_in, R.anim.side_left_out);
        }
    }

    /**
     * 设置默认屏幕适配
     */
    protected void setOrientation() {
        // Applies the default density through the shared DensityUtil instance; subclasses can
        // override this, and setHeightDensity switches to the "height" mode that initToolbar
        // checks.
        DensityUtil.getInstance().setDefault(this);
    }

    /**
     * 封装handler处理
     *
     * @param runnable    监听传递回调事件
     * @param delayMillis 延时时间
     */
    public void handleEventDelay(Runnable runnable, long delayMillis) {
        // Creating the handler lazily means activities that never post delayed work never allocate
        // one.
        if (null == mHandler) {
            mHandler = new WeakHandler();
        }

        // The runnable stays queued until the delay passes, removeHandlerCallbacks removes it, or
        // onDestroy clears the queue.
        mHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * 删除handler传递的消息事件
     *
     * @param runnable 监听传递回调事件
     */
    public void removeHandlerCallbacks(Runnable runnable) {
        if (null == mHandler) {
            mHandler = new WeakHandler();
        }

        // Removes only pending posts of this exact runnable instance; one that has already run is
        // unaffected.
        mHandler.removeCallbacks(runnable);
    }

    /**
     * 显示加载界面
     */
    public void showLoadView() {
        showLoadView(0, null);
    }

    /**
     * 显示加载界面
     *
     * @param tip 提示
     */
    public void showLoadView(String tip) {
        showLoadView(0, tip);
    }

    /**
     * 显示加载界面
     *
     * @param delayed 延时
     */
    public void showLoadView(long delayed) {
        showLoadView(delayed, null);
    }

    /**
     * 显示加载界面
     *
     * @param delayed 显示延时
     * @param tip     提示信息
     */
    public void showLoadView(long delayed, String tip) {

    }

    /**
     * 关闭加载界面
     */
    public void finishLoadView() {

    }

    /**
     * 显示网络不可用
     */
    public void showNetworkUnAvailable() {
        // Both network helpers only show a fixed string resource through showToast.
        showToast(R.string.common_str_network_unavailable);
    }

    /**
     * 显示网络错误
     */
    public void showNetworkError() {
        showToast(R.string.common_str_network_error);
    }

    /**
     * 关闭当前的activity
     */
    public void finishCurrentActivity() {
        // Unlike finishActivity, this adds the slide-back transition, the same one onBackPressed
        // plays.
        this.finish();

        // 转场动画
        this.overridePendingTransition(R.anim.side_left_in, R.anim.side_right_out);
    }

    /**
     * 关闭activity
     */
    public void finishActivity() {
        this.finish();
    }

    /**
     * 隐藏输入
     *
     * @param v 要隐藏输入法的view
     */
    public void hideSoftInputFromWindow(View v) {
        // The keyboard is hidden through the view's window token, so a null view is skipped; flag
        // 0 requests no special hide behaviour.
        InputMethodManager imm = (InputMethodManager) BaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm && null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 显示输入
     *
     * @param v 请求输入的view
     */
    public void showSoftInputFromWindow(View v) {
        InputMethodManager imm = (InputMethodManager) BaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm && null != v) {
            // The input method shows the keyboard for the focused view, so focus is requested
            // before showSoftInput.
            v.requestFocus();

            imm.showSoftInput(v, 0);
        }
    }

    /**
     * 通过反射初始化presenter
     */
    protected void initPresenter() {
        try {
            // Looks up a public constructor whose single parameter type is exactly getViewClass()
            // and passes this activity to it, so the activity must be an instance of K and the
            // presenter must declare that constructor.
            this.mPresenter = this.getPresenterClass().getConstructor(getViewClass()).newInstance(this);
        } catch (Exception e) {
            // Any failure is logged and swallowed; mPresenter keeps its previous value, which is
            // null on first creation.
            Logger.e("Init presenter throw an error : [" + e.getMessage() + "]");
            e.printStackTrace();
        }
    }

    /**
     * 显示提示方法
     *
     * @param tip 提示文字
     */
    public void showToast(@NonNull String tip) {
        ToastUtil.getInstance().show(this, tip);
    }

    /**
     * 显示提示方法
     *
     * @param resId 提示文字id
     */
    public void showToast(@StringRes int resId) {
        ToastUtil.getInstance().show(this, resId);
    }

    /**
     * 显示提示成功
     *
     * @param tip 提示文字
     */
    public void showSuccess(@NonNull String tip) {
        // showSuccess passes an extra int 1 and showFail passes 2 to ToastUtil, while the plain
        // showToast overloads pass none.
        ToastUtil.getInstance().show(this, tip, 1);
    }

    /**
     * 显示提示成功
     *
     * @param resId 提示文字id
     */
    public void showSuccess(@StringRes int resId) {
        ToastUtil.getInstance().show(this, resId, 1);
    }

    /**
     * 显示提示失败
     *
     * @param tip 提示文字
     */
    public void showFail(@NonNull String tip) {
        ToastUtil.getInstance().show(this, tip, 2);
    }

    /**
     * 显示提示失败
     *
     * @param resId 提示文字id
     */
    public void showFail(@StringRes int resId) {
        ToastUtil.getInstance().show(this, resId, 2);
    }

    /**
     * 获取对应的presenter class
     *
     * @return presenter class
     */
    protected abstract Class<T> getPresenterClass();

    /**
     * 设置view类型
     *
     * @return 返回view类型
     */
    protected abstract Class<K> getViewClass();

    /**
     * 设置toolbar的背景图片
     *
     * @param resId 背景资源id
     */
    public void setToolbarBackground(@DrawableRes int resId) {
        initToolbar();
        // Each toolbar setter calls initToolbar first, so any one of them can be the first toolbar
        // access.
        this.mToolbarLayout.setBackgroundResource(resId);
    }

    /**
     * 设置toolbar的颜色
     *
     * @param color 颜色值, @ColorInt 对颜色类型的注解，会对传入的参数做类型检查
     */
    public void setToolbarBackgroundColor(@ColorInt int color) {
        initToolbar();
        this.mToolbarLayout.setBackgroundColor(color);
    }

    /**
     * 显示标题文字
     *
     * @param title 标题文字
     */
    public void showTitle(String title) {
        initToolbar();
        this.mTitleTxt.setText(title);
        this.mTitleTxt.setVisibility(View.VISIBLE);
    }

    /**
     * 显示标题文字
     *
     * @param resId 标题id
     */
    public void showTitle(int resId) {
        initToolbar();
        this.mTitleTxt.setText(getString(resId));
        this.mTitleTxt.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题透明度
     *
     * @param alpha 透明度值
     */
    public void setTitleAlpha(int alpha) {
        initToolbar();
        // Maps a 0–255 alpha onto the 0.0–1.0 View scale: 128 gives about 0.502 and 255 gives 1.0.
        // Values outside 0–255 are not clamped here.
        this.mTitleTxt.setAlpha(alpha / 255f);
    }

    /**
     * 设置标题文字显示
     *
     * @param visibility 是否显示
     */
    public void setTitleVisible(int visibility) {
        initToolbar();
        this.mTitleTxt.setVisibility(visibility);
    }

    /**
     * 设置toolbar布局是否显示
     *
     * @param visibility 是否显示toolbar布局
     */
    public void setToolBarVisible(int visibility) {
        initToolbar();
        this.mToolbarLayout.setVisibility(visibility);
    }

    /**
     * 设置返回箭头是否显示
     *
     * @param visibility 是否显示
     */
    public void setBackArrowVisible(int visibility) {
        initToolbar();
        this.mBackImg.setVisibility(visibility);
    }

    /**
     * 设置返回箭头的透明度
     *
     * @param alpha 透明度值
     */
    public void setBackArrowAlpha(int alpha) {
        initToolbar();
        this.mBackImg.setAlpha(alpha / 255f);
    }

    /**
     * 设置返回箭头资源id
     *
     * @param resId 返回箭头资源id
     */
    public void setBackArrowImageResource(@DrawableRes int resId) {
        initToolbar();

        this.mBackImg.setImageResource(resId);
        // Setting the image also makes the arrow visible, so a later setBackArrowVisible call is
        // needed to hide it again.
        this.mBackImg.setVisibility(View.VISIBLE);
    }

    /**
     * 设置toolbar的菜单按钮显示
     *
     * @param visibility 是否显示
     */
    public void setMenuImgVisible(int visibility) {
        initToolbar();
        this.mMenuImg.setVisibility(visibility);
    }

    /**
     * 设置toolbar的右侧图片资源
     *
     * @param resId 图片资源id
     */
    public void setMenuImageResource(@DrawableRes int resId) {
        initToolbar();

        this.mMenuImg.setImageResource(resId);
        // As with the back arrow, assigning an image forces the menu icon visible regardless of an
        // earlier setMenuImgVisible.
        this.mMenuImg.setVisibility(View.VISIBLE);
    }

    /**
     * 设置menu图片透明度
     *
     * @param alpha 透明度值
     */
    public void setMenuImageAlpha(int alpha) {
        initToolbar();
        this.mMenuImg.setAlpha(alpha / 255f);
    }

    /**
     * 右侧文字内容
     *
     * @param content 显示文字内容
     */
    public void setMenuTxt(String content) {
        initToolbar();
        this.mRightTxt.setVisibility(View.VISIBLE);
        this.mRightTxt.setText(content);
    }

    /**
     * 右侧文字内容
     *
     * @param resId 资源文字id
     */
    public void setMenuTxt(int resId) {
        initToolbar();
        this.mRightTxt.setVisibility(View.VISIBLE);
        this.mRightTxt.setText(getString(resId));
    }

    /**
     * 设置右侧是否显示文字
     *
     * @param visible 是否显示
     */
    public void setMenuTxtVisible(boolean visible) {
        initToolbar();
        // false maps to GONE rather than INVISIBLE, so the hidden text takes no space in the
        // toolbar layout.
        this.mRightTxt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置menu文字颜色
     *
     * @param colorResId 颜色值id
     */
    public void setMenuTxtColor(int colorResId) {
        initToolbar();
        // Expects a color resource id, not a color int; it is resolved through this activity's
        // resources.
        this.mRightTxt.setTextColor(getResources().getColor(colorResId));
    }

    /**
     * 设置menu文字大小
     *
     * @param textSize 文字大小
     */
    public void setMenuTxtSize(int textSize) {
        initToolbar();
        // Writes the size straight onto the paint in pixels instead of using TextView.setTextSize,
        // so the view is only redrawn by invalidate and is not re-measured.
        this.mRightTxt.getPaint().setTextSize(textSize);
        this.mRightTxt.invalidate();
    }

    /**
     * 右侧文字点击
     */
    public void onMenuTxtClick() {

    }

    /**
     * 返回按钮点击
     */
    public void onBackImgClick() {
        // 执行back按钮回退
        this.onBackPressed();
    }

    /**
     * 右侧按钮点击事件
     */
    public void onMenuImgClick() {
        // 默认执行back事件
        this.onBackPressed();
    }

    /**
     * 按高度设置density，实现不同分辨率适配
     */
    public void setHeightDensity() {
        // The "height" string is what initToolbar compares against getCurrentOrientation when
        // deciding whether to resize the toolbar.
        DensityUtil.getInstance().setOrientation(this, "height");
    }

    /**
     * 初始化Toolbar，实现Toolbar的统一
     */
    private void initToolbar() {
        // Requires that the content view already contains common_toolbar_layout and the four child
        // ids; only the layout reference guards this lookup, so it repeats on every call while
        // that view is not found.
        if (null == this.mToolbarLayout) {
            // 保存toolbar引用
            this.mToolbarLayout = (RelativeLayout) this.findViewById(R.id.common_toolbar_layout);
            this.mBackImg = (ImageView) this.findViewById(R.id.common_toolbar_back_img);
            this.mMenuImg = (ImageView) this.findViewById(R.id.common_toolbar_menu_img);
            this.mTitleTxt = (TextView) this.findViewById(R.id.common_toolbar_center_txt);
            this.mRightTxt = (TextView) this.findViewById(R.id.common_toolbar_menu_txt);


            // The listeners delegate to overridable hooks, so subclasses change click behaviour by
            // overriding onBackImgClick, onMenuImgClick or onMenuTxtClick instead of replacing the
            // listeners.
            this.mBackImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.onBackImgClick();
                }
            });
            this.mMenuImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.onMenuImgClick();
                }
            });
            this.mRightTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.onMenuTxtClick();
                }
            });

            // 按高度适配时，toolbar高度按宽度density重新计算
            if ("height".equals(DensityUtil.getInstance().getCurrentOrientation())) {
                // In height mode the toolbar height is recomputed from the width density; the
                // existing layout params are changed in place and reassigned so the new height is
                // applied.
                ViewGroup.LayoutParams params = this.mToolbarLayout.getLayoutParams();
                // Adding 0.5 before the int cast rounds to the nearest pixel. For example, a width
                // density of 3.0 gives 3.0 * 42 + 0.5 = 126.5, which truncates to 126.
                params.height = (int) (DensityUtil.getInstance().getWidthDensity() * 42 + 0.5f);
                this.mToolbarLayout.setLayoutParams(params);
            }
        }
    }
}
