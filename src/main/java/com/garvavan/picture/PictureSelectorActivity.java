/*
 * Runs a system gallery or camera pick with no UI of its own and returns the result. onCreate
 * reads a PictureSelectionConfig from EXTRA_CONFIG and launches the picker. onActivityResult
 * collects Uris and applies the max and min counts. Then, on a worker thread, it copies each item
 * into the picker cache dir, optionally crops and compresses images, and returns the LocalMedia
 * list through PictureSelector.putIntentResult. mCameraPath is set whenever a camera Intent is
 * built and is saved across recreation; it is how a camera shot is found. Failures finish with
 * RESULT_CANCELED.
 */
package com.garvavan.picture;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.garvavan.merchant.R;
import com.garvavan.picture.config.PictureMimeType;
import com.garvavan.picture.config.PictureSelectionConfig;
import com.garvavan.picture.entity.LocalMedia;
import com.garvavan.picture.tools.PictureFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 无界面的选图页面: 用系统相册/相机选图, 按配置限制数量, 裁剪及压缩后把LocalMedia列表返回给调用方
 */
public class PictureSelectorActivity extends Activity {
    public static final String EXTRA_CONFIG = "extra_picture_config";
    private static final String TAG = "PictureSelector";
    private static final String STATE_CAMERA_PATH = "state_camera_path";
    private static final int REQUEST_PICK = 1001;
    /**
     * 图片最长边的像素上限(裁剪及压缩时)
     */
    private static final int FLAG_MAX_SIDE = 1920;

