/*
 * Stand-in for the JMessage IM SDK (not served by any registry):
 * cn.jpush.im.android.api.content.ImageContent.
 */
package cn.jpush.im.android.api.content;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Image message content: the image file and its size read from the file.
 */
public class ImageContent extends MediaContent {

    private final int mWidth;
    private final int mHeight;

    private ImageContent(String localPath, int width, int height) {
        super(localPath);
        mWidth = width;
        mHeight = height;
    }

    /**
     * Builds the content at once, e.g. for the peer's side.
     *
     * @throws FileNotFoundException when the file is missing
     */
    public ImageContent(File imageFile) throws FileNotFoundException {
        this(checkImage(imageFile), boundsOf(imageFile)[0], boundsOf(imageFile)[1]);
    }

    private static String checkImage(File imageFile) throws FileNotFoundException {
        if (imageFile == null || !imageFile.isFile()) {
            throw new FileNotFoundException("image file not found: " + imageFile);
        }
        return imageFile.getAbsolutePath();
    }

    private static int[] boundsOf(File imageFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Reads the image size from the file and answers the content on the main thread. A missing
     * or undecodable file answers an error code and null.
     */
    public static void createImageContentAsync(final File imageFile, final CreateImageContentCallback callback) {
        int status = MediaContent.ERROR_FILE_NOT_FOUND;
        String desc = "文件不存在";
        ImageContent content = null;
        if (imageFile != null && imageFile.isFile()) {
            int[] size = boundsOf(imageFile);
            if (size[0] > 0 && size[1] > 0) {
                content = new ImageContent(imageFile.getAbsolutePath(), size[0], size[1]);
                status = 0;
                desc = "成功";
            } else {
                status = 871303;
                desc = "不是图片文件";
            }
        }
        if (callback == null) {
            return;
        }
        final int fStatus = status;
        final String fDesc = desc;
        final ImageContent fContent = content;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(fStatus, fDesc, fContent);
            }
        });
    }

    /**
     * The thumbnail is the image file itself; viewers scale it down.
     */
    public String getLocalThumbnailPath() {
        return getLocalPath();
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void downloadOriginImage(Message message, DownloadCompletionCallback callback) {
        answerFile(getLocalPath(), callback);
    }

    public void downloadThumbnailImage(Message message, DownloadCompletionCallback callback) {
        answerFile(getLocalThumbnailPath(), callback);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }

    /**
     * Answer of createImageContentAsync.
     */
    public abstract static class CreateImageContentCallback {

        public abstract void gotResult(int responseCode, String responseMessage, ImageContent imageContent);
    }
}
