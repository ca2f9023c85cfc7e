/*
 * Success screen with a title and one button that returns to the main screen and closes this one.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.module.merchant.presenter.PaySuccessPresenter;
import com.garvavan.merchant.module.merchant.view.IPaySuccessView;

public class PaySuccessActivity extends AppBaseActivity<PaySuccessPresenter,IPaySuccessView> implements IPaySuccessView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Calls startToMain first, then finish, so this screen is removed from the back stack and
     * pressing Back from the main screen does not return to it.
     */
    @OnClick(R.id.back_main_txt)
    public void onViewClicked() {
        startToMain();
        finish();
    }

    private void initView() {
        setStatusBarColor(ContextCompat.getColor(this,R.color.color_status_bar));
        showTitle(R.string.pay_success_title);
    }

    @Override
    protected Class<PaySuccessPresenter> getPresenterClass() {
        return PaySuccessPresenter.class;
    }

    @Override
    protected Class<IPaySuccessView> getViewClass() {
        return IPaySuccessView.class;
    }
}
