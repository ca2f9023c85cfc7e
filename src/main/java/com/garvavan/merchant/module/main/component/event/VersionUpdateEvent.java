/*
 * Bus event carrying the VersionBean that VersionUpdateService posts when the server reports a
 * version code higher than the installed one.
 */
package com.garvavan.merchant.module.main.component.event;

import com.garvavan.merchant.module.main.model.bean.VersionBean;

/**
 * 功能描述：版本更新事件
 */

public class VersionUpdateEvent {

    private VersionBean mVersionBean; //版本更新bean

    public VersionUpdateEvent(VersionBean bean){
        mVersionBean = bean;
    }

    public VersionBean getVersionBean() {
        return mVersionBean;
    }

    public void setVersionBean(VersionBean versionBean) {
        mVersionBean = versionBean;
    }
}
