/*
 * Refresh header that plays a frame animation taken from its image's background. Release or
 * refresh starts it and reset stops it. The other callbacks leave it untouched, so it keeps
 * running through completion.
 */
package com.garvavan.merchant.base.widget.swipeloadlayout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvavan.commonlib.library.swipeloadlayout.SwipeRefreshTrigger;
import com.garvavan.commonlib.library.swipeloadlayout.SwipeTrigger;
import com.garvavan.merchant.R;

public class WoolRefreshHeaderView extends RelativeLayout implements SwipeTrigger,SwipeRefreshTrigger{
    /**拖动处理高度*/
    private int dragHeight;
    /**加载视图图标*/
    private ImageView refreshImage;
    /**图片的帧动画*/
    private AnimationDrawable frameAnimation;
    public WoolRefreshHeaderView(Context context) {
        super(context);
    }

    public WoolRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WoolRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHeight = context.getResources().getDimensionPixelOffset(R.dimen.common_len_200px);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(int i, boolean b, boolean b1) {

    }

    @Override
    public void onRelease() {
        // Checking isRunning keeps a repeated call from restarting the frames from the first one.
        if (!frameAnimation.isRunning()){
            frameAnimation.start();
        }
    }

    @Override
    public void onRefresh() {
        if (!frameAnimation.isRunning()){
            frameAnimation.start();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onReset() {
        // This is the only place the animation is stopped.
        frameAnimation.stop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refreshImage = findViewById(R.id.ivRefresh);
        // The cast requires the ivRefresh image's background to be an AnimationDrawable, and the
        // callbacks use frameAnimation, so they need this to have run first.
        frameAnimation = (AnimationDrawable) refreshImage.getBackground();
    }
}
