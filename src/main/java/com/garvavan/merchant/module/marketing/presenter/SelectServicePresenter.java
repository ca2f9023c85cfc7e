/*
 * Runs a service picker grouped by category. The service catalog is read from the shared
 * WoMerchantBaseInfo cache, or fetched and cached when it is absent. Each category is built into a
 * CategoryItemBean holding its services, and services found in the previously selected list are
 * marked. mCurrentNum tracks how many services are selected against mTotalServiceNum, which drives
 * the select-all state and the confirm count. Toggles change the select flags on the beans in
 * place, and handleConfirm gathers the flagged ones. setSelectedServiceList has to run before the
 * catalog is handled for earlier choices to show as selected.
 */
package com.garvavan.merchant.module.marketing.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.WoMerchantBaseInfo;
import com.garvavan.merchant.module.marketing.model.SelectServiceModel;
import com.garvavan.merchant.module.marketing.model.responsebean.CategoryItemBean;
import com.garvavan.merchant.module.marketing.model.responsebean.SelectServiceBean;
import com.garvavan.merchant.module.marketing.view.ISelectServiceView;
import com.garvavan.merchant.module.service.model.responsebean.ServiceBean;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择服务
 */

public class SelectServicePresenter implements IPresenter {

    //展示的数据
    private List<CategoryItemBean> mCategoryItemList;

    //之前选中的服务
    private List<ServiceBean> mServiceList;

    /**
     * Number of services in the catalog; everything counts as selected when mCurrentNum equals it.
     */
    private int mTotalServiceNum;
    /**
     * Running count of selected services, changed by each toggle instead of being recounted.
     */
    private int mCurrentNum;

    private ISelectServiceView mView;

    private SelectServiceModel mModel;

    public SelectServicePresenter(ISelectServiceView view) {
        this.mView = view;
        mModel = new SelectServiceModel();
    }

    /**
     * Stores the reference; it is read only while handleServiceInfo marks services.
     */
    public void setSelectedServiceList(List<ServiceBean> list) {
        this.mServiceList = list;
    }

    /**
     * 检测之前是否加载过相关数据 根据相关内容进行相关初始化创建类型
     */
    public void initServiceInfo() {
        // The cached catalog is reused, and the network is asked only when the cache or its
        // service list is missing.
        SelectServiceBean serviceBean = WoMerchantBaseInfo.getInstance().getServiceInfo();
        if (serviceBean == null || serviceBean.getServiceInfoList() == null) {
            //加载服务信息
            this.requestServiceInfo();
        } else {
            handleServiceInfo(serviceBean);
        }
    }

    private void handleServiceInfo(SelectServiceBean serviceBean) {
        // If either list is missing the method returns without updating the view.
        if (serviceBean.getCategoryList() == null || serviceBean.getServiceInfoList() == null) {
            return;
        }
        if (mCategoryItemList == null) {
            mCategoryItemList = new ArrayList<>();
        }
        mTotalServiceNum = serviceBean.getServiceInfoList().size();
        for (SelectServiceBean.CategoryItemsBean category : serviceBean.getCategoryList()) {
            CategoryItemBean itemBean = new CategoryItemBean();
            itemBean.setCategoryId(category.getCategoryId());
            itemBean.setCategoryName(category.getCategoryName());
            List<ServiceBean> services = new ArrayList<>();
            // Reset for each category, and each pass walks every service and counts all selected
            // ones, so after the last category it holds the overall total. For example, with 2 of
            // 5 services preselected it ends at 2.
            mCurrentNum = 0;
            //表示种类选中的个数
            int headNum = 0;
            for (ServiceBean item : serviceBean.getServiceInfoList()) {
                // A service joins a category only when the category ids match; the select flag is
                // set on the bean itself, the same object held in the cache.
                if (category.getCategoryId() == item.getCategoryId()) {
                    services.add(item);
                }

                if (mServiceList != null) {
                    // Membership is decided by contains, that is by ServiceBean's equals.
                    if (mServiceList.contains(item)) {
                        item.setSelect(true);
                        mCurrentNum++;
                        if (item.getCategoryId() == category.getCategoryId()) {
                            headNum++;
                        }
                    } else {
                        item.setSelect(false);
                    }
                } else {
                    item.setSelect(false);
                }
            }

            // The header is checked when every service in it is selected; a category with no
            // services also matches, since 0 equals 0.
            if (headNum == services.size()) {
                itemBean.setSelect(true);
            }

            itemBean.setServiceBeanList(services);
            mCategoryItemList.add(itemBean);
        }

        this.mView.handleAllChoose(mCurrentNum == mTotalServiceNum);
        this.mView.showServiceList(mCategoryItemList);
        this.mView.updateConfirmNum(mCurrentNum);
    }

