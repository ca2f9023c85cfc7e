/*
 * Selectable service-method option. Its name and id are fixed at construction, while the selected
 * and enabled flags have setters and can change afterwards.
 */
package com.garvavan.merchant.module.service.model.responsebean;

/**
 * 服务方式选项：上门 1、到店 2、远程 3
 */
public class MethodBean {
    //名称
    private String name;
    //服务方式id
    private int id;
    //是否选中
    private boolean isSelected;
    //是否可选
    private boolean isEnable;

    /**
     * All four values must be given; this constructor supplies no default for selected or enabled.
     */
    public MethodBean(String name, int id, boolean isSelected, boolean isEnable) {
        this.name = name;
        this.id = id;
        this.isSelected = isSelected;
        this.isEnable = isEnable;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
