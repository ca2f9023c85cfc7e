/*
 * Presenter for the map screen that holds only its final view reference; clear does nothing.
 */
package com.garvavan.merchant.module.im.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.im.view.IMapView;

public class MapPresenter implements IPresenter {
    private final IMapView mView;

    public MapPresenter(IMapView view) {
        mView = view;
    }

    @Override
    public void clear() {

    }
}
