/*
 * Shows a bottom-aligned dialog for choosing a map app for navigation. Construction first styles
 * the window (no title, transparent background, dimmed content behind it, bottom gravity), then
 * inflates the layout and hides the entry of each map app that MapHelper reports as not installed.
 * A click on a visible entry calls the matching listener method if one is set, and every click,
 * including cancel, then dismisses the dialog. Once attached to a window, the dialog widens to the
 * display width.
 */
package com.garvavan.merchant.module.im.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.im.helper.MapHelper;

/**
 * 地图导航选择框
 * 分三个版本百度地图, 高德地图和腾讯地图
 */

public class MapSelectDialog extends Dialog implements View.OnClickListener {
    //地图选择监听器
    private OnMapSelectListener mSelectListener;

    /**
     * 地图选择监听器
     */
    public interface OnMapSelectListener {
        /**
         * 百度地图选择
         */
        void onBaiduMapSelected();
        /**
         * 高德地图选择
         */
        void onGaodeMapSelected();
        /**
         * 腾讯地图选择
         */
        void onTencentMapSelected();
    }

    public MapSelectDialog(@NonNull Context context) {
        super(context);
        // The theme comes first because requestWindowFeature must run before setContentView adds
        // content.
        setDialogTheme();
        initView();
    }

    /**
     * 构造视图
     */
    private void initView() {
        setContentView(R.layout.dialog_map_select);
        TextView baiduTxtView = (TextView) findViewById(R.id.map_baidu_txt);
        TextView goDeTxtView = (TextView) findViewById(R.id.map_gaode_txt);
        TextView tencentTxtView = (TextView) findViewById(R.id.map_tencent_txt);
        TextView cancelTxtView = (TextView) findViewById(R.id.cancel_txt);
        // Divider views are hidden together with their entries; the Tencent entry has no divider
        // of its own.
        final View baiduLineView = findViewById(R.id.map_baidu_view);
        final View goDeLineView = findViewById(R.id.map_gaode_view);
        baiduTxtView.setOnClickListener(this);
        goDeTxtView.setOnClickListener(this);
        tencentTxtView.setOnClickListener(this);
        cancelTxtView.setOnClickListener(this);
        //判断设备是否安装此类地图
        if (!MapHelper.haveBaiDuMap(getContext())) {
            baiduTxtView.setVisibility(View.GONE);
            baiduLineView.setVisibility(View.GONE);
        }

        if (!MapHelper.haveGaoDeMap(getContext())) {
            goDeTxtView.setVisibility(View.GONE);
            goDeLineView.setVisibility(View.GONE);
        }

        if (!MapHelper.haveTencentMap(getContext())) {
            tencentTxtView.setVisibility(View.GONE);
        }

        Window window = getWindow();
        if (null != window) {
            //配置动画
            window.setWindowAnimations(R.style.dialogAnimBottomToTop);
        }
    }

    /**
     * 设置对话框风格
     */
    private void setDialogTheme() {
        Window window = getWindow();
        if (null != window) {
            //使用自定义样式
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the layout's own background define the shape of
            // the sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //没有此属性时无法实现背景虚化
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_txt:
                //不做处理
                break;
            case R.id.map_baidu_txt:
                if (null != mSelectListener) {
                    mSelectListener.onBaiduMapSelected();
                }
                break;
            case R.id.map_gaode_txt:
                if (null != mSelectListener) {
                    mSelectListener.onGaodeMapSelected();
                }
                break;
            case R.id.map_tencent_txt:
                if (null != mSelectListener) {
                    mSelectListener.onTencentMapSelected();
                }
                break;
            default:
                break;
        }
        // Dismisses for every clicked id, including cancel and unknown ids, after the listener has
        // been called.
        dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //配置窗口
        Window window = getWindow();
        if (null != window) {
            Display view = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            // Setting the width here, after the window is attached, makes the sheet span the whole
            // display width.
            params.width = view.getWidth();
            window.setAttributes(params);
        }
    }

    /**
     * Can be set after construction; with none set, picking a map just dismisses the dialog.
     */
    public void setSelectListener(OnMapSelectListener selectListener) {
        this.mSelectListener = selectListener;
    }
}
