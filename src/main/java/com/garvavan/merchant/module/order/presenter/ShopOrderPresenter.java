/*
 * Tracks which order tab is selected and tells the view to switch to the matching list. Pages 0 to
 * 4 map to all, to-grab, to-pick, to-complete and finished, and any other page falls back to all.
 * clear has nothing to release.
 */
package com.garvavan.merchant.module.order.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.order.view.IShopOrderView;

public class ShopOrderPresenter implements IPresenter {
    private IShopOrderView mView;
    private int mCurrentPage;

    public ShopOrderPresenter(IShopOrderView mView) {
        this.mView = mView;
    }

    public void handleFragmentChange(int currentPage) {
        mCurrentPage = currentPage;
        switch (currentPage){
            case 0:
                mView.handleChangeAll();
                break;
            case 1:
                mView.handleChangeToGrab();
                break;

            case 2:
                mView.handleChangeToPick();
                break;

            case 3:
                mView.handleChangeToComplete();
                break;

            case 4:
                mView.handleChangeFinish();
                break;
            // Covers negative and out-of-range pages.
            default:
                mView.handleChangeAll();
                break;
        }
    }
    @Override
    public void clear() {

    }
}
