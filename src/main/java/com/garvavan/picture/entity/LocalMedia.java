/*
 * Serializable value returned in the picker result Intent. It holds the picked file's path,
 * optional crop and compress outputs each with a flag, the PictureMimeType code and the pixel
 * size.
 */
package com.garvavan.picture.entity;

import java.io.Serializable;

/**
 * 选中的本地媒体: 原图路径, 裁剪路径, 压缩路径
 */
public class LocalMedia implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 原图(应用缓存中的副本)路径
     */
    private String path;
    /**
     * 裁剪后路径
     */
    private String cutPath;
    /**
     * 压缩后路径
     */
    private String compressPath;
    /**
     * The selector sets these flags only together with the matching path.
     */
    private boolean isCut;
    private boolean compressed;
    private int mimeType;
    /**
     * Pixel size from a bounds-only decode of the original file: -1 when it is not a decodable
     * image, and 0 if never set.
     */
    private int width;
    private int height;

    public LocalMedia() {
    }

    /**
     * Used by the selector for each item, with the type taken from the config rather than from the
     * file.
     */
    public LocalMedia(String path, int mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
