package com.garvavan.merchant.module.main.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 省份地区信息, 含下级城市及县区
 */
public class ProvinceAreaBean implements Serializable {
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
     * 下级城市列表
     */
    private List<CityBean> ranges;
    /**
     * 是否选中(本地使用)
     */
    private boolean selected;
    /**
     * 是否与上次选择相同(本地使用)
     */
    private boolean sameAsLast;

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

    public String getLevelCount() {
        return levelCount;
    }

    public void setLevelCount(String levelCount) {
        this.levelCount = levelCount;
    }

    public List<CityBean> getRanges() {
        return ranges;
    }

    public void setRanges(List<CityBean> ranges) {
        this.ranges = ranges;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSameAsLast() {
        return sameAsLast;
    }

    public void setSameAsLast(boolean sameAsLast) {
        this.sameAsLast = sameAsLast;
    }

    /**
     * 城市信息
     */
    public static class CityBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * 上级在列表中的位置
         */
        private int parentId;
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
         * 下级县区列表
         */
        private List<DistrictBean> ranges;
        /**
         * 是否选中(本地使用)
         */
        private boolean selected;
        /**
         * 是否与上次选择相同(本地使用)
         */
        private boolean sameAsLast;

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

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

        public String getLevelCount() {
            return levelCount;
        }

        public void setLevelCount(String levelCount) {
            this.levelCount = levelCount;
        }

        public List<DistrictBean> getRanges() {
            return ranges;
        }

        public void setRanges(List<DistrictBean> ranges) {
            this.ranges = ranges;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSameAsLast() {
            return sameAsLast;
        }

        public void setSameAsLast(boolean sameAsLast) {
            this.sameAsLast = sameAsLast;
        }

        /**
         * 县区信息
         */
        public static class DistrictBean implements Serializable {
            private static final long serialVersionUID = 1L;

            /**
             * 上级在列表中的位置
             */
            private int parentId;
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

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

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

            public String getLevelCount() {
                return levelCount;
            }

            public void setLevelCount(String levelCount) {
                this.levelCount = levelCount;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
