/*
 * One page of the service list response: the services, the token for the next page, the merchant's
 * contract signing state and an agent phone number.
 */
package com.garvavan.merchant.module.service.model.responsebean;

import java.util.ArrayList;

public class ServiceListBean {
    /**
     * Values for signStatus. An unset signStatus reads 0, the same as CONTRACT_MATURITY, so a
     * missing value cannot be told apart from an expired contract.
     */
    public static final int CONTRACT_MATURITY = 0;
    public static final int CONTRACT_RESIGNING = 1;
    public static final int CONTRACT_WAITING_SIGN = 2;
    public static final int CONTRACT_SIGNED = 3;
    // 服务集合
    private ArrayList<ServiceBean> list;
    // 下一页需要携带的参数
    private String nextPageParams;
    // 签约情况 0 已到期 1 需要重新签约 2 待签约 3 已签约
    private int signStatus;
    // 代理商电话
    private String agentTelephone;

    public ArrayList<ServiceBean> getList() {
        return list;
    }

    public void setList(ArrayList<ServiceBean> list) {
        this.list = list;
    }

    /**
     * Same name and type as ServiceListReqBean's nextPageParams field.
     */
    public String getNextPageParams() {
        return nextPageParams;
    }

    public void setNextPageParams(String nextPageParams) {
        this.nextPageParams = nextPageParams;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public String getAgentTelephone() {
        return agentTelephone;
    }

    public void setAgentTelephone(String agentTelephone) {
        this.agentTelephone = agentTelephone;
    }
}
