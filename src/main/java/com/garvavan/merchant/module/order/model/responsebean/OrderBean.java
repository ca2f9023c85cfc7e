/*
 * Holds one order's data and passes it through plain accessors. Status, accept and cancel flags,
 * running type, promotion type and card status are all String codes, matched against the String
 * constants declared here, while money amounts are longs and the discount is a double. The single
 * constructor fills every field except userId and cardStatus, which only setUserId and
 * setCardStatus assign. No accessor validates or derives anything: each getter returns its field
 * as stored and each setter overwrites it. With no no-argument constructor, building an instance
 * in code needs all twenty-one constructor arguments.
 */
package com.garvavan.merchant.module.order.model.responsebean;

public class OrderBean {
    /**
     * Possible orderStatus values, 1 to 7; they are Strings, so test them with equals, because ==
     * compares references and can fail for an equal string built elsewhere.
     */
    public static final String SHOP_ORDER_STATUS_TO_GRAB = "1";
    public static final String SHOP_ORDER_STATUS_TO_CONFIRM = "2";
    public static final String SHOP_ORDER_STATUS_GIVE_UP = "3";
    public static final String SHOP_ORDER_STATUS_TO_PICK = "4";
    public static final String SHOP_ORDER_STATUS_IN_PROGRESS = "5";
    public static final String SHOP_ORDER_STATUS_FINISH = "6";
    public static final String SHOP_ORDER_STATUS_CANCEL = "7";

    /**
     * Values for acceptAvail; the field comments give cancelAvail the same meaning, 1 allowed and
     * 0 not allowed.
     */
    public static final String FLAG_CAN_ACCEPT_ORDER = "1";
    public static final String FLAG_CAN_NOT_ACCEPT_ORDER = "0";
    //    订单进行类型-缴纳订金
    public static final String SHOP_ORDER_RUNNING_TYPE_DEPOSIT = "1";
    //    订单进行类型-未完成
    public static final String SHOP_ORDER_RUNNING_TYPE_NO_COMPLETE = "2";
    //    订单进行类型-待打款
    public static final String SHOP_ORDER_RUNNING_TYPE_TO_PAY = "3";
    /**
     * 订单基本信息1
     */
    //    订单id
    private long orderId;
    //    下单用户id
    private long userId;
    //    订单状态
    private String orderStatus;
    //    下单时间
    private String addTime;
    //    订单地址
    private String addressDetail;
    //    是否可以取消 1 -可以，0-不可以
    private String cancelAvail;
    //    是否可以接单 1 -可以，0-不可以
    private String acceptAvail;
    //    老版如果滴滴，剩余的单量
    private long deposit;

    /**
     * 订单基本信息2
     */
//    服务项目标题
    private String serviceTitle;
    //    服务规格
    private ServiceDetailTypeListBean serviceType;
    //服务价格
    private long totalAmount;
    //已付金额
    private long paidAmount;
    //    服务时间
    private String serviceTime;
    //    联系人
    private String contacter;
    //    联系电话
    private String contactTel;

    /**
     * 订单基本信息3
     */
//    需要补交尾款
    private long toPayAmount;
//    订单进行类型
    private String runnigType;
//    收费剩余金额
    private long remainPayAmount;
//    订单订金费用：预支付金额----旧版承兑订单使用
    private long orderPrePayment;

    /**
     * An int, unlike the String codes above; ORDER_TYPE_PAY_DEPOSIT (1) and ORDER_TYPE_PAY_PRICE
     * (2) below are the int constants that match its type.
     */
    private int servicePriceType;

    public static final String ORDER_SERVICE_TYPE_REMOTE = "3";

    public static final int ORDER_TYPE_PAY_DEPOSIT = 1;

    public static final int ORDER_TYPE_PAY_PRICE = 2;

    //////营销字段

    public static final String ORDER_PROMOTION_TYPE_VIP = "1";

    public static final String ORDER_PROMOTION_TYPE_NONE = "0";

    /**
     * Match against ORDER_PROMOTION_TYPE_VIP ("1") or ORDER_PROMOTION_TYPE_NONE ("0") with equals,
     * since all three are Strings.
     */
    private String promotionType;

    /**
     * The only floating-point field; this class does no arithmetic with it or with the long
     * amounts, so applying it to totalAmount is left to callers.
     */
    private double discount;


    /**
     * 兑换券相关数据
     */

    //    兑换券状态:1-待使用，2-已使用，3-已作废
    private String cardStatus;

