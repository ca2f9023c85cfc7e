/*
 * About-screen view contract: shows a newer version, the no-new-version states, or an update
 * dialog for a VersionBean.
 */
package com.garvavan.merchant.module.merchant.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.main.model.bean.VersionBean;

public interface IAboutView extends IAppBaseView {

	void showNewVersion(String version);

	void showNoNewVersion();

	void showNoNewVersionTip();

	void showUpdateDialog(VersionBean bean);
}
