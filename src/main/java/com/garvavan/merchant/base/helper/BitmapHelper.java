/*
 * Compresses images for upload on one background thread, delivers the resulting file list on the
 * main thread, and saves bitmaps as JPEG files. Two static slots hold the current task of
 * compressImages and of compressImagesWithParams; starting a new task through the same entry
 * cancels the previous one. Both kinds still run one after another on the shared single-thread
 * executor. Each image is downsampled by powers of two until its longest side is at most 1920
 * pixels and encoded at quality 80. When a target size is given, it is re-encoded at lower quality
 * until it fits.
 */
package com.garvavan.merchant.base.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.garvavan.loglib.Logger;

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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 图片处理帮助类: 上传前压缩图片(后台线程), 保存Bitmap到本地
 */
public class BitmapHelper {
    /**
     * 压缩后最长边的像素上限
     */
    private static final int FLAG_MAX_SIDE = 1920;
    /**
     * 默认压缩质量
     */
    private static final int FLAG_DEFAULT_QUALITY = 80;
    /**
     * 按大小压缩时的最低质量
     */
    private static final int FLAG_MIN_QUALITY = 10;

    /**
     * A single thread, so a queued task waits until the task before it finishes.
     */
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private static CompressTask sCompressTask;
    /**
     * Kept apart from sCompressTask, so the two entry points never cancel each other.
     */
    private static CompressTask sCompressParamsTask;

    /**
     * 压缩图片(默认大小), 回调在主线程
     *
     * @param pathList 图片路径
     * @param listener 回调
     */
    public static void compressImages(ArrayList<String> pathList, OnCompressImagesListener listener) {
        ArrayList<CompressBean> params = new ArrayList<>();
        if (null != pathList) {
            for (String path : pathList) {
                CompressBean bean = new CompressBean();
                bean.setFilePath(path);
                // Size 0 means no target, so compress encodes once at the default quality.
                bean.setSize(0);
                params.add(bean);
            }
        }
        // The earlier task's listener gets onCancel before the new task's onPreExecute.
        cancelCompressImages();
        sCompressTask = startCompress(params, listener);
    }

    /**
     * 按各自目标大小压缩图片, 回调在主线程
     *
     * @param params   压缩参数
     * @param listener 回调
     */
    public static void compressImagesWithParams(ArrayList<CompressBean> params, OnCompressImagesListener listener) {
        cancelCompressImagesWithParams();
        sCompressParamsTask = startCompress(params, listener);
    }

    /**
     * 取消compressImages发起的压缩
     */
    public static void cancelCompressImages() {
        if (null != sCompressTask) {
            sCompressTask.cancel();
            sCompressTask = null;
        }
    }

    /**
     * 取消compressImagesWithParams发起的压缩
     */
    public static void cancelCompressImagesWithParams() {
        if (null != sCompressParamsTask) {
            sCompressParamsTask.cancel();
            sCompressParamsTask = null;
        }
    }

    /**
     * 保存bitmap到本地(jpg)
     *
     * @param dir      目录
     * @param bitmap   图片
     * @param fileName 文件名(不含后缀)
     * @return 文件路径, 失败返回null
     */
    public static String saveBitmapToLocal(String dir, Bitmap bitmap, String fileName) {
        if (null == bitmap || null == dir) {
            return null;
        }
        File folder = new File(dir);
        // Returns null when the directory is missing and cannot be created.
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        // An existing file with the same name is overwritten.
        File file = new File(folder, fileName + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Saved at quality 90, above the compression default of 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.e("Save bitmap failed : " + e.getMessage());
            return null;
        } finally {
            closeQuietly(out);
        }
    }

    private static CompressTask startCompress(ArrayList<CompressBean> params, OnCompressImagesListener listener) {
        final CompressTask task = new CompressTask(params, listener);
        // onPreExecute runs on the calling thread before the task is queued.
        if (null != listener) {
            listener.onPreExecute();
        }
        task.mFuture = sExecutor.submit(task);
        return task;
    }

