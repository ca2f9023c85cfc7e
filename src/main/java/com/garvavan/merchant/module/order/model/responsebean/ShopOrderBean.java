/*
 * Holds one shop order's data through plain getters and setters, with the same status, flag and
 * running-type String constants and the same core fields as OrderBean. It has no userId,
 * servicePriceType, promotion or card-status data, and declares no constructor. The default
 * constructor therefore leaves every String field and serviceType null and every amount 0 until a
 * setter runs. Each getter returns its field as stored and each setter overwrites it without
 * checks.
 */
package com.garvavan.merchant.module.order.model.responsebean;

public class ShopOrderBean {
    /**
     * Possible orderStatus values, the same as in OrderBean; being Strings, they must be compared
     * with equals rather than ==.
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
//    订单订金费用：预支付金额
    private long orderPrePayment;

    /**
     * Reads 0 on a fresh instance until setOrderId is called, because no constructor sets it.
     */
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

    public String getCancelAvail() {
        return cancelAvail;
    }

    public void setCancelAvail(String cancelAvail) {
        this.cancelAvail = cancelAvail;
    }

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
     * Returns the held ServiceDetailTypeListBean reference, so changes made through it affect this
     * order; it is null unless set.
     */
    public ServiceDetailTypeListBean getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceDetailTypeListBean serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Amounts are independent longs; nothing here keeps totalAmount, paidAmount, toPayAmount and
     * remainPayAmount consistent with one another.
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
     * Compare with the SHOP_ORDER_RUNNING_TYPE_ constants ("1", "2", "3") using equals; on a fresh
     * instance it is null, so call equals on the constant, not on this value.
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

    /**
     * A separate long from deposit; the class keeps no link between the two, so setting one never
     * changes the other.
     */
    public long getOrderPrePayment() {
        return orderPrePayment;
    }

    public void setOrderPrePayment(long orderPrePayment) {
        this.orderPrePayment = orderPrePayment;
    }
}
