/*
 * Callbacks for a service picker screen. They show services grouped by category, the empty and
 * error states, the selected count on the confirm button and the select-all result. They also
 * refresh the list and hand back the confirmed services.
 */
package com.garvavan.merchant.module.marketing.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.marketing.model.responsebean.CategoryItemBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择服务界面接口类
 */
public interface ISelectServiceView extends IAppBaseView {
    /**
     * Keys for putting and getting service data. Any code storing or reading under a key matches
     * on its literal string, so changing a value breaks data stored under the old one.
     */
    String PUT_SERVICE_INFO = "put_service_info";
    String GET_SERVICE_INFO = "get_servie_info";

    /**
     * 显示服务列表
     *
     * @param categoryItemBeanList 服务分类列表
     */
    void showServiceList(List<CategoryItemBean> categoryItemBeanList);

    /**
     * 设置空视图
     */
    void setEmptyView();

    /**
     * 设置错误视图
     */
    void setErrorView();

    /**
     * 更新确定按钮选择数量
     *
     * @param selectNumber 选择的服务数量
     */
    void updateConfirmNum(int selectNumber);

    /**
     * 处理全选结果
     *
     * @param isSelectAll 是否全选
     */
    void handleAllChoose(boolean isSelectAll);

    /**
     * 刷新服务列表
     */
    void refreshList();

    /**
     * 处理确定选中的服务内容
     * @param services 选中的服务
     */
    void handleConfirmService(ArrayList<ServiceBean> services);
}
