/*
 * Shows centred toasts through one shared ToastCompat, built once from the application context
 * with a custom layout that holds a text view and an optional status icon. Every overload ends in
 * show(Context, CharSequence, int), which reuses that toast, updates its text and icon for the
 * given type, and shows it. A null context makes every show call do nothing.
 */
package com.garvavan.commonlib.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvavan.commonlib.R;
import com.garvavan.commonlib.component.widget.toast.ToastCompat;

public class ToastUtil {
    public static final int TOAST_TYPE_NORMAL = 0;//默认不带图标
    public static final int TOAST_TYPE_SUCCESS = 1;//成功
    public static final int TOAST_TYPE_FAIL = 2;//失败

    private static ToastUtil mToastUtil;
    /**
     * Static, so it is shared across calls and kept for the life of the process. It is built from
     * the application context, so it does not keep an Activity alive.
     */
    private static ToastCompat mToastCompat;

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        if ( null == mToastUtil ){
            mToastUtil = new ToastUtil();
        }
        return mToastUtil;
    }

    public void show(Context context, CharSequence text) {
        show(context, text, TOAST_TYPE_NORMAL);
    }

    public void show(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public void show(Context context, int resId, int type) {
        if (context != null) {
            show(context, context.getString(resId), type);
        }
    }

    public void show(Context context, CharSequence text, int type) {
        if (context != null) {
            View view;
            if(null == mToastCompat){
                mToastCompat = ToastCompat.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
                view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_common_center_toast, null);
                // Swaps in the custom layout only while the default view has no window token,
                // meaning it is not attached to a window.
                if (null == mToastCompat.getView().getWindowToken()) {
                    mToastCompat.setView(view);
                }
                mToastCompat.setGravity(Gravity.CENTER, 0, 0);
            } else {
                view = mToastCompat.getView();
            }

            // Later calls read these views from the toast's current view, so they depend on the
            // custom layout having been set when the toast was first created.
            TextView textView = view.findViewById(R.id.content_txt);
            ImageView infoImg = view.findViewById(R.id.pic_type_img);
            switch(type){
                case TOAST_TYPE_NORMAL:
                    infoImg.setVisibility(View.GONE);
                    break;
                case TOAST_TYPE_SUCCESS:
                    infoImg.setVisibility(View.VISIBLE);
                    infoImg.setImageResource(R.drawable.success);
                    break;
                case TOAST_TYPE_FAIL:
                    infoImg.setVisibility(View.VISIBLE);
                    infoImg.setImageResource(R.drawable.fail);
                    break;
                default:
                    // An unknown type shows the icon with whatever image it last held.
                    infoImg.setVisibility(View.VISIBLE);
                    break;
            }

            // A null text is shown as empty. The text given to makeText matters only at first
            // creation; after that, this text view is what gets updated.
            textView.setText(text == null ? "" : text);
            mToastCompat.show();
        }
    }

}
