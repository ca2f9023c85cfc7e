package com.garvavan.merchant.base.helper;

import android.app.Activity;

import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.picture.PictureSelector;
import com.garvavan.picture.config.PictureMimeType;
import com.garvavan.picture.tools.PictureFileUtils;

/**
 * 选择图片的帮助类
 */

public class PictureSelectorHelper {

    /**
     * Thumbnails per row in the gallery grid, shared by every picker in this class.
     */
    private static final int FLAG_DEFAULT_SPAN_COUNT = 4;//网格显示默认值

    /**
     * Default 4:3 crop ratio; for example, a crop 1200 px wide comes out 900 px tall.
     */
    public static final int FLAG_DEFAULT_CROP_X = 4;
    public static final int FLAG_DEFAULT_CROP_Y = 3;

    /**
     * Equal sides give a square crop box, which suits the circle-crop pickers below.
     */
    public static final int FLAG_ROUND_CROP_X = 1;
    public static final int FLAG_ROUND_CROP_Y = 1;


    /**
     * 多选相册
     *
     * @param activity   Activity
     * @param maxNum     最多选择多少张
     * @param minNum     最少选择多少张
     * @param crop       是否需要裁切
     * @param aspectRtaX 裁切比例X
     * @param aspectRtaY 裁切比例Y
     * @param requestCode 请求结果
     */
    public void selectGalleryMulti(Activity activity, int maxNum, int minNum,
                                   boolean crop, int aspectRtaX, int aspectRtaY, int requestCode) {
        // Multi-select gallery with compression off. The result arrives in onActivityResult under
        // requestCode, so the code must not clash with other requests from the same activity.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxNum)// 最大图片选择数量
                .minSelectNum(minNum)// 最小选择数量
                .imageSpanCount(FLAG_DEFAULT_SPAN_COUNT)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")
                .isZoomAnim(true)
                .enableCrop(crop)// 是否裁剪
                .scaleEnabled(true)// 是否可缩放裁剪
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .compress(false)// 是否压缩
                .withAspectRatio(aspectRtaX, aspectRtaY)// 裁剪比例
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .openClickSound(false)// 是否开启点击声音
                .synOrAsy(true)//同步true或异步false 压缩
                .isDragFrame(false)
                .forResult(requestCode);//结果回调onActivityResult code
        // This must come right after forResult, which starts the picker activity. The slide
        // animation only replaces the transition that was just started, so calling it earlier
        // would leave the picker opening with the default transition.
        activity.overridePendingTransition(R.anim.side_right_in, R.anim.side_left_out);
    }

    /**
     * 多选相册 有压缩方法
     *
     * @param activity   Activity
     * @param maxNum     最多选择多少张
     * @param minNum     最少选择多少张
     * @param crop       是否需要裁切
     * @param aspectRtaX 裁切比例X
     * @param aspectRtaY 裁切比例Y
     * @param requestCode 请求结果
     */
    public void selectGalleryMultiCompress(Activity activity, int maxNum, int minNum,
                                           boolean crop, int aspectRtaX, int aspectRtaY,
                                           int requestCode) {
        // Identical to selectGalleryMulti except for compress(true) with minimumCompressSize(100).
        // When changing one chain, keep the other in step.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxNum)// 最大图片选择数量
                .minSelectNum(minNum)// 最小选择数量
                .imageSpanCount(FLAG_DEFAULT_SPAN_COUNT)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")
                .isZoomAnim(true)
                .enableCrop(crop)// 是否裁剪
                .scaleEnabled(true)// 是否可缩放裁剪
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 最小压缩大小
                .withAspectRatio(aspectRtaX, aspectRtaY)// 裁剪比例
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .openClickSound(false)// 是否开启点击声音
                .synOrAsy(true)//同步true或异步false 压缩
                .isDragFrame(false)
                .forResult(requestCode);//结果回调onActivityResult code
        // Same ordering rule as above: this stays after forResult.
        activity.overridePendingTransition(R.anim.side_right_in, R.anim.side_left_out);
    }

    /**
     * 单选相册 图片宽高比 无压缩
     *
     * @param activity    Activity
     * @param maxNum      最多选择多少张
     * @param minNum      最少选择多少张
     * @param isCr        是否裁切
     * @param crapX       裁切比例X
     * @param crapY       裁切比例Y
     * @param requestCode 请求结果
     */
    public void selectGallerySingle(Activity activity, int maxNum, int minNum,
                                    boolean isCr, int crapX, int crapY, int requestCode) {
        // Only selectionMode differs from selectGalleryMulti; maxNum and minNum are still
        // forwarded unchanged.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxNum)// 最大图片选择数量
                .minSelectNum(minNum)// 最小选择数量
                .imageSpanCount(FLAG_DEFAULT_SPAN_COUNT)// 每行显示个数
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")
                .isZoomAnim(true)
                .enableCrop(isCr)// 是否裁剪
                .scaleEnabled(true)// 是否可缩放裁剪
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .compress(false)// 是否压缩
                .withAspectRatio(crapX, crapY)// 裁剪比例
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .openClickSound(false)// 是否开启点击声音
                .synOrAsy(true)//同步true或异步false 压缩
                .isDragFrame(false)
                .forResult(requestCode);//结果回调onActivityResult code
        activity.overridePendingTransition(R.anim.side_right_in, R.anim.side_left_out);
    }

