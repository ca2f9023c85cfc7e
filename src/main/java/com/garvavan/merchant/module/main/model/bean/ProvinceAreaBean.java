/*
 * Province node of an area tree built on AreaBean. A province holds CityBean entries in ranges,
 * and each city holds DistrictBean entries in its own ranges. Cities and districts record
 * parentId, which per its comment is the parent's position in a list rather than an id, so it
 * stays valid only while that list keeps its order. Provinces and cities also keep a client-side
 * sameAsLast flag.
 */
package com.garvavan.merchant.module.main.model.bean;

import java.util.List;

/**
 * 省份地区信息, 含下级城市及县区
 */
public class ProvinceAreaBean extends AreaBean {
    private static final long serialVersionUID = 1L;

    /**
     * 下级城市列表
     */
    private List<CityBean> ranges;
    /**
     * 是否与上次选择相同(本地使用)
     */
    private boolean sameAsLast;

    /**
     * The field is named ranges at every level but typed differently: cities here and districts in
     * CityBean.
     */
    public List<CityBean> getRanges() {
        return ranges;
    }

    public void setRanges(List<CityBean> ranges) {
        this.ranges = ranges;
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
    public static class CityBean extends AreaBean {
        private static final long serialVersionUID = 1L;

        /**
         * 上级在列表中的位置
         */
        private int parentId;
        /**
         * 下级县区列表
         */
        private List<DistrictBean> ranges;
        /**
         * 是否与上次选择相同(本地使用)
         */
        private boolean sameAsLast;

        /**
         * This is an int index. An unset value reads 0, which is also the first position, so it
         * silently points at the first parent.
         */
        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public List<DistrictBean> getRanges() {
            return ranges;
        }

        public void setRanges(List<DistrictBean> ranges) {
            this.ranges = ranges;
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
        public static class DistrictBean extends AreaBean {
            private static final long serialVersionUID = 1L;

            /**
             * 上级在列表中的位置
             */
            private int parentId;

            /**
             * The same position rule applies here, relative to the list of cities.
             */
            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }
        }
    }
}
