/*
 * Renders a list of ShopOrderBean entries as order cards in a RecyclerView and reports taps on
 * four action buttons to one listener by position. onCreateViewHolder inflates the item layout
 * into a ViewHolder whose views ButterKnife binds. onBindViewHolder hands matching holders to
 * bindViewHolder, which fills the fixed texts and the paid icon, then applies the service-type
 * rule, the order-status rule and the click handlers, in that order. Holders are recycled, so each
 * status branch sets the visibility of the views it shows or hides; otherwise a card would keep
 * the layout of the order it showed before. The listener is shared state set through
 * setOnShopClickClickListener and may be absent.
 */
package com.garvavan.merchant.module.order.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.module.order.model.responsebean.ShopOrderBean;
import com.garvavan.merchant.utils.MoneyUtil;

public class ShopOrderAdapter extends CommonRecyclerAdapter<ShopOrderBean> {
    /**
     * Receiver for the four button actions; it is null until setOnShopClickClickListener is
     * called, and each click handler checks for null, so taps before then do nothing.
     */
    private OnShopClickClickListener mListener;

    public ShopOrderAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView adds the item itself; the item
        // click and long-click listeners come from the base adapter and are handed to
        // CommonRecyclerViewHolder.
        return new ShopOrderAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.item_shop_order_list, parent, false), mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched, so a subclass that adds view types has to
        // bind them itself.
        if(holder instanceof ViewHolder){
            this.bindViewHolder((ViewHolder)holder, position);
        }
    }

    /**
     * Reads the bean at position from getContentList for every field; the position must lie inside
     * that list or get throws IndexOutOfBoundsException.
     */
    private void bindViewHolder(ViewHolder viewHolder, int position){
        viewHolder.mAddTimeTxt.setText(this.getContentList().get(position).getAddTime());
        viewHolder.mServiceTitleTxt.setText(this.getContentList().get(position).getServiceTitle());
        // Joins the service type's display value and the service time with one space, e.g. value
        // "X" and time "10:00" give "X 10:00"; a null part prints as "null" through string
        // concatenation.
        String serviceWay = this.getContentList().get(position).getServiceType().getValue() + " " + this.getContentList().get(position).getServiceTime();
        viewHolder.mServiceWayTxt.setText(serviceWay);
        // Same pattern for the contact name and phone number, separated by one space.
        String contact = this.getContentList().get(position).getContacter() + " " + this.getContentList().get(position).getContactTel();
        viewHolder.mContactTxt.setText(contact);
        // The total is formatted by MoneyUtil and then inserted into the shop_order_to_pay format
        // string.
        viewHolder.mTotalTxt.setText(String.format(mContext.getString(R.string.shop_order_to_pay), MoneyUtil.formatMoneyNumber(this.getContentList().get(position).getTotalAmount())));

        // Reset to visible on every bind because status "5" can hide this icon; without the reset
        // a recycled card would keep it hidden.
        viewHolder.mPayStatusImg.setVisibility(View.VISIBLE);
        // A paid amount of 0 selects the unpaid image and any other value selects the paid image;
        // status "5" may replace this choice afterwards.
        if(0 != this.getContentList().get(position).getPaidAmount()) {
            viewHolder.mPayStatusImg.setImageResource(R.drawable.order_pay);
        }else{
            viewHolder.mPayStatusImg.setImageResource(R.drawable.order_non_pay);
        }
        //处理服务方式
        this.handleServiceType(viewHolder, position);
        //处理订单状态显示
        this.handleOrderStatusView(viewHolder, position);
        //绑定点击事件
        this.handleViewClickListener(viewHolder, position);
    }

    /**
     * Each bind installs fresh listeners that capture the position passed in, replacing those left
     * from the card's previous use; a tap reports the position from the card's most recent bind.
     */
    private void handleViewClickListener(ViewHolder viewHolder, final int position){
        // Tapping a button does nothing while no listener is set.
        viewHolder.mGiveUpGrabTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mListener){
                    mListener.onGiveUpGrabOrder(position);
                }
            }
        });

        viewHolder.mConfirmGrabTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mListener){
                    mListener.onGrabOrder(position);
                }
            }
        });

        viewHolder.mConfirmPickTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mListener){
                    mListener.onPickOrder(position);
                }
            }
        });

        viewHolder.mConfirmFinishTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mListener){
                    mListener.onFinishOrder(position);
                }
            }
        });
    }

    /**
     * 处理服务类型
     * @param viewHolder
     * @param position
     */
    private void handleServiceType(ViewHolder viewHolder, int position){
        // Service type key "3" hides the address line. Any other key, including null since the
        // literal is on the left, shows the address detail text.
        if("3".equals(getContentList().get(position).getServiceType().getKey())){
            viewHolder.mServiceAddressTxt.setVisibility(View.GONE);
        }else{
            viewHolder.mServiceAddressTxt.setVisibility(View.VISIBLE);
            viewHolder.mServiceAddressTxt.setText(this.getContentList().get(position).getAddressDetail());
        }
    }

    /**
     * 处理订单状态下的view显示
     * @param viewHolder
     * @param position
     */
    private void handleOrderStatusView(ViewHolder viewHolder, int position){

        // A null status makes this string switch throw NullPointerException. A status matching no
        // case leaves the card's views as the previous binding set them.
        switch (this.getContentList().get(position).getOrderStatus()){
            // Status "1" shows the give-up and confirm-grab buttons and hides the payment and
            // total blocks.
            case "1":
                viewHolder.mStatusImg.setImageResource(R.drawable.order_grab);
                //支付
                viewHolder.mPayLayout.setVisibility(View.GONE);
                viewHolder.mPayAmountTipTxt.setVisibility(View.GONE);
                viewHolder.mPayAmountTxt.setVisibility(View.GONE);
                //总计
                viewHolder.mTotalLayout.setVisibility(View.GONE);

                viewHolder.mGiveUpGrabTxt.setVisibility(View.VISIBLE);
                viewHolder.mConfirmGrabTxt.setVisibility(View.VISIBLE);
                viewHolder.mConfirmPickTxt.setVisibility(View.GONE);
                viewHolder.mConfirmFinishTxt.setVisibility(View.GONE);
                //操作按钮
                viewHolder.mBtnLayout.setVisibility(View.VISIBLE);
                break;
            // The pay block follows the total: a total of 0 hides it and any other total shows it;
            // all action buttons and the button bar are hidden.
            case "2":
                viewHolder.mStatusImg.setImageResource(R.drawable.order_wait);
                //支付
                viewHolder.mPayLayout.setVisibility(0 == getContentList().get(position).getTotalAmount() ? View.GONE : View.VISIBLE);
                //总计
                viewHolder.mTotalLayout.setVisibility(View.GONE);

                viewHolder.mGiveUpGrabTxt.setVisibility(View.GONE);
                viewHolder.mConfirmGrabTxt.setVisibility(View.GONE);
                viewHolder.mConfirmPickTxt.setVisibility(View.GONE);
                viewHolder.mConfirmFinishTxt.setVisibility(View.GONE);
                //操作按钮
                viewHolder.mBtnLayout.setVisibility(View.GONE);
                break;
            // Statuses "7" and "3" differ only in the status image; both hide payment, totals and
            // every action button.
            case "7":
                viewHolder.mStatusImg.setImageResource(R.drawable.order_cancel);
                //支付
                viewHolder.mPayLayout.setVisibility(View.GONE);
                viewHolder.mPayAmountTipTxt.setVisibility(View.GONE);
                viewHolder.mPayAmountTxt.setVisibility(View.GONE);
                //总计
                viewHolder.mTotalLayout.setVisibility(View.GONE);
                viewHolder.mGiveUpGrabTxt.setVisibility(View.GONE);
                viewHolder.mConfirmGrabTxt.setVisibility(View.GONE);
                viewHolder.mConfirmPickTxt.setVisibility(View.GONE);
                viewHolder.mConfirmFinishTxt.setVisibility(View.GONE);
                //操作按钮
                viewHolder.mBtnLayout.setVisibility(View.GONE);
                break;
            // Same hidden layout as status "7", with the stop image.
            case "3":
                viewHolder.mStatusImg.setImageResource(R.drawable.order_stop);
                //支付
                viewHolder.mPayLayout.setVisibility(View.GONE);
                viewHolder.mPayAmountTipTxt.setVisibility(View.GONE);
                viewHolder.mPayAmountTxt.setVisibility(View.GONE);
                //总计
                viewHolder.mTotalLayout.setVisibility(View.GONE);
                viewHolder.mGiveUpGrabTxt.setVisibility(View.GONE);
                viewHolder.mConfirmGrabTxt.setVisibility(View.GONE);
                viewHolder.mConfirmPickTxt.setVisibility(View.GONE);
                viewHolder.mConfirmFinishTxt.setVisibility(View.GONE);
                //操作按钮
                viewHolder.mBtnLayout.setVisibility(View.GONE);
                break;
            // Status "4" shows the prepayment amount with the prepayment tip and shows the total
            // line without its prepayment and remainder breakdown. Every button except pick is
            // hidden.
            case "4":
                viewHolder.mStatusImg.setImageResource(R.drawable.order_take);
                //支付
                viewHolder.mPayLayout.setVisibility(View.VISIBLE);
                viewHolder.mPayAmountTipTxt.setVisibility(View.VISIBLE);
                viewHolder.mPayAmountTxt.setVisibility(View.VISIBLE);
                viewHolder.mPayAmountTipTxt.setText(R.string.order_pre_pay_tip);
                // shop_order_to_pay supplies the surrounding text; the amount is formatted by
                // StringUtil, not by the MoneyUtil call used for the total.
                viewHolder.mPayAmountTxt.setText(String.format(mContext.getString(R.string.shop_order_to_pay), StringUtil.formatWithoutSeparatorForMoney(getContentList().get(position).getOrderPrePayment())));
                //总计
                viewHolder.mTotalLayout.setVisibility(View.VISIBLE);
                viewHolder.mTotalPayInfoLayout.setVisibility(View.GONE);
                viewHolder.mGiveUpGrabTxt.setVisibility(View.GONE);
                viewHolder.mConfirmGrabTxt.setVisibility(View.GONE);
                // The pick button and the button bar use the same test, getAcceptAvail equal to
                // "1"; any other value, null included, hides both, so in this status the bar never
                // appears empty.
                viewHolder.mConfirmPickTxt.setVisibility("1".equals(getContentList().get(position).getAcceptAvail()) ? View.VISIBLE : View.GONE);
                viewHolder.mConfirmFinishTxt.setVisibility(View.GONE);
                //操作按钮
                viewHolder.mBtnLayout.setVisibility("1".equals(getContentList().get(position).getAcceptAvail()) ? View.VISIBLE : View.GONE);
                break;
            // Status "5" first sets the pay block to the prepayment, then the running type adjusts
            // the icon, totals and finish button. After the inner switch the give-up, grab and
            // pick buttons are hidden for every running type.
            case "5":
                viewHolder.mStatusImg.setImageResource(R.drawable.order_in);
                //支付
                viewHolder.mPayLayout.setVisibility(View.VISIBLE);
                viewHolder.mPayAmountTipTxt.setVisibility(View.VISIBLE);
                viewHolder.mPayAmountTxt.setVisibility(View.VISIBLE);
                viewHolder.mPayAmountTipTxt.setText(R.string.order_pre_pay_tip);
                viewHolder.mPayAmountTxt.setText(String.format(mContext.getString(R.string.shop_order_to_pay), StringUtil.formatWithoutSeparatorForMoney(getContentList().get(position).getOrderPrePayment())));
                //总计
                switch (this.getContentList().get(position).getRunnigType()){
                    // Running type "1" shows the unpaid icon whatever paid amount was checked
                    // earlier, and hides the finish button and the bar.
                    case "1":
                        viewHolder.mPayStatusImg.setVisibility(View.VISIBLE);
                        viewHolder.mPayStatusImg.setImageResource(R.drawable.order_non_pay);
                        viewHolder.mTotalLayout.setVisibility(View.VISIBLE);
                        viewHolder.mTotalPayInfoLayout.setVisibility(View.GONE);
                        viewHolder.mConfirmFinishTxt.setVisibility(View.GONE);
                        viewHolder.mBtnLayout.setVisibility(View.GONE);
                        break;
                    // Running type "2" shows the paid icon and the finish button inside a visible
                    // bar.
                    case "2":
                        viewHolder.mPayStatusImg.setVisibility(View.VISIBLE);
                        viewHolder.mPayStatusImg.setImageResource(R.drawable.order_pay);
                        viewHolder.mTotalLayout.setVisibility(View.VISIBLE);
                        viewHolder.mTotalPayInfoLayout.setVisibility(View.GONE);
                        viewHolder.mConfirmFinishTxt.setVisibility(View.VISIBLE);
                        viewHolder.mBtnLayout.setVisibility(View.VISIBLE);
                        break;
                    // Running type "3" replaces the prepayment texts set above with the
                    // last-payment tip and getToPayAmount. It moves the prepayment into the totals
                    // breakdown, showing only that first line.
                    case "3":
                        viewHolder.mPayStatusImg.setVisibility(View.VISIBLE);
                        viewHolder.mPayStatusImg.setImageResource(R.drawable.order_non_pay);
                        viewHolder.mPayAmountTxt.setVisibility(View.VISIBLE);
                        viewHolder.mTotalLayout.setVisibility(View.VISIBLE);
                        viewHolder.mTotalPayInfoLayout.setVisibility(View.VISIBLE);
                        viewHolder.mTotalPreTxt.setVisibility(View.VISIBLE);
                        viewHolder.mTotalLastTxt.setVisibility(View.GONE);
                        viewHolder.mTotalPreTxt.setText(String.format(mContext.getString(R.string.order_pre_pay_amount), StringUtil.formatWithoutSeparatorForMoney(getContentList().get(position).getOrderPrePayment())));
                        viewHolder.mBtnLayout.setVisibility(View.VISIBLE);
                        viewHolder.mPayAmountTipTxt.setText(R.string.order_last_pay_tip);
                        viewHolder.mPayAmountTxt.setText(String.format(mContext.getString(R.string.shop_order_to_pay), StringUtil.formatWithoutSeparatorForMoney(getContentList().get(position).getToPayAmount())));
                        viewHolder.mConfirmFinishTxt.setVisibility(View.VISIBLE);
                        viewHolder.mBtnLayout.setVisibility(View.GONE);
                        break;
                    // Any other running type hides the pay icon and both pay texts but keeps the
                    // total line, without its breakdown.
                    default:
                        viewHolder.mPayStatusImg.setVisibility(View.GONE);
                        viewHolder.mPayAmountTipTxt.setVisibility(View.GONE);
                        viewHolder.mPayAmountTxt.setVisibility(View.GONE);
                        viewHolder.mTotalLayout.setVisibility(View.VISIBLE);
                        viewHolder.mTotalPayInfoLayout.setVisibility(View.GONE);
                        viewHolder.mConfirmFinishTxt.setVisibility(View.GONE);
                        viewHolder.mBtnLayout.setVisibility(View.GONE);
                        break;
                }
                viewHolder.mGiveUpGrabTxt.setVisibility(View.GONE);
                viewHolder.mConfirmGrabTxt.setVisibility(View.GONE);
                viewHolder.mConfirmPickTxt.setVisibility(View.GONE);
                break;
            // Status "6" hides the pay block and lists, under the total, both the prepayment and
            // the remaining amount from getRemainPayAmount.
            case "6":
                viewHolder.mStatusImg.setImageResource(R.drawable.order_finish);
                //支付
                viewHolder.mPayLayout.setVisibility(View.GONE);
                //总计
                viewHolder.mTotalLayout.setVisibility(View.VISIBLE);
                viewHolder.mTotalPayInfoLayout.setVisibility(View.VISIBLE);
                viewHolder.mTotalPreTxt.setVisibility(View.VISIBLE);
                viewHolder.mTotalLastTxt.setVisibility(View.VISIBLE);
                // Each amount goes through StringUtil formatting into its own format string,
                // order_pre_pay_amount and order_last_pay_amount.
                viewHolder.mTotalPreTxt.setText(String.format(mContext.getString(R.string.order_pre_pay_amount), StringUtil.formatWithoutSeparatorForMoney(getContentList().get(position).getOrderPrePayment())));
                viewHolder.mTotalLastTxt.setText(String.format(mContext.getString(R.string.order_last_pay_amount), StringUtil.formatWithoutSeparatorForMoney(getContentList().get(position).getRemainPayAmount())));
                viewHolder.mGiveUpGrabTxt.setVisibility(View.GONE);
                viewHolder.mConfirmGrabTxt.setVisibility(View.GONE);
                viewHolder.mConfirmPickTxt.setVisibility(View.GONE);
                viewHolder.mConfirmFinishTxt.setVisibility(View.GONE);
                //操作按钮
                viewHolder.mBtnLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null makes the buttons no-ops because each handler
     * checks for null.
     */
    public void setOnShopClickClickListener(OnShopClickClickListener listener){
        mListener = listener;
    }

    /**
     * Each callback receives the adapter position captured when the card was last bound.
     */
    public interface OnShopClickClickListener {

        /**
         * 放弃抢单
         * @param position  索引
         */
        void onGiveUpGrabOrder(int position);

        /**
         * 抢单
         * @param position  索引
         */
        void onGrabOrder(int position);

        /**
         * 订单接单
         * @param position  索引
         */
        void onPickOrder(int position);

        /**
         * 订单完成
         * @param position  索引
         */
        void onFinishOrder(int position);
    }

    static class ViewHolder extends CommonRecyclerViewHolder{
        @BindView(R.id.order_status_img)                //订单状态
        ImageView mStatusImg;
        @BindView(R.id.shop_order_time_txt)             //订单添加时间
        TextView mAddTimeTxt;
        @BindView(R.id.shop_order_service_title_txt)    //服务标题
        TextView mServiceTitleTxt;
        @BindView(R.id.shop_order_service_way_txt)      //服务方式
        TextView mServiceWayTxt;
        @BindView(R.id.shop_order_service_address_txt)  //服务地址
        TextView mServiceAddressTxt;
        @BindView(R.id.shop_order_service_contact_txt)  //联系人信息
        TextView mContactTxt;
        @BindView(R.id.shop_order_pay_layout)           //支付layout布局
        LinearLayout mPayLayout;
        @BindView(R.id.order_pay_status_img)            //支付状态
        ImageView mPayStatusImg;
        @BindView(R.id.order_pay_amount_tip_txt)        //支付提示
        TextView  mPayAmountTipTxt;
        @BindView(R.id.shop_order_to_pay_amount_txt)    //待支付金额
        TextView  mPayAmountTxt;
        @BindView(R.id.shop_order_total_layout)         //总计layout布局
        LinearLayout mTotalLayout;
        @BindView(R.id.order_total_pay_info_layout)     //预付款后尾款
        LinearLayout mTotalPayInfoLayout;
        @BindView(R.id.order_total_pre_txt)             //预付款
        TextView mTotalPreTxt;
        @BindView(R.id.order_total_last_txt)            //尾款
        TextView mTotalLastTxt;
        @BindView(R.id.order_total_txt)                 //总计
        TextView mTotalTxt;
        @BindView(R.id.shop_order_give_up_grab_txt)     //放弃抢单
        TextView mGiveUpGrabTxt;
        @BindView(R.id.shop_order_confirm_grab_txt)     //确认抢单
        TextView mConfirmGrabTxt;
        @BindView(R.id.shop_order_confirm_pick_txt)     //订单接单
        TextView mConfirmPickTxt;
        @BindView(R.id.shop_order_confirm_finish_txt)   //确认订单完成
        TextView mConfirmFinishTxt;
        @BindView(R.id.shop_order_btn_layout)           //按钮layout布局
        LinearLayout mBtnLayout;

        /**
         * @param v 视图
         */
        public ViewHolder(View v, OnItemClickListener itemClickListener) {
            // The @BindView fields stay null until this bind call; onCreateViewHolder in this
            // class does not use this one-listener form.
            super(v, itemClickListener);
            ButterKnife.bind(this, v);
        }

        /**
         * The form onCreateViewHolder uses: it passes both listeners to the base holder and then
         * fills the fields.
         */
        public ViewHolder(View v, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener){
            super(v, itemClickListener, itemLongClickListener);
            ButterKnife.bind(this, v);
        }
    }
}
