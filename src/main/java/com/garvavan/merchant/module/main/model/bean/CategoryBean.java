/*
 * Three-level service category tree. A top category holds SecondSortBean children in ranges, and
 * each of those holds ThirdSortBean children in its own ranges. Every level is Serializable with
 * its own serialVersionUID, so the whole tree can be written as one object. Only the top level
 * carries an icon path and the client-side flags noEditable and selected; the lower levels hold
 * just an id and a name. A ranges list is null when it has not been set, so walking the tree needs
 * null checks at each level.
 */
package com.garvavan.merchant.module.main.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务分类(一级), 含二级及三级分类
 */
public class CategoryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 分类id
     */
    private long id;
    /**
     * 分类名称
     */
    private String categoryName;
    /**
     * 分类图标地址
     */
    private String path;
    /**
     * 二级分类列表
     */
    private List<SecondSortBean> ranges;
    /**
     * 是否不可编辑(本地使用)
     */
    private boolean noEditable;
    /**
     * 是否选中(本地使用)
     */
    private boolean selected;

    /**
     * The id is a long that reads 0 when never set.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * bean.
     */
    public List<SecondSortBean> getRanges() {
        return ranges;
    }

    public void setRanges(List<SecondSortBean> ranges) {
        this.ranges = ranges;
    }

    /**
     * The flag is named in the negative, so true means the category is locked against editing, and
     * the default false means editable.
     */
    public boolean isNoEditable() {
        return noEditable;
    }

    public void setNoEditable(boolean noEditable) {
        this.noEditable = noEditable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 二级分类
     */
    public static class SecondSortBean implements Serializable {
        /**
         * Nested classes do not inherit the outer serialVersionUID, so each level declares its
         * own.
         */
        private static final long serialVersionUID = 1L;

        private long id;
        private String categoryName;
        /**
         * 三级分类列表
         */
        private List<ThirdSortBean> ranges;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        /**
         * Null when no third-level entries were set for this second-level category.
         */
        public List<ThirdSortBean> getRanges() {
            return ranges;
        }

        public void setRanges(List<ThirdSortBean> ranges) {
            this.ranges = ranges;
        }

        /**
         * 三级分类
         */
        public static class ThirdSortBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private long id;
            private String categoryName;

            /**
             * Third-level entries are leaves, with no ranges list below them.
             */
            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }
        }
    }
}
