/*
 * Prepares the category choices for a sort picker and, once a category is picked, fetches that
 * category's detail. initSortInfo takes the category tree from the WoMerchantBaseInfo cache, or
 * from the network when the cache is empty, caching the result. Personal merchants see the whole
 * tree with the given sort id preselected. Other merchants see only the top-level categories
 * listed in their service merchant info, which is fetched once and kept together with the filtered
 * list. setCategoryInfo stores the three chosen levels and requests the detail of the third level,
 * which then goes to the view along with the merchant info.
 */
package com.garvavan.merchant.module.service.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.WoMerchantBaseInfo;
import com.garvavan.merchant.module.main.model.CategoryModel;
import com.garvavan.merchant.module.main.model.bean.CategoryBean;
import com.garvavan.merchant.module.service.model.ServiceModel;
import com.garvavan.merchant.module.service.model.responsebean.CategoryDetailBean;
import com.garvavan.merchant.module.service.model.responsebean.MerchantCategoryBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceInfoBean;
import com.garvavan.merchant.module.service.view.ISortView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

public class SortPickerPresenter implements IPresenter {
    private CategoryModel mCategoryModel;
    private ServiceModel mServiceModel;
    private ISortView mView;
    /**
     * Id of the category to preselect for personal merchants; it is set by initSortInfo.
     */
    private long mSortId;
    /**
     * Read once from the current user's info when the presenter is built, so it does not follow
     * later changes to the user.
     */
    private boolean mIsPersonalMerchant;
    private CategoryBean mFirstSortBean;
    private CategoryBean.SecondSortBean mSecondSortBean;
    private CategoryBean.SecondSortBean.ThirdSortBean mThirdSortBean;
    /**
     * Non-null only after a response with a non-empty category list; once it is set,
     * handleMerchantType skips the request.
     */
    private ServiceInfoBean mServiceInfoBean;
    /**
     * Filtered top-level categories, built once and then reused as they are by
     * handleBusinessCategory.
     */
    private ArrayList<CategoryBean> mBusinessCategoryList;

    public SortPickerPresenter(ISortView sortView) {
        this.mView = sortView;
        mCategoryModel = new CategoryModel();
        mServiceModel = new ServiceModel();
        this.mIsPersonalMerchant = WoMerchantAppInfo.getInstance().getUserInfoBean().isPersonalMerchant();
    }

    /**
     * 处理分类信息参数
     */
    public void setCategoryInfo(CategoryBean firstSortBean, CategoryBean.SecondSortBean secondSortBean, CategoryBean.SecondSortBean.ThirdSortBean thirdSortBean) {
        this.mFirstSortBean = firstSortBean;
        this.mSecondSortBean = secondSortBean;
        this.mThirdSortBean = thirdSortBean;
        // thirdSortBean must not be null, because its id is read at once; the other two levels are
        // only checked when the detail response arrives.
        querySortInfo(thirdSortBean.getId());
    }

    public void initSortInfo(long sortId) {
        this.mSortId = sortId;
        Logger.d("Get sort info id is [" + mSortId + "]");
        ArrayList<CategoryBean> sortInfoList = WoMerchantBaseInfo.getInstance().getCategoryList();
        // An empty cache counts as missing; the request caches the fetched list and then rejoins
        // at handleMerchantType.
        if (null == sortInfoList || sortInfoList.isEmpty()) {
            requestCategory();
        } else {
            handleMerchantType(sortInfoList);
        }
    }

    /**
     * 处理获取商家类型
     */
    public void handleMerchantType(ArrayList<CategoryBean> sortInfoList) {
        // Personal merchants skip merchant info entirely; other merchants reuse it when it is
        // already held, or fetch it first.
        if (mIsPersonalMerchant) {
            handleSortInfo(sortInfoList);
        } else if (null != mServiceInfoBean) {
            handleBusinessCategory(sortInfoList);
        } else {
            requestServiceMerInfo(sortInfoList);
        }
    }

