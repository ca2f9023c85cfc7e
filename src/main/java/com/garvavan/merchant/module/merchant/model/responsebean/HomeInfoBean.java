/*
 * Serializable home-screen payload that groups two lists, menu entries as HomeMenuBean items and
 * banners as HomeBannerBean items. Both lists are stored and returned by reference, so a change a
 * caller makes to a returned list shows up in the bean.
 */
package com.garvavan.merchant.module.merchant.model.responsebean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeInfoBean implements Serializable {
    @SuppressWarnings("unused")
    private static final long serialVersionUID = 6112656762510353264L;

    private ArrayList<HomeMenuBean> functionList;
    private ArrayList<HomeBannerBean> homeBannerActivityList;

    public ArrayList<HomeMenuBean> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(ArrayList<HomeMenuBean> functionList) {
        this.functionList = functionList;
    }

    /**
     * The accessor pair is named HomeBannerList, while the field it reads and writes is
     * homeBannerActivityList.
     */
    public ArrayList<HomeBannerBean> getHomeBannerList() {
        return homeBannerActivityList;
    }

    public void setHomeBannerList(ArrayList<HomeBannerBean> homeBannerActivityList) {
        this.homeBannerActivityList = homeBannerActivityList;
    }
}
