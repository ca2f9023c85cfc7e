/*
 * Wraps one page of contract rows together with an opaque paging token for fetching the next page.
 */
package com.garvavan.merchant.module.certified.model.responsebean;

import java.util.ArrayList;

public class ContractListBean {

    private ArrayList<ContractBean> contractList;
    /**
     * Stored and returned unchanged and never parsed here. It is null until set, and the list
     * field is likewise null rather than empty when absent.
     */
    private String nextPageParams;

    public ArrayList<ContractBean> getContractList() {
        return contractList;
    }

    public void setContractList(ArrayList<ContractBean> contractList) {
        this.contractList = contractList;
    }

    public String getNextPageParams() {
        return nextPageParams;
    }

    public void setNextPageParams(String nextPageParams) {
        this.nextPageParams = nextPageParams;
    }
}
