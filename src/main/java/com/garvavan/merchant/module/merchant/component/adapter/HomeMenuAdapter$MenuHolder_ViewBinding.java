/*
 * Attaches a home menu row holder to its views: the constructor looks up the title text, icon and
 * new-badge views by id and stores them in the holder's fields, and unbind nulls those fields
 * again so the holder no longer references the row's views.
 */
package com.garvavan.merchant.module.merchant.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class HomeMenuAdapter$MenuHolder_ViewBinding implements Unbinder {
	private HomeMenuAdapter.MenuHolder target;

	@UiThread
	public HomeMenuAdapter$MenuHolder_ViewBinding(HomeMenuAdapter.MenuHolder target, View source) {
		this.target = target;

		target.mTextView = Utils.findRequiredViewAsType(source, R.id.home_menu_txt, "field 'mTextView'", TextView.class);
		target.mImageView = Utils.findRequiredViewAsType(source, R.id.home_menu_img, "field 'mImageView'", ImageView.class);
		target.mMenuNewView = Utils.findRequiredViewAsType(source, R.id.home_menu_new_img, "field 'mMenuNewView'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HomeMenuAdapter.MenuHolder target = this.target;
		// Only the first unbind succeeds; it nulls target, so a repeated call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTextView = null;
		target.mImageView = null;
		target.mMenuNewView = null;
	}
}
