/*
 * Shows one period's order summary (a title, the turnover, the order count and the like count) and
 * an image that toggles whether those figures are masked. The fragment does not fill the figures
 * itself: it passes the hide flag and any new order data to HomeOrderPresenter, which calls back
 * setOrderInfo to write the views. The hide flag is kept in shared preferences under the key
 * "0xff05", with false (shown) as the default. A click flips that stored flag and notifies the
 * listener but does not redraw; the figures change only when setHomeOrderHideStatus or
 * setNewestOrderInfo next reaches the presenter. setOrderType takes effect only if it is called
 * before the view is created.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvavan.commonlib.utils.SharePrefUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseFragment;
import com.garvavan.merchant.module.merchant.model.responsebean.HomeOrderBean;
import com.garvavan.merchant.module.merchant.presenter.HomeOrderPresenter;
import com.garvavan.merchant.module.merchant.view.IHomeOrderView;
import com.garvavan.merchant.utils.MoneyHelper;

/**
 * 订单数据的页面布局，只是一个view组件的填充，不牵扯业务
 */
public class HomeOrderFragment extends AppBaseFragment<HomeOrderPresenter,IHomeOrderView> implements IHomeOrderView{
    @BindView(R.id.home_order_title_txt)
    TextView mHomeOrderTitleTxt;//订单类型
    @BindView(R.id.home_order_display_img)
    ImageView mHomeOrderDisplayImg;//隐藏img
    @BindView(R.id.home_turnover_content_txt)
    TextView mHomeTurnoverContentTxt;//营业额或者佣金内容显示
    @BindView(R.id.home_order_count_txt)
    TextView mHomeOrderCountTxt;//订单数量
    @BindView(R.id.home_agree_count_txt)
    TextView mHomeAgreeCountTxt;//赞数量

    /**
     * Receives the new hide flag after each toggle click. While it is null, a click only changes
     * the stored preference.
     */
    private OnHideOrderDataListener mHideOrderDataListener;

    //订单的类型：0 日，1 周，2 月
    public int mOrderType = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home_order, container, false);
        // Binding has to come before initView, which writes to mHomeOrderTitleTxt and would
        // otherwise find the field null.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * When bIsHide is true, all three figures are replaced by placeholder strings. For example,
     * with bIsHide false, turn 12345, order 7 and like 3, the turnover text is
     * MoneyHelper.formatMoneyNumber(12345) and the counts read "7" and "3".
     */
    @Override
    public void setOrderInfo(boolean bIsHide, long turn, int order, int like) {
        //状态信息
        this.mHomeOrderDisplayImg.setImageResource(bIsHide ? R.drawable.icon_hide : R.drawable.icon_display);

        //数据内容
        this.mHomeTurnoverContentTxt.setText(bIsHide ?
                getString(R.string.home_order_secret_amount) : MoneyHelper.formatMoneyNumber(turn));
        // The order count and the like count share the same placeholder string.
        this.mHomeOrderCountTxt.setText(bIsHide ? getString(R.string.home_order_secret_count): String.valueOf(order));
        this.mHomeAgreeCountTxt.setText(bIsHide ? getString(R.string.home_order_secret_count) :String.valueOf(like));
    }

    /**
     * initView reads mOrderType only once, so a type set after onCreateView changes neither the
     * title nor the presenter.
     */
    public void setOrderType(int type) {
        this.mOrderType = type;
    }

    public void setHideOrderDataListener(OnHideOrderDataListener listener) {
        this.mHideOrderDataListener = listener;
    }

    /**
     * Leaves the stored preference unchanged and only asks the presenter to redraw with the given
     * flag.
     */
    public void setHomeOrderHideStatus(boolean bIsHide) {
        this.mPresenter.setOrderInfo(bIsHide);
    }

    public void setNewestOrderInfo(HomeOrderBean bean) {
        // New data is shown using the current stored flag, so figures the user has hidden stay
        // hidden.
        boolean bIsHide = SharePrefUtil.getInfoFromPref("0xff05", false);
        this.mPresenter.setHomeOrderBean(bean, bIsHide);
    }

    @OnClick(R.id.home_order_display_img)
    public void onDisplayImgClick() {
        // Inverts whatever flag is stored: true becomes false and false becomes true. The listener
        // always gets the value that was just saved.
        boolean bIsHide = SharePrefUtil.getInfoFromPref("0xff05", false);
        if(bIsHide) {
            //当前是隐藏状态 取消隐藏
            SharePrefUtil.saveInfoToPref("0xff05", false);
            if(mHideOrderDataListener != null) {
                mHideOrderDataListener.onHideChange(false);
            }
        } else {
            //当前是显示状态 设置隐藏
            SharePrefUtil.saveInfoToPref("0xff05", true);
            if(mHideOrderDataListener != null) {
                mHideOrderDataListener.onHideChange(true);
            }
        }
    }

    //初始化页面
    private void initView() {
        // A type other than 0, 1 or 2 leaves the layout's title unchanged, but that type is still
        // passed to the presenter.
        if(mOrderType == 0) {
            mHomeOrderTitleTxt.setText(R.string.home_day_turnover_title);
        } else if(mOrderType == 1) {
            mHomeOrderTitleTxt.setText(R.string.home_week_turnover_title);
        } else if(mOrderType == 2) {
            mHomeOrderTitleTxt.setText(R.string.home_month_turnover_title);
        }
        mPresenter.setOrderType(mOrderType);
        // The first draw follows the stored flag, so a hidden state carries across screens.
        this.mPresenter.setOrderInfo(SharePrefUtil.getInfoFromPref("0xff05", false));
    }

    @Override
    protected Class<HomeOrderPresenter> getPresenterClass() {
        return HomeOrderPresenter.class;
    }

    @Override
    protected Class<IHomeOrderView> getViewClass() {
        return IHomeOrderView.class;
    }

    /**
     * onHideChange is called with the flag value that has already been written to preferences.
     */
    public interface OnHideOrderDataListener {
        void onHideChange(boolean bIsHide);
    }

}
