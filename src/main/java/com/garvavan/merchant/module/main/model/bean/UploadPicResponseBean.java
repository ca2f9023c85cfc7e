/*
 * Wraps the list of per-image upload results; the list is held by reference and is null until set.
 */
package com.garvavan.merchant.module.main.model.bean;

import java.util.ArrayList;

/**
 * 上传图片回复类
 */

public class UploadPicResponseBean {
    private ArrayList<UploadResponseBean> list;

    public ArrayList<UploadResponseBean> getList() {
        return list;
    }

    public void setList(ArrayList<UploadResponseBean> list) {
        this.list = list;
    }
}
