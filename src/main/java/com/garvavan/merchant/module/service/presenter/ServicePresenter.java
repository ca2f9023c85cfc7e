/*
 * Holds a sign status handed in by the caller and, when checkSignStatusBlock is called, shows the
 * matching contract prompt on IServiceView; it makes no requests of its own.
 */
package com.garvavan.merchant.module.service.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.service.view.IServiceView;

public class ServicePresenter implements IPresenter {
    /**
     * Starts at 3, which is not blocking, until setSignStatus supplies the real value.
     */
    private int mSignStatus = 3;
    private IServiceView mView;

    public ServicePresenter(IServiceView view) {
        this.mView = view;
    }

    public void setSignStatus(int signStatus) {
        this.mSignStatus = signStatus;
    }

    /**
     * 检查签约状态是否有阻拦项
     *
     * @return 有阻拦项展示true
     */
    public boolean checkSignStatusBlock() {
        // Statuses 0, 1 and 2 block, each with its own prompt; anything else returns false and
        // shows nothing.
        switch (mSignStatus) {
            case 0:
                mView.showContractMaturity();
                return true;
            case 1:
                mView.showContractResigning();
                return true;
            case 2:
                mView.showContractWaitingSign();
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void clear() {

    }
}
