/*
 * Serializable area entry shared by the province, city and district levels. Coordinates, level,
 * type id and child count are kept as strings, so callers parse them themselves. selected is
 * client-side picking state, but it is an ordinary field, so it is serialized along with the rest.
 */
package com.garvavan.merchant.module.main.model.bean;

import java.io.Serializable;

/**
 * 省、市、县区共有的地区信息
 */
public class AreaBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 地区id
     */
    private String id;
    /**
     * 名称
     */
    private String name;
    /**
     * 行政区划编码
     */
    private String adcode;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 级别
     */
    private String level;
    /**
     * 类型id
     */
    private String typeId;
    /**
     * 下级数量
     */
    private String levelCount;
    /**
     * 是否选中(本地使用)
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    /**
     * The value is text, so a null or empty latitude must be handled before it is parsed into a
     * number.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * The child count is a string too, so any numeric comparison needs parsing first.
     */
    public String getLevelCount() {
        return levelCount;
    }

    public void setLevelCount(String levelCount) {
        this.levelCount = levelCount;
    }

    /**
     * false for every newly built bean until a picker sets it.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
