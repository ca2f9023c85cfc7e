/*
 * Serializable holder pairing an image file path with a target compressed size; only getters and
 * setters, with no validation, so size accepts any int.
 */
package com.garvavan.merchant.base.helper;

import java.io.Serializable;

/**
 * 图片压缩参数: 文件路径及压缩目标大小(KB, 0为默认大小)
 */
public class CompressBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String filePath;
    private int size;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
