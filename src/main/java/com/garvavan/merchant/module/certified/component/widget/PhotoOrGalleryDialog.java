/*
 * Shows a bottom-anchored, full-width dialog with three choices: take a photo, pick from the
 * gallery, or cancel. The constructor first removes the title, makes the window transparent, dims
 * what is behind it and anchors it at the bottom. It then inflates the layout and routes all three
 * texts to onClick. Choosing photo or gallery calls the select listener and closes the dialog.
 * Cancelling, by the button or by a system cancel such as the back key, calls the cancel listener.
 * Both listeners are optional and can be set any time before the user taps.
 */
package com.garvavan.merchant.module.certified.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

/**
 * 选择照片或相册的对话框
 * */

public class PhotoOrGalleryDialog extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {
    private TextView mPhotoTxt;
    private TextView mGalleryTxt;
    private TextView mCancelTxt;

    /**
     * Optional; it is reached both from the cancel button in onClick and from a Dialog cancel
     * through onCancel.
     */
    private OnPhotoOrGalleryCancelListener mCancelListener;
    public void setCancelListener(OnPhotoOrGalleryCancelListener cancelListener){
        mCancelListener = cancelListener;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        if(null != mCancelListener){
            mCancelListener.onPhotoOrGalleryCancel();
        }
    }

    /**
     * 取消选择的回调
     * */
    public interface OnPhotoOrGalleryCancelListener{
        void onPhotoOrGalleryCancel();
    }

    private OnPhotoOrGallerySelectListener mSelectListener;
    public void setSelectListener(OnPhotoOrGallerySelectListener selectListener){
        mSelectListener = selectListener;
    }
    /**
     * 选择照片或相册的回调
     * */
    public interface OnPhotoOrGallerySelectListener{
        void onPhotoSelected();
        void onGallerySelected();
    }

    /**
     * The theme step must come first: requestWindowFeature is only accepted before content is set,
     * and initView sets the content.
     */
    public PhotoOrGalleryDialog(@NonNull Context context) {
        super(context);
        setDialogTheme();
        initView();
    }

    private void initView(){
        setContentView(R.layout.dialog_photo_or_gallery);
        mPhotoTxt = findViewById(R.id.take_photo_txt);
        mGalleryTxt = findViewById(R.id.go_gallery_txt);
        mCancelTxt = findViewById(R.id.photo_or_gallery_cancel_txt);
        mPhotoTxt.setOnClickListener(this);
        mGalleryTxt.setOnClickListener(this);
        mCancelTxt.setOnClickListener(this);
        // The dialog listens to its own cancel, so a back-key cancel reaches onCancel and from
        // there the cancel listener.
        setOnCancelListener(this);
        Window win = getWindow();
        if(null != win){
            win.setWindowAnimations(R.style.dialogAnimBottomToTop);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.take_photo_txt:{
                // With no select listener set, the tap is ignored and the dialog stays open;
                // otherwise the listener runs before the dialog closes.
                if(null != mSelectListener){
                    mSelectListener.onPhotoSelected();
                    dismiss();
                }
                break;
            }
            case R.id.go_gallery_txt:{
                if(null != mSelectListener){
                    mSelectListener.onGallerySelected();
                    dismiss();
                }
                break;
            }
            // Unlike the other two choices, cancel closes the dialog even when no listener is set.
            case R.id.photo_or_gallery_cancel_txt:{
                if(null != mCancelListener){
                    mCancelListener.onPhotoOrGalleryCancel();
                }
                dismiss();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window win = getWindow();
        if(null != win) {
            Display d = win.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = win.getAttributes();
            // Sets the window width to the full display width in pixels; with the bottom gravity
            // set in setDialogTheme, the panel spans edge to edge.
            p.width = d.getWidth();
            win.setAttributes(p);
        }
    }

    private void setDialogTheme(){
        Window win = getWindow();
        if(null != win) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The transparent background means only the inflated layout is drawn, over the dimmed
            // screen behind it.
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            win.setGravity(Gravity.BOTTOM);
        }
    }
}
