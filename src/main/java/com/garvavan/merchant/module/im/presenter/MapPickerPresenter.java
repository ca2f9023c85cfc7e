/*
 * Presenter for the map picker screen that only keeps its view; clear has nothing to release.
 */
package com.garvavan.merchant.module.im.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.im.view.IMapPickView;

public class MapPickerPresenter implements IPresenter {
    private IMapPickView mView;

    public MapPickerPresenter(IMapPickView view) {
        mView = view;
    }

    @Override
    public void clear() {

    }
}