    /**
     * 压缩单张图片, 失败时返回原文件
     */
    static File compressFile(String path, int sizeKb) {
        File source = new File(path);
        try {
            // Any Throwable, including OutOfMemoryError while decoding, gives back the source
            // file. The result list therefore holds one file for each non-null path.
            return compress(source, sizeKb);
        } catch (Throwable e) {
            // 压缩失败时上传原图
            Logger.e("Compress image failed : " + e);
            return source;
        }
    }

    private static File compress(File source, int sizeKb) throws IOException {
        // 读入内存后解码, 不依赖文件描述符
        byte[] data = readFile(source);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads width and height without allocating pixels. Non-positive
        // sizes mean the data is not a decodable image, so the source is returned.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return source;
        }
        int sample = 1;
        // Example: for 4000x3000, sample 1 gives 4000 > 1920, sample 2 gives 2000 > 1920, and
        // sample 4 gives 1000, so the decoded bitmap is 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > FLAG_MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (null == bitmap) {
            return source;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = FLAG_DEFAULT_QUALITY;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        if (sizeKb > 0) {
            // Size is measured in whole KB by integer division, so 200.9 KB passes a 200 KB
            // target. Quality steps down 80, 70 and so on to 10; the result at 10 is kept even if
            // it is still too large.
            while (bos.size() / 1024 > sizeKb && quality > FLAG_MIN_QUALITY) {
                quality -= 10;
                bos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            }
        }
        // The encoded bytes are already in bos, so the bitmap can be freed before writing.
        bitmap.recycle();
        File dir = new File(FileHelper.TEMP_PATH);
        if (!dir.exists() && !dir.mkdirs()) {
            return source;
        }
        // A random name gives each run its own output file.
        File out = new File(dir, "compress_" + UUID.randomUUID().toString() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            // A write failure throws IOException, and compressFile turns that into the source
            // file.
            bos.writeTo(os);
            return out;
        } finally {
            closeQuietly(os);
        }
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            closeQuietly(in);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 压缩任务, 后台执行, 主线程回调
     */
    private static class CompressTask implements Runnable {
        private final ArrayList<CompressBean> mParams;
        private final OnCompressImagesListener mListener;
        private volatile boolean isCancelled;
        private volatile boolean isFinished;
        private Future<?> mFuture;

        CompressTask(ArrayList<CompressBean> params, OnCompressImagesListener listener) {
            this.mParams = null == params ? new ArrayList<CompressBean>() : params;
            this.mListener = listener;
        }

        /**
         * Cancellation is checked between images, so an image already being compressed is
         * finished. An empty or all-null parameter list still posts an empty file list.
         */
        @Override
        public void run() {
            final List<File> files = new ArrayList<>();
            for (CompressBean bean : mParams) {
                if (isCancelled) {
                    return;
                }
                if (null != bean && null != bean.getFilePath()) {
                    files.add(compressFile(bean.getFilePath(), bean.getSize()));
                }
            }
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again here because cancel may come after compression ends but before
                    // this post runs. In that case onPostExecute never follows onCancel.
                    if (isCancelled) {
                        return;
                    }
                    // Marks delivery so a later cancel does nothing and fires no onCancel.
                    isFinished = true;
                    if (null != mListener) {
                        mListener.onPostExecute(files);
                    }
                }
            });
        }

        void cancel() {
            if (isCancelled || isFinished) {
                return;
            }
            isCancelled = true;
            if (null != mFuture) {
                // true interrupts the worker thread if it is running, or removes the task if it
                // has not started.
                mFuture.cancel(true);
            }
            if (null != mListener) {
                // onCancel runs on the thread that called cancel.
                mListener.onCancel();
            }
        }
    }

    /**
     * 压缩回调
     */
    public interface OnCompressImagesListener {
        void onPreExecute();

        void onCancel();

        void onPostExecute(List<File> files);
    }
}