    /**
     * 单选相册 圆形裁切
     *
     * @param activity    Activity
     * @param isCr        是否裁切
     * @param crapX       裁切比例X
     * @param crapY       裁切比例Y
     * @param requestCode 请求结果
     */
    public void selectGalleryCircleCrop(Activity activity, boolean isCr,
                                        int crapX, int crapY, int requestCode) {
        // Unlike the other pickers, no max or min selection count is set here. The circular dimmed
        // layer with the rectangle frame hidden gives a round mask. Pass FLAG_ROUND_CROP_X and
        // FLAG_ROUND_CROP_Y for a 1:1 box.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(FLAG_DEFAULT_SPAN_COUNT)// 每行显示个数
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")
                .isZoomAnim(true)
                .enableCrop(isCr)// 是否裁剪
                .scaleEnabled(true)// 是否可缩放裁剪
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .compress(false)// 是否压缩
                .withAspectRatio(crapX, crapY)// 裁剪比例
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true) //  是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .synOrAsy(true)//同步true或异步false 压缩
                .isDragFrame(false)
                .forResult(requestCode);//结果回调onActivityResult code
        activity.overridePendingTransition(R.anim.side_right_in, R.anim.side_left_out);
    }

    /**
     * 拍照
     *
     * @param activity    Activity
     * @param isCr        是否裁切
     * @param crapX       裁切比例X
     * @param crapY       裁切比例Y
     * @param requestCode 请求结果
     */
    public void takePhoto(Activity activity, boolean isCr, int crapX,
                          int crapY, int requestCode) {
        // openCamera goes straight to capture, so the grid's camera button is turned off. Max and
        // min are both 1, so exactly one photo comes back per call.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(FLAG_DEFAULT_SPAN_COUNT)// 每行显示个数
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(".png")
                .isZoomAnim(true)
                .enableCrop(isCr)// 是否裁剪
                .scaleEnabled(true)// 是否可缩放裁剪
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .compress(false)// 是否压缩
                .withAspectRatio(crapX, crapY)// 裁剪比例
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .synOrAsy(true)//同步true或异步false 压缩
                .isDragFrame(false)
                .forResult(requestCode);//结果回调onActivityResult code
        activity.overridePendingTransition(R.anim.side_right_in, R.anim.side_left_out);
    }

    /**
     * 拍照 有压缩
     *
     * @param activity    Activity
     * @param isCr        是否裁切
     * @param crapX       裁切比例X
     * @param crapY       裁切比例Y
     * @param requestCode 请求结果
     */
    public void takePhotoCompress(Activity activity, boolean isCr,
                                  int crapX, int crapY, int requestCode) {
        // Camera counterpart of selectGalleryMultiCompress: this is takePhoto's chain with
        // compression turned on, and is otherwise identical.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(FLAG_DEFAULT_SPAN_COUNT)// 每行显示个数
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(".png")
                .isZoomAnim(true)
                .enableCrop(isCr)// 是否裁剪
                .scaleEnabled(true)// 是否可缩放裁剪
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 最小压缩大小
                .withAspectRatio(crapX, crapY)// 裁剪比例
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .synOrAsy(true)//同步true或异步false 压缩
                .isDragFrame(false)
                .forResult(requestCode);//结果回调onActivityResult code
        activity.overridePendingTransition(R.anim.side_right_in, R.anim.side_left_out);
    }

    /**
     * 拍照 圆形裁切
     *
     * @param activity    Activity
     * @param isCr        是否裁切
     * @param crapX       裁切比例X
     * @param crapY       裁切比例Y
     * @param requestCode 请求结果
     */
    public void takePhotoCircleCrop(Activity activity, boolean isCr, int crapX,
                                    int crapY, int requestCode) {
        // Unlike selectGalleryCircleCrop, the crop frame and grid stay visible over the round mask
        // here.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(FLAG_DEFAULT_SPAN_COUNT)// 每行显示个数
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(".png")
                .isZoomAnim(true)
                .enableCrop(isCr)// 是否裁剪
                .scaleEnabled(true)// 是否可缩放裁剪
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .compress(false)// 是否压缩
                .withAspectRatio(crapX, crapY)// 裁剪比例
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .synOrAsy(true)//同步true或异步false 压缩
                .isDragFrame(false)
                .forResult(requestCode);//结果回调onActivityResult code
        activity.overridePendingTransition(R.anim.side_right_in, R.anim.side_left_out);
    }

    /**
     * 删除缓存文件
     *
     * @param activity Activity
     */
    public void deleteCache(Activity activity) {
        // Both deletions share one try, so if clearing the picker cache throws, the temp path is
        // left untouched.
        try {
            // Clears the picker's own cache directory for this activity first.
            PictureFileUtils.deleteCacheDirFile(activity);
            FileHelper.delete(FileHelper.TEMP_PATH);
        } catch (Exception e) {
            // Failures are only logged, and callers get no signal that cleanup did not finish.
            Logger.e(e.getMessage());
        }
    }
}
