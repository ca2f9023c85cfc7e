/*
 * Fluent builder for the picture selector. The package-private constructor records the media type
 * and the camera flag, each setter writes one field of its own PictureSelectionConfig and returns
 * this for chaining, and forResult sends the finished config to PictureSelectorActivity. Setters
 * may be called in any order and repeated, with the last value winning. None of them checks its
 * value, so combinations such as a minimum above the maximum are stored as given.
 */
package com.garvavan.picture;

import android.app.Activity;
import android.content.Intent;

import com.garvavan.picture.config.PictureSelectionConfig;

/**
 * 选图参数构建, forResult打开选图页面
 */
public class PictureSelectionModel {
    private final PictureSelector mSelector;
    /**
     * Each model creates its own config, so two builders never share settings.
     */
    private final PictureSelectionConfig mConfig = new PictureSelectionConfig();

    /**
     * Package-private, so only code in this package can create a model; the selector given here
     * supplies the Activity that forResult uses.
     */
    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.mSelector = selector;
        mConfig.mimeType = mimeType;
        mConfig.camera = camera;
    }

    /**
     * 最多选择数量
     */
    public PictureSelectionModel maxSelectNum(int value) {
        // Not compared with minSelectNum; for example, a maximum of 1 with a minimum of 3 is
        // stored unchanged.
        mConfig.maxSelectNum = value;
        return this;
    }

    /**
     * 最少选择数量
     */
    public PictureSelectionModel minSelectNum(int value) {
        mConfig.minSelectNum = value;
        return this;
    }

    /**
     * 每行显示个数
     */
    public PictureSelectionModel imageSpanCount(int value) {
        mConfig.imageSpanCount = value;
        return this;
    }

    /**
     * 单选1, 多选2
     */
    public PictureSelectionModel selectionMode(int value) {
        // Stored without checking, so values other than 1 and 2 are kept as given.
        mConfig.selectionMode = value;
        return this;
    }

    /**
     * 是否可预览图片
     */
    public PictureSelectionModel previewImage(boolean value) {
        mConfig.previewImage = value;
        return this;
    }

    /**
     * 是否可预览视频
     */
    public PictureSelectionModel previewVideo(boolean value) {
        mConfig.previewVideo = value;
        return this;
    }

    /**
     * 是否可播放音频
     */
    public PictureSelectionModel enablePreviewAudio(boolean value) {
        mConfig.enablePreviewAudio = value;
        return this;
    }

    /**
     * 相册中是否提供拍照
     */
    public PictureSelectionModel isCamera(boolean value) {
        // Writes isCamera, which is a separate field from the camera flag passed to the
        // constructor.
        mConfig.isCamera = value;
        return this;
    }

    /**
     * 图片后缀
     */
    public PictureSelectionModel imageFormat(String value) {
        mConfig.imageFormat = value;
        return this;
    }

    /**
     * 缩放动画
     */
    public PictureSelectionModel isZoomAnim(boolean value) {
        // Writes the zoomAnim field, despite the is prefix on the method name.
        mConfig.zoomAnim = value;
        return this;
    }

    /**
     * 是否按比例裁剪
     */
    public PictureSelectionModel enableCrop(boolean value) {
        mConfig.enableCrop = value;
        return this;
    }

    /**
     * 裁剪是否可缩放
     */
    public PictureSelectionModel scaleEnabled(boolean value) {
        mConfig.scaleEnabled = value;
        return this;
    }

    /**
     * 裁剪是否可旋转
     */
    public PictureSelectionModel rotateEnabled(boolean value) {
        mConfig.rotateEnabled = value;
        return this;
    }

    /**
     * 是否压缩
     */
    public PictureSelectionModel compress(boolean value) {
        mConfig.compress = value;
        return this;
    }

    /**
     * 小于该大小(KB)不压缩
     */
    public PictureSelectionModel minimumCompressSize(int value) {
        // The value is stored as given; 0 or a negative number is not rejected.
        mConfig.minimumCompressSize = value;
        return this;
    }

    /**
     * 是否显示gif
     */
    public PictureSelectionModel isGif(boolean value) {
        mConfig.isGif = value;
        return this;
    }

    /**
     * 裁剪框是否可拖拽
     */
    public PictureSelectionModel freeStyleCropEnabled(boolean value) {
        mConfig.freeStyleCropEnabled = value;
        return this;
    }

    /**
     * 是否圆形裁剪
     */
    public PictureSelectionModel circleDimmedLayer(boolean value) {
        mConfig.circleDimmedLayer = value;
        return this;
    }

    /**
     * 是否显示裁剪框
     */
    public PictureSelectionModel showCropFrame(boolean value) {
        mConfig.showCropFrame = value;
        return this;
    }

    /**
     * 是否显示裁剪网格
     */
    public PictureSelectionModel showCropGrid(boolean value) {
        mConfig.showCropGrid = value;
        return this;
    }

    /**
     * 点击声音
     */
    public PictureSelectionModel openClickSound(boolean value) {
        mConfig.openClickSound = value;
        return this;
    }

    /**
     * 同步或异步压缩
     */
    public PictureSelectionModel synOrAsy(boolean value) {
        mConfig.synOrAsy = value;
        return this;
    }

    /**
     * 是否可拖动裁剪框
     */
    public PictureSelectionModel isDragFrame(boolean value) {
        mConfig.isDragFrame = value;
        return this;
    }

    /**
     * 裁剪比例
     */
    public PictureSelectionModel withAspectRatio(int x, int y) {
        // The two parts are stored separately; for example, withAspectRatio(16, 9) sets
        // aspectRatioX to 16 and aspectRatioY to 9, with no reduction of the ratio.
        mConfig.aspectRatioX = x;
        mConfig.aspectRatioY = y;
        return this;
    }

    /**
     * 打开选图页面, 结果回调调用方的onActivityResult
     *
     * @param requestCode 请求码
     */
    public void forResult(int requestCode) {
        Activity activity = mSelector.getActivity();
        // If the selector has no Activity, nothing starts and the request code never gets a
        // result.
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        // The whole config travels as one extra, so its type must be storable in an Intent.
        intent.putExtra(PictureSelectorActivity.EXTRA_CONFIG, mConfig);
        // The selection comes back to this Activity's onActivityResult with the given request
        // code.
        activity.startActivityForResult(intent, requestCode);
    }
}
