/*
 * Declares view callbacks that show a map selection dialog and open each of three map choices.
 */
package com.garvavan.merchant.module.im.view;

import com.garvavan.merchant.base.ui.IAppBaseView;

public interface IMapView extends IAppBaseView {

    void showSelectMapDialog();

    void openGaoDeMap();

    void openBaiDuMap();

    void openTencentMap();
}