    /**
     * The constructor takes no card status, so objects built with it hold null here until
     * setCardStatus runs. Set values compare with SHOP_ORDER_CARD_TYPE_WAIT ("1"),
     * SHOP_ORDER_CARD_TYPE_DONE ("2") or SHOP_ORDER_CARD_TYPE_NONE ("3").
     */
    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    /**
     * Parameters follow field declaration order but skip userId and cardStatus, which therefore
     * start at 0 and null. Many neighbouring parameters share a type, such as the String run from
     * addTime to acceptAvail or the longs totalAmount and paidAmount, so swapped arguments still
     * compile and silently store values in the wrong fields.
     */
    public OrderBean(long orderId, String orderStatus, String addTime, String addressDetail, String cancelAvail,
                     String acceptAvail, long deposit, String serviceTitle, ServiceDetailTypeListBean serviceType,
                     long totalAmount, long paidAmount, String serviceTime, String contacter,
                     String contactTel, long toPayAmount, String runnigType, long remainPayAmount,
                     long orderPrePayment, int servicePriceType, String promotionType, double discount) {
        this.orderId = orderId;
        this.orderStatus = orderStatus;
        this.addTime = addTime;
        this.addressDetail = addressDetail;
        this.cancelAvail = cancelAvail;
        this.acceptAvail = acceptAvail;
        this.deposit = deposit;
        this.serviceTitle = serviceTitle;
        this.serviceType = serviceType;
        this.totalAmount = totalAmount;
        this.paidAmount = paidAmount;
        this.serviceTime = serviceTime;
        this.contacter = contacter;
        this.contactTel = contactTel;
        this.toPayAmount = toPayAmount;
        this.runnigType = runnigType;
        this.remainPayAmount = remainPayAmount;
        this.orderPrePayment = orderPrePayment;
        this.servicePriceType = servicePriceType;
        this.promotionType = promotionType;
        this.discount = discount;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    /**
     * Returns the 1/0 String as stored, not a boolean; a null or any other value is neither
     * allowed nor refused by this class.
     */
    public String getCancelAvail() {
        return cancelAvail;
    }

    public void setCancelAvail(String cancelAvail) {
        this.cancelAvail = cancelAvail;
    }

    /**
     * Compare with FLAG_CAN_ACCEPT_ORDER or FLAG_CAN_NOT_ACCEPT_ORDER using equals.
     */
    public String getAcceptAvail() {
        return acceptAvail;
    }

    public void setAcceptAvail(String acceptAvail) {
        this.acceptAvail = acceptAvail;
    }

    public long getDeposit() {
        return deposit;
    }

    public void setDeposit(long deposit) {
        this.deposit = deposit;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    /**
     * Returns the held reference itself, so changes made through it show up in this order; it is
     * null if null was passed in.
     */
    public ServiceDetailTypeListBean getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceDetailTypeListBean serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Amounts are returned as stored; the class never keeps totalAmount, paidAmount, toPayAmount
     * and remainPayAmount consistent with one another, so callers must not assume, for example,
     * that total minus paid equals the remainder.
     */
    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public long getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(long paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getContacter() {
        return contacter;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public long getToPayAmount() {
        return toPayAmount;
    }

    public void setToPayAmount(long toPayAmount) {
        this.toPayAmount = toPayAmount;
    }

    /**
     * Compare with SHOP_ORDER_RUNNING_TYPE_DEPOSIT ("1"), SHOP_ORDER_RUNNING_TYPE_NO_COMPLETE
     * ("2") or SHOP_ORDER_RUNNING_TYPE_TO_PAY ("3") using equals.
     */
    public String getRunnigType() {
        return runnigType;
    }

    public void setRunnigType(String runnigType) {
        this.runnigType = runnigType;
    }

    public long getRemainPayAmount() {
        return remainPayAmount;
    }

    public void setRemainPayAmount(long remainPayAmount) {
        this.remainPayAmount = remainPayAmount;
    }

    public long getOrderPrePayment() {
        return orderPrePayment;
    }

    public void setOrderPrePayment(long orderPrePayment) {
        this.orderPrePayment = orderPrePayment;
    }

    public int getServicePriceType() {
        return servicePriceType;
    }

    public void setServicePriceType(int servicePriceType) {
        this.servicePriceType = servicePriceType;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    /**
     * Returns the double without rounding, so fractional values pass through unchanged.
     */
    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    /**
     * userId has no constructor parameter, so it reads 0 on constructed objects until setUserId
     * runs.
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    //    兑换券状态:1-待使用，2-已使用，3-已作废

    /**
     * 状态为已完成
     */
    public static final String SHOP_ORDER_CARD_TYPE_DONE = "2";

    /**
     * 等待自提
     */
    public static final String SHOP_ORDER_CARD_TYPE_WAIT = "1";

//    已作废

    public static final String SHOP_ORDER_CARD_TYPE_NONE = "3";

}
