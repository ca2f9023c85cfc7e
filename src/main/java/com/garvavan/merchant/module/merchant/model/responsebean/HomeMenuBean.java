/*
 * Serializable description of one home menu entry: an id, a display name, a picture URL, a jump
 * URL and an int isNew flag. MENU_NEW is the value 1, defined next to that flag.
 */
package com.garvavan.merchant.module.merchant.model.responsebean;

import java.io.Serializable;

public class HomeMenuBean implements Serializable {
    public static final int MENU_NEW = 1;

    @SuppressWarnings("unused")
    private static final long serialVersionUID = -5382983872669279166L;

    private long functionId;
    private String functionName;
    private String functionPictureUrl;
    private String jumpUrl;
    /**
     * Held as an int rather than a boolean, so a bean whose flag was never set holds 0, which
     * differs from MENU_NEW.
     */
    private int isNew;

    public long getFunctionId() {
        return functionId;
    }

    public void setFunctionId(long functionId) {
        this.functionId = functionId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionPictureUrl() {
        return functionPictureUrl;
    }

    public void setFunctionPictureUrl(String functionPictureUrl) {
        this.functionPictureUrl = functionPictureUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * Returns the raw code, and comparing it with MENU_NEW is left to the caller.
     */
    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }
}
