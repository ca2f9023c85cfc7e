/*
 * Weekday option with a fixed name and id and a selected flag that can change. Enabled has a
 * getter but no setter, so it is fixed once the bean is constructed.
 */
package com.garvavan.merchant.module.service.model.responsebean;

/**
 * 服务可用星期选项，id 1 到 7 对应周一到周日
 */
public class WeekBean {
    //名称
    private String name;
    //星期id
    private Integer id;
    //是否选中
    private boolean isSelected;
    //是否可选
    private boolean isEnable;

    /**
     * Shorthand constructor that starts the option unselected and enabled.
     */
    public WeekBean(String name, int id) {
        this(name, id, false, true);
    }

    public WeekBean(String name, int id, boolean isSelected, boolean isEnable) {
        this.name = name;
        // The int argument is boxed into the Integer field, so getId never returns null for beans
        // built by these constructors.
        this.id = id;
        this.isSelected = isSelected;
        this.isEnable = isEnable;
    }

    public String getName() {
        return name;
    }

    public Integer getId() {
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
}