    /**
     * 选中或取消当前种类下的全部服务
     */
    public void handleHeaderChoose(CategoryItemBean headBean) {
        headBean.setLoaded(true);
        // The count changes only for services whose state actually flips, so it stays exact. For
        // example, checking a header with 4 services, 1 already selected, adds 3.
        if (headBean.isSelect()) {
            headBean.setSelect(false);
            for (ServiceBean service : headBean.getServiceBeanList()) {
                //当前多选情况，如果选中 则--
                if (service.isSelect()) {
                    service.setSelect(false);
                    --mCurrentNum;
                }
            }
        } else {
            headBean.setSelect(true);
            for (ServiceBean service : headBean.getServiceBeanList()) {
                //当前多选情况，如果未选中 则++
                if (!service.isSelect()) {
                    service.setSelect(true);
                    ++mCurrentNum;
                }
            }
        }
        this.mView.handleAllChoose(mCurrentNum == mTotalServiceNum);
        this.mView.refreshList();
        this.mView.updateConfirmNum(mCurrentNum);
    }

    /**
     * 选取某个子项操作
     */
    public void handleItemChoose(CategoryItemBean headBean, ServiceBean item) {
        headBean.setLoaded(true);
        // Unchecking any item clears its header; checking one rescans the category so the header
        // is set only when all its services are selected.
        if (item.isSelect()) {
            item.setSelect(false);
            --mCurrentNum;
            headBean.setSelect(false);
        } else {
            item.setSelect(true);
            ++mCurrentNum;

            boolean isAllChecked = true;
            for (ServiceBean base : headBean.getServiceBeanList()) {
                if (!base.isSelect()) {
                    isAllChecked = false;
                }
            }

            headBean.setSelect(isAllChecked);
        }

        this.mView.handleAllChoose(mCurrentNum == mTotalServiceNum);
        this.mView.refreshList();
        this.mView.updateConfirmNum(mCurrentNum);
    }

    /**
     * 处理全部选中/非全部选中情况 此处需要底部确定服务选择
     */
    public void handleAllChoose(boolean allChecked) {
        // Nothing happens before the catalog has been built.
        if (mCategoryItemList != null) {
            for (CategoryItemBean item : mCategoryItemList) {
                item.setLoaded(true);

                item.setSelect(allChecked);

                for (ServiceBean service : item.getServiceBeanList()) {
                    service.setSelect(allChecked);
                }
            }
        } else {
            return;
        }
        this.mView.refreshList();
        // The count is set directly to the total or to zero, since every flag was just set the
        // same way.
        mCurrentNum = allChecked ? mTotalServiceNum : 0;
        this.mView.updateConfirmNum(mCurrentNum);

        this.mView.handleAllChoose(allChecked);
    }

    /**
     * 确认服务列表
     */
    public void handleConfirm() {
        if (mCategoryItemList != null) {
            // The result follows category order, then service order within each category.
            ArrayList<ServiceBean> result = new ArrayList<>();
            for (CategoryItemBean headBean : mCategoryItemList) {
                for (ServiceBean service : headBean.getServiceBeanList()) {
                    if (service.isSelect()) {
                        result.add(service);
                    }
                }
            }

            this.mView.handleConfirmService(result);
        }
    }

    /**
     * 获取服务种类
     */
    public void requestServiceInfo() {
        mModel.getServiceList(new HttpSubscriber<SelectServiceBean>() {

            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
                mView.setErrorView();
            }

            @Override
            public void onResponseSuccess(SelectServiceBean serviceBean) {
                // An empty result shows the empty view and is not cached; a result with services
                // is cached so a later initServiceInfo skips the network.
                if (serviceBean == null || serviceBean.getServiceInfoList() == null
                        || serviceBean.getServiceInfoList().isEmpty()) {
                    mView.setEmptyView();
                } else {
                    WoMerchantBaseInfo.getInstance().setServiceInfo(serviceBean);
                    handleServiceInfo(serviceBean);
                }
            }

            @Override
            public void onResponseError(String message, String desCode) {
                // This code sends the user to login; any other error is shown as a toast.
                if (desCode.equals("000003")) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(desCode, message);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
                mView.setErrorView();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelSubscription();
    }
}
