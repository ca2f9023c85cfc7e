/*
 * Public entry to the picker: create wraps a caller Activity, openGallery and openCamera hand it
 * to a PictureSelectionModel with the camera flag false or true, and two static helpers move the
 * picked list through the result Intent. putIntentResult writes under EXTRA_RESULT_SELECTION and
 * obtainMultipleResult reads the same key, so both must change together.
 */
package com.garvavan.picture;

import android.app.Activity;
import android.content.Intent;

import com.garvavan.picture.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图入口: PictureSelector.create(activity).openGallery(...)...forResult(requestCode),
 * 结果在onActivityResult中用obtainMultipleResult取出
 */
public final class PictureSelector {
    /**
     * 结果intent中选中媒体列表的key
     */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        this.mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * 打开相册(系统选择器)
     *
     * @param mimeType 媒体类型, 见PictureMimeType
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    /**
     * 直接拍照(系统相机)
     *
     * @param mimeType 媒体类型, 见PictureMimeType
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    Activity getActivity() {
        return mActivity;
    }

    /**
     * 取出选图结果
     *
     * @param data onActivityResult的intent
     * @return 选中的媒体, 没有时为空列表
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // A null Intent (a cancelled pick finishes without data), a missing extra or a non-List
        // value all fall through to a new empty list, so callers never get null; the cast is
        // unchecked, so element types are not verified.
        if (null != data) {
            Serializable result = data.getSerializableExtra(EXTRA_RESULT_SELECTION);
            if (result instanceof List) {
                return (List<LocalMedia>) result;
            }
        }
        return new ArrayList<>();
    }

    /**
     * 生成选图结果intent
     */
    static Intent putIntentResult(ArrayList<LocalMedia> result) {
        // ArrayList is Serializable, so the list is stored through putExtra(String, Serializable).
        return new Intent().putExtra(EXTRA_RESULT_SELECTION, result);
    }
}
