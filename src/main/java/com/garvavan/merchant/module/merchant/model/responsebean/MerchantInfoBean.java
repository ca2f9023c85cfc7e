/*
 * Summary of a merchant: id, logo, store name, certification and completion status, shelf status,
 * ratings, VIP flag, VIP end time and remaining refresh count. Besides the plain accessors, three
 * methods turn raw codes into booleans by comparing them with the class constants:
 * hasCompleteStatus, isDownShelfStatus and isVip. The status codes are ints, except
 * completeStatus, which is compared as the string "1".
 */
package com.garvavan.merchant.module.merchant.model.responsebean;

public class MerchantInfoBean {
    /**
     * item状态：未认证
     */
    public static final int FLAG_STATUS_NONE = 1;
    /**
     * item状态：认证中
     */
    public static final int FLAG_STATUS_DOING = 2;
    /**
     * item状态：认证失败
     */
    public static final int FLAG_STATUS_FAILED = 3;
    /**
     * item状态：认证成功
     */
    public static final int FLAG_STATUS_DONE = 4;
    /**
     * 商品-上架状态
     */
    public static final int FLAG_SHELF_STATUS_UP = 1;
    /**
     * 商品-下架状态
     */
    public static final int FLAG_SHELF_STATUS_DOWN = 0;
    /**
     * vip标志位
     */
    public static final int FLAG_MERCHANT_VIP = 1;
    /**
     * Compared by string equality, so "1" matches but " 1" or "01" do not.
     */
    public static final String FLAG_STATUS_COMPLETE = "1";

    private long merchantId;
    private String logoUrl;
    private String stroeName;
    /**
     * 认证完成状态
     */
    private String completeStatus;
    /**
     * 认证状态  1：未认证 2：认证中 3：认证失败 4：认证成功
     */
    private int checkStatus;
    /**
     * 是否在售 0：下架 1：上架
     */
    private int shelfStatus;
    /**
     * 好评率 %
     */
    private String praiseRate;
    /**
     * 综合评分
     */
    private String praisScore;
    private int isVip;
    private String validateEndTime;
    /**
     * 剩余刷新次数
     */
    private int leftRefreshNum;

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Defaults to 0, which matches none of the FLAG_STATUS codes 1 to 4.
     */
    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * The accessor names follow the field name stroeName exactly, so anything mapping this
     * property by name must use that spelling.
     */
    public String getStroeName() {
        return stroeName;
    }

    public void setStroeName(String stroeName) {
        this.stroeName = stroeName;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public String getPraisScore() {
        return praisScore;
    }

    public void setPraisScore(String praisScore) {
        this.praisScore = praisScore;
    }

    public String getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }

    /**
     * The null check runs first, so a missing status gives false instead of throwing; "1" gives
     * true, while "0" or null give false.
     */
    public boolean hasCompleteStatus(){
        return null != this.completeStatus && this.completeStatus.equals(FLAG_STATUS_COMPLETE);
    }

    public int getShelfStatus() {
        return shelfStatus;
    }

    public void setShelfStatus(int shelfStatus) {
        this.shelfStatus = shelfStatus;
    }

    /**
     * 是否是下架状态
     * @return 是 or not
     */
    public boolean isDownShelfStatus(){
        // An unset shelfStatus is 0, which equals FLAG_SHELF_STATUS_DOWN, so a freshly created
        // bean counts as off the shelf.
        return this.shelfStatus == FLAG_SHELF_STATUS_DOWN;
    }

    /**
     * Only exactly 1 counts as VIP, so 0, 2 or a field that was never set all give false; getIsVip
     * below returns the raw code.
     */
    public boolean isVip() {
        return isVip == FLAG_MERCHANT_VIP;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * The end time is kept as text, and this class neither parses it nor compares it with the
     * current time.
     */
    public String getValidateEndTime() {
        return validateEndTime;
    }

    public void setValidateEndTime(String validateEndTime) {
        this.validateEndTime = validateEndTime;
    }

    /**
     * Defaults to 0 when unset, and no lower bound is enforced.
     */
    public int getLeftRefreshNum() {
        return leftRefreshNum;
    }

    public void setLeftRefreshNum(int leftRefreshNum) {
        this.leftRefreshNum = leftRefreshNum;
    }
}