    /**
     * 处理商家分类信息
     */
    private void handleBusinessCategory(List<CategoryBean> cacheSortInfo) {
        // Once built, the list is reused and is not filtered again against a newer tree. If there
        // is neither a list nor any merchant categories, the view is not called.
        if (null != mBusinessCategoryList && !mBusinessCategoryList.isEmpty()) {
            mView.showSortInfoView(0, mBusinessCategoryList);
        } else if (null != mServiceInfoBean && null != mServiceInfoBean.getCategoryList() && !mServiceInfoBean.getCategoryList().isEmpty()) {
            this.mBusinessCategoryList = new ArrayList<>();
            // Keeps the merchant's category order: for each merchant category id, the first cached
            // category with that id is added, and ids with no match are dropped. Example: merchant
            // ids [7, 3] over cached ids [3, 5, 7] give [7, 3].
            for (MerchantCategoryBean merCategoryBean : mServiceInfoBean.getCategoryList()) {
                for (CategoryBean categoryBean : cacheSortInfo) {
                    if (categoryBean.getId() == merCategoryBean.getCategoryId()) {
                        this.mBusinessCategoryList.add(categoryBean);
                        break;
                    }
                }
            }
            mView.showSortInfoView(0, mBusinessCategoryList);
        }
    }

    /**
     * 处理服务行业分类信息
     */
    private void handleSortInfo(ArrayList<CategoryBean> sortInfoList) {
        // Defaults to 0, so an id not found in the list preselects the first category. Example:
        // ids [2, 9, 4] with mSortId 4 give index 2.
        int index = 0;
        for (int i = 0; i < sortInfoList.size(); i++) {
            CategoryBean sortBean = sortInfoList.get(i);
            if (sortBean.getId() == mSortId) {
                index = i;
                break;
            }
        }
        mView.showSortInfoView(index, sortInfoList);
    }

    /**
     * 请求服务分类
     */
    private void requestCategory() {
        mCategoryModel.requestSortList(new HttpSubscriber<ArrayList<CategoryBean>>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(ArrayList<CategoryBean> list) {
                // A null or empty list is neither cached nor shown, so in that case the view gets
                // no picker data.
                if (null != list && !list.isEmpty()) {
                    WoMerchantBaseInfo.getInstance().setSortList(list);
                    handleMerchantType(list);
                }
            }

            @Override
            public void onResponseError(String msg, String code) {
                // Every error here shows a toast; code 000003 gets no login redirect in this
                // request.
                mView.showErrorToast(code, msg);
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    private void requestServiceMerInfo(final ArrayList<CategoryBean> cacheSortInfo) {
        mServiceModel.getServiceMerInfo(new HttpSubscriber<ServiceInfoBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(ServiceInfoBean bean) {
                // A response without categories is not stored, so the next handleMerchantType
                // requests the merchant info again.
                if (null != bean && null != bean.getCategoryList() && !bean.getCategoryList().isEmpty()) {
                    mServiceInfoBean = bean;
                    handleBusinessCategory(cacheSortInfo);
                }
            }

            @Override
            public void onResponseError(String msg, String code) {
                if (code.equals("000003")) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(code, msg);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    /**
     * 获取详细分类信息
     */
    private void querySortInfo(long sortId) {
        mServiceModel.requestCategoryDetail(sortId, new HttpSubscriber<CategoryDetailBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(CategoryDetailBean categoryDetailBean) {
                // All three stored levels must be set. mServiceInfoBean is passed as it is and
                // stays null for personal merchants, who never fetch it.
                if (null != categoryDetailBean && null != mFirstSortBean && null != mSecondSortBean && null != mThirdSortBean) {
                    mView.handleSortInfo(mFirstSortBean, mSecondSortBean, mThirdSortBean, categoryDetailBean, mServiceInfoBean, mIsPersonalMerchant);
                }
            }

            @Override
            public void onResponseError(String msg, String code) {
                if (code.equals("000003")) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(code, msg);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    @Override
    public void clear() {
        // Cancels the category, merchant-info and category-detail requests on their models.
        mCategoryModel.cancelCategory();
        mServiceModel.cancelServiceMerInfoRequest();
        mServiceModel.cancelCategoryDetail();
    }
}
