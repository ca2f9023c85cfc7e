/*
 * Pricing-unit model with an id and a name, where the name also serves as the text shown to users.
 */
package com.garvavan.merchant.module.service.model.responsebean;

/**
 * 服务计价单位
 */
public class ServiceUnitBean {
    //单位id
    private int unitId;
    //单位名称
    private String unitName;

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * 选择器显示的文字
     */
    @Override
    public String toString() {
        // Returning unitName lets any list or picker that displays toString show the unit
        // directly; a null name makes this return null.
        return unitName;
    }
}