    private PictureSelectionConfig mConfig;
    private String mCameraPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing config falls back to the field defaults: multiple images, up to 9, opened as a
        // gallery.
        mConfig = (PictureSelectionConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (null == mConfig) {
            mConfig = new PictureSelectionConfig();
        }
        // Recreated while the picker was open: only the camera path is restored and nothing is
        // relaunched, since the pending result is still delivered to onActivityResult.
        if (null != savedInstanceState) {
            mCameraPath = savedInstanceState.getString(STATE_CAMERA_PATH);
            return;
        }
        // Either builder returns null when no app handles it, which leads to the tip and a cancel.
        Intent intent = mConfig.camera ? createCameraIntent() : createGalleryIntent();
        if (null == intent) {
            Toast.makeText(this, R.string.picture_no_app_tip, Toast.LENGTH_SHORT).show();
            finishWithCancel();
            return;
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (Exception e) {
            Log.e(TAG, "Open picker failed : " + e.getMessage());
            Toast.makeText(this, R.string.picture_no_app_tip, Toast.LENGTH_SHORT).show();
            finishWithCancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this a camera shot could not be located after the Activity is recreated.
        outState.putString(STATE_CAMERA_PATH, mCameraPath);
    }

    /**
     * 相册选择intent, 配置允许拍照时附加相机选项
     */
    private Intent createGalleryIntent() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType(PictureMimeType.toIntentType(mConfig.mimeType));
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (isMultiple()) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        // No app for ACTION_GET_CONTENT: fall back to the direct camera Intent, which is itself
        // null when no camera app exists.
        if (null == pick.resolveActivity(getPackageManager())) {
            return createCameraIntent();
        }
        // The camera is offered beside the picker through EXTRA_INITIAL_INTENTS, except for audio;
        // building it here sets mCameraPath even if the user then picks from the gallery.
        if (mConfig.isCamera && mConfig.mimeType != PictureMimeType.TYPE_AUDIO) {
            Intent camera = createCameraIntent();
            if (null != camera) {
                Intent chooser = Intent.createChooser(pick, getString(R.string.picture_chooser_title));
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
                return chooser;
            }
        }
        return pick;
    }

    /**
     * 系统相机intent, 照片写入选图缓存目录
     */
    private Intent createCameraIntent() {
        // Only TYPE_VIDEO records video; every other type takes a photo named with imageSuffix.
        boolean video = mConfig.mimeType == PictureMimeType.TYPE_VIDEO;
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (null == intent.resolveActivity(getPackageManager())) {
            return null;
        }
        File file = new File(PictureFileUtils.getCacheDir(this),
                "camera_" + System.currentTimeMillis() + (video ? ".mp4" : imageSuffix()));
        // Camera apps write to EXTRA_OUTPUT and may return no data Uri, so onActivityResult finds
        // the shot through this path.
        mCameraPath = file.getAbsolutePath();
        // The authority must match a FileProvider declared by the app whose paths cover the picker
        // cache dir, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            deleteCameraFile();
            finishWithCancel();
            return;
        }
        final List<Uri> uris = collectUris(data);
        // An OK result with no Uris is taken as a camera shot, and it counts only when the output
        // file exists and is non-empty.
        final boolean fromCamera = uris.isEmpty();
        if (fromCamera && !hasCameraFile()) {
            finishWithCancel();
            return;
        }
        // A gallery result: any empty file left at the camera path by the chooser's camera option
        // is removed.
        if (!fromCamera) {
            deleteCameraFile();
        }
        // Single mode, or a max of 0 or 1, keeps one item. Example: in multiple mode with
        // maxSelectNum 9 and 12 picked, the tip shows and the last 3 are removed.
        int max = isMultiple() ? Math.max(1, mConfig.maxSelectNum) : 1;
        if (uris.size() > max) {
            Toast.makeText(this, getString(R.string.picture_max_tip, max), Toast.LENGTH_SHORT).show();
            while (uris.size() > max) {
                uris.remove(uris.size() - 1);
            }
        }
        // A camera result counts as one, so a minSelectNum above 1 cancels any camera shot.
        int count = fromCamera ? 1 : uris.size();
        if (count < mConfig.minSelectNum) {
            Toast.makeText(this, getString(R.string.picture_min_tip, mConfig.minSelectNum), Toast.LENGTH_SHORT).show();
            finishWithCancel();
            return;
        }
        // Copying and decoding run off the UI thread; setResult and finish are posted back with
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalMedia> result = new ArrayList<>();
                try {
                    if (fromCamera) {
                        result.add(handleMedia(mCameraPath));
                    } else {
                        for (Uri uri : uris) {
                            String path = copyToCache(uri);
                            if (null == path) {
                                // One failed copy aborts the whole selection through the catch
                                // below.
                                throw new IllegalStateException("Copy picture failed : " + uri);
                            }
                            result.add(handleMedia(path));
                        }
                    }
                } catch (Throwable e) {
                    // 处理失败时不返回部分结果
                    Log.e(TAG, "Handle picture failed : " + e);
                    result.clear();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty list finishes as a cancel with no data.
                        if (result.isEmpty()) {
                            finishWithCancel();
                        } else {
                            setResult(RESULT_OK, PictureSelector.putIntentResult(result));
                            finish();
                        }
                    }
                });
            }
        }, "picture-selector").start();
    }

    private boolean isMultiple() {
        // A max of 1 in multiple mode behaves as single selection, both for EXTRA_ALLOW_MULTIPLE
        // and for trimming.
        return mConfig.selectionMode == PictureSelectionConfig.MULTIPLE && mConfig.maxSelectNum > 1;
    }

    /**
     * ClipData from a multi-select is read first, skipping null and duplicate Uris; getData is
     * used only when that yields nothing. A null Intent gives an empty list, which the caller
     * reads as a camera result.
     */
    private List<Uri> collectUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (null == data) {
            return uris;
        }
        ClipData clipData = data.getClipData();
        if (null != clipData) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (null != uri && !uris.contains(uri)) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && null != data.getData()) {
            uris.add(data.getData());
        }
        return uris;
    }

    private boolean hasCameraFile() {
        // File.length is 0 for a missing file, so both an absent and an empty file count as no
        // shot.
        return !TextUtils.isEmpty(mCameraPath) && new File(mCameraPath).length() > 0;
    }

    private void deleteCameraFile() {
        if (!TextUtils.isEmpty(mCameraPath)) {
            File file = new File(mCameraPath);
            // Only an empty file is deleted, so a real photo at the path is kept.
            if (file.exists() && file.length() == 0) {
                file.delete();
            }
        }
    }

    private String imageSuffix() {
        String format = mConfig.imageFormat;
        if (TextUtils.isEmpty(format)) {
            return ".jpg";
        }
        // Example: png gives .png, and .webp stays .webp.
        return format.startsWith(".") ? format : "." + format;
    }

    /**
     * Canonical paths resolve .. and symbolic links before comparing. The appended separator stops
     * a sibling directory from matching when its name merely starts with the data dir's name. An
     * IOException counts as private, so copyToCache rejects the path.
     */
    private boolean isPrivateFile(String path) {
        try {
            String file = new File(path).getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            return file.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * 复制选中的内容到选图缓存目录, 调用方取得的是普通文件路径
     */
    private String copyToCache(Uri uri) {
        // file: Uris are not copied: the path is returned as is only for an existing regular file
        // outside the app's data dir, and otherwise null.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return null != uri.getPath() && new File(uri.getPath()).isFile() && !isPrivateFile(uri.getPath())
                    ? uri.getPath() : null;
        }
        String suffix = imageSuffix();
        // video/ types get .mp4 and audio/ types .mp3; anything else, including an unknown type,
        // gets the image suffix.
        String type = getContentResolver().getType(uri);
        if (null != type && type.startsWith("video/")) {
            suffix = ".mp4";
        } else if (null != type && type.startsWith("audio/")) {
            suffix = ".mp3";
        }
        File out = new File(PictureFileUtils.getCacheDir(this), "pick_" + UUID.randomUUID().toString() + suffix);
        InputStream in = null;
        OutputStream os = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (null == in) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "Copy picture failed : " + e.getMessage());
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(os);
        }
    }

    /**
     * 按配置裁剪(按比例居中裁剪)及压缩
     */
    private LocalMedia handleMedia(String path) {
        LocalMedia media = new LocalMedia(path, mConfig.mimeType);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // A bounds-only decode reads the size without pixels; for a non-decodable file
        // BitmapFactory reports -1, which drives the non-image test below.
        BitmapFactory.decodeFile(path, bounds);
        media.setWidth(bounds.outWidth);
        media.setHeight(bounds.outHeight);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            // 不是图片(视频等), 原样返回
            return media;
        }
        String current = path;
        // Compression then works on the cropped file when cropping succeeded, and on the original
        // otherwise; a failed step leaves its flag false.
        if (mConfig.enableCrop && mConfig.aspectRatioX > 0 && mConfig.aspectRatioY > 0) {
            String cutPath = crop(path, mConfig.aspectRatioX, mConfig.aspectRatioY);
            if (null != cutPath) {
                media.setCut(true);
                media.setCutPath(cutPath);
                current = cutPath;
            }
        }
        // Size is in whole KB by integer division. Example: 150,000 bytes gives 146, at least the
        // default 100, so it is compressed; 100,000 bytes gives 97 and is not.
        if (mConfig.compress && new File(current).length() / 1024 >= mConfig.minimumCompressSize) {
            String compressPath = compress(current);
            if (null != compressPath) {
                media.setCompressed(true);
                media.setCompressPath(compressPath);
            }
        }
        return media;
    }

    private String crop(String path, int ratioX, int ratioY) {
        Bitmap source = decodeScaled(path);
        if (null == source) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        // Takes the largest centred ratioX:ratioY box. Example: a 1920x1080 bitmap at 1:1 first
        // tries 1920x1920, which is too tall, so it becomes 1080x1080 at x 420, y 0.
        int cropHeight = width * ratioY / ratioX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * ratioX / ratioY;
        }
        Bitmap cut = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
        String out = save(cut, "cut_", 90);
        // createBitmap may return the source itself when the box covers it whole; this check keeps
        // that bitmap from being recycled twice.
        if (cut != source) {
            cut.recycle();
        }
        source.recycle();
        return out;
    }

    private String compress(String path) {
        Bitmap bitmap = decodeScaled(path);
        if (null == bitmap) {
            return null;
        }
        // Always JPEG at quality 80 with a .jpg name, whatever imageFormat says.
        String out = save(bitmap, "compress_", 80);
        bitmap.recycle();
        return out;
    }

    private Bitmap decodeScaled(String path) {
        // 读入内存后解码, 不依赖文件描述符
        byte[] data = readFile(path);
        if (null == data) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Finds the smallest power-of-two sample that brings the longest side to 1920 or less.
        // Example: 4000x3000 tries 4000, 2000, then 1000, so sample 4 decodes about 1000x750.
        // Failed bounds give -1 and keep sample at 1.
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > FLAG_MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static byte[] readFile(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, "Read picture failed : " + e.getMessage());
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private String save(Bitmap bitmap, String prefix, int quality) {
        File out = new File(PictureFileUtils.getCacheDir(this), prefix + UUID.randomUUID().toString() + ".jpg");
        OutputStream os = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            os = new FileOutputStream(out);
            bos.writeTo(os);
            return out.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "Save picture failed : " + e.getMessage());
            return null;
        } finally {
            closeQuietly(os);
        }
    }

    /**
     * No data Intent is set, so obtainMultipleResult gives the caller an empty list.
     */
    private void finishWithCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
