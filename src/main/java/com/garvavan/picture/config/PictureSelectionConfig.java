/*
 * Serializable settings that travel to PictureSelectorActivity as the EXTRA_CONFIG Intent extra;
 * the field defaults apply when no config is passed.
 */
package com.garvavan.picture.config;

import java.io.Serializable;

/**
 * 选图配置, 由PictureSelectionModel设置并传给选图页面
 */
public class PictureSelectionConfig implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 单选
     */
    public static final int SINGLE = 1;
    /**
     * 多选
     */
    public static final int MULTIPLE = 2;

    /**
     * Read as a PictureMimeType code; it picks the picker filter, the kind of camera capture and
     * the suffix of copied files.
     */
    public int mimeType = PictureMimeType.TYPE_IMAGE;
    /**
     * 直接拍照(否则打开相册)
     */
    public boolean camera;
    /**
     * Used only in MULTIPLE mode and only when above 1; otherwise one item is kept. A minSelectNum
     * of 0 accepts any count.
     */
    public int maxSelectNum = 9;
    public int minSelectNum = 0;
    public int imageSpanCount = 4;
    public int selectionMode = MULTIPLE;
    public boolean previewImage = true;
    public boolean previewVideo;
    public boolean enablePreviewAudio;
    /**
     * 相册中是否提供拍照
     */
    public boolean isCamera = true;
    /**
     * 图片文件后缀, 如.png
     */
    public String imageFormat = ".jpg";
    public boolean zoomAnim;
    public boolean enableCrop;
    public boolean scaleEnabled;
    public boolean rotateEnabled;
    public boolean compress;
    /**
     * 小于该大小(KB)的图片不压缩
     */
    public int minimumCompressSize = 100;
    /**
     * Cropping runs only when enableCrop is set and both parts are positive; the pair is width to
     * height, for example 16 and 9.
     */
    public int aspectRatioX;
    public int aspectRatioY;
    public boolean isGif;
    public boolean freeStyleCropEnabled;
    public boolean circleDimmedLayer;
    public boolean showCropFrame = true;
    public boolean showCropGrid = true;
    public boolean openClickSound;
    public boolean synOrAsy = true;
    public boolean isDragFrame;
}
