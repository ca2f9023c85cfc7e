/*
 * Response model for a membership page that combines one MerchantInfoBean with three lists: rights
 * as VipRights, membership goods as VipGoods and refresh packages as RefreshGoods. The three
 * nested classes are static, so each can be created without an outer instance. Prices in both
 * goods classes are whole cents held in long. The getters return the stored list or object itself,
 * without copying. The FLAG_AD_RIGHT_NUM constants give the four right-type codes 1 to 4, but no
 * field in this class is compared against them.
 */
package com.garvavan.merchant.module.merchant.model.responsebean;

import java.util.List;

public class MemberCenterBean {
    /**
     * 权益类型，仅平台权益
     */
    public static final int FLAG_AD_RIGHT_NUM_FOUR = 4;
    /**
     * 权益类型，平台权益，含服务权益
     */
    public static final int FLAG_AD_RIGHT_NUM_THREE = 3;
    /**
     * 权益类型，服务权益
     */
    public static final int FLAG_AD_RIGHT_NUM_TWO = 2;
    /**
     * 权益类型，服务权益，含标签
     */
    public static final int FLAG_AD_RIGHT_NUM_ONE = 1;

    /**
     * Stays null until setMerchantInfoBean is called, because no constructor fills it.
     */
    private MerchantInfoBean merchantInfoBean;
    /**
     * Each list is null until its setter runs, and callers that iterate it need to allow for that.
     */
    private List<VipRights> vipRights;
    private List<VipGoods> vipGoods;
    private List<RefreshGoods> refreshGoods;

    public MerchantInfoBean getMerchantInfoBean() {
        return merchantInfoBean;
    }

    public void setMerchantInfoBean(MerchantInfoBean merchantInfoBean) {
        this.merchantInfoBean = merchantInfoBean;
    }

    public List<VipRights> getVipRights() {
        return vipRights;
    }

    public void setVipRights(List<VipRights> vipRights) {
        this.vipRights = vipRights;
    }

    public List<VipGoods> getVipGoods() {
        return vipGoods;
    }

    public void setVipGoods(List<VipGoods> vipGoods) {
        this.vipGoods = vipGoods;
    }

    public List<RefreshGoods> getRefreshGoods() {
        return refreshGoods;
    }

    public void setRefreshGoods(List<RefreshGoods> refreshGoods) {
        this.refreshGoods = refreshGoods;
    }

    /**
     * One right entry: an id, title, description and image, plus two display values, size and
     * isSelect, that are kept on the same object.
     */
    public static class VipRights{

        /**
         * 1：vip,
         * 2：开通会员 title：特许权益
         */
        private long id;
        /**
         * VIP专属标签
         */
        private String vipRightsTitle;
        private String vipRightsDesc;
        private String vipRightsImg;
        /**
         * 每行显示数量
         */
        private int size;
        /**
         * 是否自己选中
         */
        private boolean isSelect;

        /**
         * The id is a long, and per the field comment the values 1 and 2 select different kinds of
         * entry.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getVipRightsTitle() {
            return vipRightsTitle;
        }

        public void setVipRightsTitle(String vipRightsTitle) {
            this.vipRightsTitle = vipRightsTitle;
        }

        public String getVipRightsDesc() {
            return vipRightsDesc;
        }

        public void setVipRightsDesc(String vipRightsDesc) {
            this.vipRightsDesc = vipRightsDesc;
        }

        public String getVipRightsImg() {
            return vipRightsImg;
        }

        public void setVipRightsImg(String vipRightsImg) {
            this.vipRightsImg = vipRightsImg;
        }

        /**
         * Returns 0 when the size was never set, since int fields default to zero.
         */
        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        /**
         * Returns false until setSelect(true) is called, since boolean fields default to false.
         */
        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The parameter is named select while the field is isSelect, so the explicit assignment is
         * needed for the value to be kept.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    /**
     * One membership good. goodsType uses 1 for a package and 2 for a count-based item, and both
     * prices are in cents.
     */
    public static class VipGoods{
        private long id;
        /**
         * 1-套餐 2-次数
         */
        private int goodsType;
        private String goodsTypeDesc;
        /**
         * 售价（单位分）
         */
        private long price;
        /**
         * 会员售价（单位分）
         */
        private long vipPrice;
        /**
         * 赠送刷新次数
         */
        private long giveRefreshNum;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public String getGoodsTypeDesc() {
            return goodsTypeDesc;
        }

        public void setGoodsTypeDesc(String goodsTypeDesc) {
            this.goodsTypeDesc = goodsTypeDesc;
        }

        /**
         * The value is in cents, so 2990 stands for 29.90.
         */
        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        /**
         * Also in cents and set independently of price; the class does not check that it is lower.
         */
        public long getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(long vipPrice) {
            this.vipPrice = vipPrice;
        }

        /**
         * A long here but an int in RefreshGoods, so moving a value from this class to that one
         * needs an explicit narrowing cast.
         */
        public long getGiveRefreshNum() {
            return giveRefreshNum;
        }

        public void setGiveRefreshNum(long giveRefreshNum) {
            this.giveRefreshNum = giveRefreshNum;
        }
    }

    /**
     * One refresh package with a base price and a VIP price in cents, a count of gift refreshes,
     * and two flags, isVip and isSelect, that both start false.
     */
    public static class RefreshGoods{

        /**
         * 套餐id
         */
        private long id;
        /**
         * 原价 单位分
         */
        private long price;
        /**
         * VIP价  单位是分
         */
        private long vipPrice;
        /**
         * 赠送刷新次数
         */
        private int giveRefreshNum;

        private boolean isVip;
        /**
         * 是否自己选中
         */
        private boolean isSelect;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * Cents, so a price of 600 with a vipPrice of 500 means 6.00 against 5.00.
         */
        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public long getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(long vipPrice) {
            this.vipPrice = vipPrice;
        }

        /**
         * An int here, unlike the long used for the same name in VipGoods.
         */
        public int getGiveRefreshNum() {
            return giveRefreshNum;
        }

        public void setGiveRefreshNum(int giveRefreshNum) {
            this.giveRefreshNum = giveRefreshNum;
        }

        /**
         * The getter uses the is-prefix and the setter is setVip, so JavaBeans introspection sees
         * a boolean property named vip.
         */
        public boolean isVip() {
            return isVip;
        }

        public void setVip(boolean vip) {
            isVip = vip;
        }

        /**
         * Returns false for a new object until setSelect(true) marks it.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }


}
