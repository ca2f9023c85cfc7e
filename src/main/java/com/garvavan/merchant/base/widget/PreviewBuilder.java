package com.garvavan.merchant.base.widget;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.garvavan.merchant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览构造器
 */

public final class PreviewBuilder {
    /**
     * The builder is single use: start clears both fields.
     */
    private Intent intent;
    private Activity mContext;

    private PreviewBuilder(@NonNull final Activity context) {
        mContext = context;
        intent = new Intent();
    }

    /**
     * 构造函数
     *
     * @param context Activity
     * @return PreviewBuilder
     */
    public static PreviewBuilder from(@NonNull Activity context) {
        return new PreviewBuilder(context);
    }

    /**
     * 构造函数
     *
     * @param fragment fragment
     * @return 构造图片查看器任务
     */
    public static PreviewBuilder from(@NonNull Fragment fragment) {
        // getActivity() is null for a detached fragment, and start then does nothing.
        return new PreviewBuilder(fragment.getActivity());
    }


    /**
     * 设置数据集
     * @param path 图片uri
     * @return 构造器
     */
    public PreviewBuilder setData(@NonNull String path) {
        // A single image always opens at position 0.
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        intent.putStringArrayListExtra(PreviewActivity.IMAGE_URL_LIST, list);
        intent.putExtra(PreviewActivity.IMAGE_START_POSITION, 0);
        return this;
    }

    /**
     * 设置图片路径列表集
     *
     * @param paths 集合
     * @return PreviewBuilder
     */
    public PreviewBuilder setData(@NonNull List<String> paths) {
        // An ArrayList is passed as is; any other List type is copied into a new ArrayList.
        intent.putStringArrayListExtra(PreviewActivity.IMAGE_URL_LIST,
                paths instanceof ArrayList ? (ArrayList<String>) paths : new ArrayList<>(paths));
        return this;
    }

    /**
     * 设置消息信息
     *
     * @param appKey appKey
     * @param targetId 消息接收方id
     * @param msgIDList 消息id集合
     * @return PreviewBuilder
     */
    public PreviewBuilder setMessage(String appKey, String targetId, @NonNull ArrayList<Integer> msgIDList) {
        // A non-empty targetId makes PreviewActivity size the pager from msgIDList instead of the
        // paths.
        intent.putExtra(PreviewActivity.TARGET_APP_KEY, appKey);
        intent.putExtra(PreviewActivity.TARGET_ID, targetId);
        intent.putIntegerArrayListExtra(PreviewActivity.PICTURE_MSG_ID_LIST, msgIDList);

        return this;
    }

    /**
     * 设置显示位置
     * @param index 位置
     * @return PreviewBuilder
     */
    public PreviewBuilder setCurrentIndex(int index) {
        // Call this after setData(String), which otherwise overwrites the index with 0.
        intent.putExtra(PreviewActivity.IMAGE_START_POSITION, index);
        return this;
    }
    /**
     * 开始执行预览动作
     */
    public void start() {
        if (mContext != null) {
            intent.setClass(mContext, PreviewActivity.class);
            mContext.startActivity(intent);
            mContext.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_no_anim);
            // After start, the setters would hit a null intent and a second start does nothing, so
            // do not reuse the builder.
            intent = null;
            mContext = null;
        }
    }
}
