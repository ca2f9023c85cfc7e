/*
 * Fills each order row of a RecyclerView list from the OrderBean at that position, and sends taps
 * on the row's action buttons to one listener. onBindViewHolder passes matching holders to
 * bindViewHolder, which runs four steps in order: shared info and money totals, address visibility
 * by service type, a handler chosen by the order status string, and click listeners. The status
 * handlers run after handlePublicInfo and overwrite its pay status, total text and divider
 * visibility wherever they touch the same views. RecyclerView reuses holders across positions, so
 * most branches set visibility explicitly on both sides. Actions reach the OnOrderClickListener
 * given to setOrderClickListener, together with the row position.
 */
package com.garvavan.merchant.module.order.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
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
import com.garvavan.merchant.base.widget.DashLineView;
import com.garvavan.merchant.module.order.model.responsebean.OrderBean;
import com.garvavan.merchant.utils.MoneyUtil;

/**
 * Description: 订单适配器
 */

public class OrderAdapter extends CommonRecyclerAdapter<OrderBean> {
    /**
     * Null until setOrderClickListener is called. The click handlers test it at tap time, so taps
     * are ignored while it is null.
     */
    private OnOrderClickListener mListener;

    public OrderAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it gets the parent's
        // layout params and RecyclerView attaches it. The item click and long-click listeners are
        // inherited fields, passed on to the three-argument holder constructor.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_order_list, parent, false), mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders of this adapter's own ViewHolder type are filled in. Any other holder type
        // is left untouched.
        if (holder instanceof ViewHolder) {
            bindViewHolder((ViewHolder) holder, position);
        }
    }

    private void bindViewHolder(ViewHolder holder, int position) {
        //公共部分
        handlePublicInfo(holder, position);
        //处理服务方式
        handleServiceType(holder, position);
        //处理订单状态
        handleOrderStatusView(holder, position);
        //处理点击事件
        handleViewClickListener(holder, position);
    }

    /**
     * Every value comes from getContentList().get(position), read again for each field. The
     * discount line appears only when promotion type is exactly the string "1". The totals block
     * has two shapes: one for service price type 2, and one for every other type.
     */
    private void handlePublicInfo(ViewHolder holder, final int position) {
        // 优惠状态
        if ("1".equals(getContentList().get(position).getPromotionType())) {
            holder.mDiscountTxt.setVisibility(View.VISIBLE);
            // The discount value is formatted by StringUtil and placed into the
            // order_total_discount resource pattern.
            holder.mDiscountTxt.setText(String.format(getContext().getString(R.string.order_total_discount),
                    StringUtil.formatDiscountNumber(getContentList().get(position).getDiscount())));
        } else
            holder.mDiscountTxt.setVisibility(View.GONE);
        // 设置下单时间
        holder.mAddTimeTxt.setText(getContentList().get(position).getAddTime());
        // 设置服务名称
        holder.mServiceTitleTxt.setText(getContentList().get(position).getServiceTitle());
        // 设置服务时间
        String serviceWay = getContentList().get(position).getServiceType().getValue() + " " + getContentList().get(position).getServiceTime();
        // Joins the service type's value and the service time with one space. For example, a value
        // "Home" and a time "10:00" give "Home 10:00".
        holder.mServiceWayTxt.setText(serviceWay);
        // 设置联系人
        String contacter = getContentList().get(position).getContacter();
        holder.mContactTxt.setText(contacter);

        // 订单总金额信息
        String payedText;
        String unpayedText;
        // The total text is reset to 28px here because the zero-deposit branch below enlarges it
        // to 40px. A reused holder would otherwise keep the large size.
        holder.mTotalTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.common_text_size_28px));
        // With service price type 2, the amount detail rows are hidden and only the formatted
        // total amount shows.
        if (2 == getContentList().get(position).getServicePriceType()) {
            payedText = getContext().getString(R.string.order_has_payed);
            unpayedText = getContext().getString(R.string.order_has_no_payed);
            holder.mAmountDetailLayout.setVisibility(View.GONE);
            holder.mTotalLastTxt.setVisibility(View.GONE);
            // The string is set once as plain text first, because the span end below is read from
            // mTotalTxt.getText().length(). Without this, the end would come from the previous
            // order's text.
            holder.mTotalTxt.setText(String.format(mContext.getString(R.string.order_total_price), MoneyUtil.formatMoneyNumber(getContentList().get(position).getTotalAmount())));
            String totalText = String.format(mContext.getString(R.string.order_total_price), MoneyUtil.formatMoneyNumber(getContentList().get(position).getTotalAmount()));
            Spannable sp = new SpannableString(totalText);
            // Enlarges characters from index 4 up to, but not including, the last character. For a
            // 12-character total string, the span covers indices 4 to 10.
            sp.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen.common_text_size_40px)),
                    4, holder.mTotalTxt.getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTotalTxt.setText(sp);
        } else {
            payedText = getContext().getString(R.string.order_has_payed_deposit);
            unpayedText = getContext().getString(R.string.order_has_no_payed_deposit);
            // Every other price type goes here. A deposit of exactly 0 shows the fixed
            // order_total_free text at 40px, with the detail rows hidden.
            if (0 == getContentList().get(position).getDeposit()) {
                holder.mAmountDetailLayout.setVisibility(View.GONE);
                holder.mTotalLastTxt.setVisibility(View.GONE);
                holder.mTotalTxt.setText(R.string.order_total_free);
                holder.mTotalTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.common_text_size_40px));
            } else {
                holder.mAmountDetailLayout.setVisibility(View.VISIBLE);
                holder.mTotalLastTxt.setVisibility(View.GONE);
                holder.mTotalTxt.setText(String.format(mContext.getString(R.string.order_total_deposit), MoneyUtil.formatMoneyNumber(getContentList().get(position).getTotalAmount())));
                String totalText = String.format(mContext.getString(R.string.order_total_deposit), MoneyUtil.formatMoneyNumber(getContentList().get(position).getTotalAmount()));
                Spannable sp = new SpannableString(totalText);
                // This branch uses the order_total_deposit pattern and starts the enlarged span at
                // index 3. For a 12-character string, that covers indices 3 to 10.
                sp.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen.common_text_size_40px)), 3, holder.mTotalTxt.getText().length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mTotalTxt.setText(sp);
                holder.mTotalPreTxt.setVisibility(View.VISIBLE);
                // In this branch, the pre-payment line shows the deposit, not the total.
                holder.mTotalPreTxt.setText(String.format(mContext.getString(R.string.order_pre_pay_amount), MoneyUtil.formatMoneyNumber(getContentList().get(position).getDeposit())));
            }
        }
        // 根据已支付金额设置支付状态
        if (0 != getContentList().get(position).getPaidAmount()) {
            // Any non-zero paid amount selects the "paid" wording for the active branch, shown in
            // color_3083FF. Zero selects the "unpaid" wording, shown in color_E02323.
            holder.mPayStatusTxt.setText(payedText);
            holder.mPayStatusTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3083FF));
        } else {
            holder.mPayStatusTxt.setText(unpayedText);
            holder.mPayStatusTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_E02323));
        }
        // Price type 1 with a deposit of 0 hides the pay status entirely. Every other combination
        // shows it, including price type 1 with a non-zero deposit.
        if (1 == getContentList().get(position).getServicePriceType()
                && 0 == getContentList().get(position).getDeposit())
            holder.mPayStatusTxt.setVisibility(View.GONE);
        else
            holder.mPayStatusTxt.setVisibility(View.VISIBLE);
    }

    /**
     * New listeners replace the previous ones on each bind. Each one captures the position as it
     * was at bind time. If items move without a rebind, the callback receives that earlier index.
     */
    private void handleViewClickListener(ViewHolder holder, final int position) {
        holder.mGiveUpGrabTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) mListener.onGiveUpGrabOrder(position);
            }
        });
        holder.mConfirmGrabTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) mListener.onGrabOrder(position);
            }
        });
        holder.mConfirmPickTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) mListener.onPickOrder(position);
            }
        });
        holder.mConfirmFinishTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) mListener.onFinishOrder(position);
            }
        });
        holder.mSetMoneyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) mListener.onSetMoney(position);
            }
        });
        holder.mContactUserTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) mListener.onContactUser(position);
            }
        });
        holder.mCallImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) mListener.onCallPhone(position);
            }
        });
    }

    /**
     * Service type key "3" hides the address line. Any other key, including a missing match, shows
     * the address detail.
     */
    private void handleServiceType(ViewHolder holder, int position) {
        // 设置服务地址
        if ("3".equals(getContentList().get(position).getServiceType().getKey()))
            holder.mServiceAddressTxt.setVisibility(View.GONE);
        else {
            holder.mServiceAddressTxt.setVisibility(View.VISIBLE);
            holder.mServiceAddressTxt.setText(getContentList().get(position).getAddressDetail());
        }
    }

    private void handleOrderStatusView(ViewHolder holder, int position) {
        // Switching on a String throws NullPointerException when the status is null. A status
        // outside "1" to "7" runs no handler, so the status text, buttons and dividers keep their
        // previous state.
        switch (getContentList().get(position).getOrderStatus()) {
            // 待抢单
            case "1":
                handleGrab(holder, position);
                break;
            // 待确认
            case "2":
                handleConfirm(holder, position);
                break;
            // 已放弃
            case "3":
                handleGiveUp(holder, position);
                break;
            // 待上门
            case "4":
                handlePick(holder, position);
                break;
            // 进行中
            case "5":
                handleInProgress(holder, position);
                break;
            // 已完成
            case "6":
                handleFinish(holder, position);
                break;
            // 已取消
            case "7":
                handleCancel(holder, position);
                break;
        }
    }

    /**
     * The only state that shows the give-up and confirm-grab buttons. The pay layout and its
     * divider are hidden, and the button divider is shown.
     */
    private void handleGrab(ViewHolder holder, int position) {
        // 显示抢单状态(待抢单)
        holder.mStatusTxt.setText(R.string.shop_order_status_to_grab);
        holder.mStatusTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FD8A2B));
        // 订单待抢单，隐藏支付信息
        holder.mPayLayout.setVisibility(View.GONE);
        holder.mTotalLine.setVisibility(View.GONE);
        // 显示 抢单按钮
        holder.mGiveUpGrabTxt.setVisibility(View.VISIBLE);
        holder.mConfirmGrabTxt.setVisibility(View.VISIBLE);
        holder.mConfirmPickTxt.setVisibility(View.GONE);
        holder.mConfirmFinishTxt.setVisibility(View.GONE);
        holder.mSetMoneyTxt.setVisibility(View.GONE);
        // 显示分割线
        holder.mBtnLine.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the status text in color_FD8A2B. Every button, the pay layout and both dividers
     * are hidden.
     */
    private void handleConfirm(ViewHolder holder, int position) {
        // 显示抢单状态(待确认)
        holder.mStatusTxt.setText(R.string.shop_order_status_to_confirm);
        holder.mStatusTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FD8A2B));
        // 隐藏支付信息
        holder.mPayLayout.setVisibility(View.GONE);
        holder.mTotalLine.setVisibility(View.GONE);
        // 隐藏 抢单按钮
        holder.mGiveUpGrabTxt.setVisibility(View.GONE);
        holder.mConfirmGrabTxt.setVisibility(View.GONE);
        holder.mConfirmPickTxt.setVisibility(View.GONE);
        holder.mConfirmFinishTxt.setVisibility(View.GONE);
        holder.mSetMoneyTxt.setVisibility(View.GONE);
        // 隐藏分割线
        holder.mBtnLine.setVisibility(View.GONE);
    }

    /**
     * Same visibility as the confirm state, differing only in the status text and its grey
     * color_999999.
     */
    private void handleGiveUp(ViewHolder holder, int position) {
        // 显示抢单状态(已放弃)
        holder.mStatusTxt.setText(R.string.shop_order_status_give_up);
        holder.mStatusTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        // 隐藏支付信息
        holder.mPayLayout.setVisibility(View.GONE);
        holder.mTotalLine.setVisibility(View.GONE);
        // 隐藏 抢单按钮
        holder.mGiveUpGrabTxt.setVisibility(View.GONE);
        holder.mConfirmGrabTxt.setVisibility(View.GONE);
        holder.mConfirmPickTxt.setVisibility(View.GONE);
        holder.mConfirmFinishTxt.setVisibility(View.GONE);
        holder.mSetMoneyTxt.setVisibility(View.GONE);
        // 隐藏分割线
        holder.mBtnLine.setVisibility(View.GONE);
    }

    /**
     * Shows the pay layout but hides the remaining-amount line. The confirm-pick button and its
     * divider appear together, only when getAcceptAvail is exactly "1".
     */
    private void handlePick(ViewHolder holder, int position) {
        // 显示状态(待上门)
        holder.mStatusTxt.setText(R.string.shop_order_status_to_pick);
        holder.mStatusTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FD8A2B));
        // 显示支付信息
        holder.mPayLayout.setVisibility(View.VISIBLE);
        holder.mTotalLine.setVisibility(View.VISIBLE);
        holder.mTotalLastTxt.setVisibility(View.GONE);
        // 隐藏 抢单按钮
        holder.mGiveUpGrabTxt.setVisibility(View.GONE);
        holder.mConfirmGrabTxt.setVisibility(View.GONE);
        // 根据是否可接单，显示确认上门按钮
        holder.mConfirmPickTxt.setVisibility("1".equals(getContentList().get(position).getAcceptAvail()) ? View.VISIBLE : View.GONE);
        holder.mConfirmFinishTxt.setVisibility(View.GONE);
        holder.mSetMoneyTxt.setVisibility(View.GONE);
        // 根据是否可接单，显示分割线
        holder.mBtnLine.setVisibility("1".equals(getContentList().get(position).getAcceptAvail()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the pay layout and then branches on getRunnigType. Each branch rewrites the pay status
     * that handlePublicInfo set. The grab and pick buttons are hidden after the switch for every
     * running type.
     */
    private void handleInProgress(ViewHolder holder, int position) {
        // 显示抢单状态(进行中)
        holder.mStatusTxt.setText(R.string.shop_order_status_in_process);
        holder.mStatusTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3083FF));
        // 显示支付信息
        holder.mPayLayout.setVisibility(View.VISIBLE);
        holder.mTotalLine.setVisibility(View.VISIBLE);
        // 按照订单进行中状态进行处理
        switch (getContentList().get(position).getRunnigType()) {
            // Running type "1" always shows the "unpaid" wording in red. Price type 2 gets the
            // full-amount wording, a deposit of 0 hides the status, and any other order gets the
            // deposit wording.
            case "1":
                holder.mPayStatusTxt.setVisibility(View.VISIBLE);
                if (2 == getContentList().get(position).getServicePriceType())
                    holder.mPayStatusTxt.setText(R.string.order_has_no_payed);
                else if (0 == getContentList().get(position).getDeposit())
                    holder.mPayStatusTxt.setVisibility(View.GONE);
                else
                    holder.mPayStatusTxt.setText(R.string.order_has_no_payed_deposit);
                holder.mPayStatusTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_E02323));
                holder.mConfirmFinishTxt.setVisibility(View.GONE);
                holder.mSetMoneyTxt.setVisibility(View.GONE);
                holder.mBtnLine.setVisibility(View.GONE);
                break;
            // Running type "2" shows the "paid" wording in blue, using the same price type and
            // deposit tests as handlePublicInfo. The action buttons then depend on the card
            // status.
            case "2":
                if (2 == getContentList().get(position).getServicePriceType()) {
                    holder.mPayStatusTxt.setVisibility(View.VISIBLE);
                    holder.mPayStatusTxt.setText(R.string.order_has_payed);
                } else if (1 == getContentList().get(position).getServicePriceType()
                        && 0 == getContentList().get(position).getDeposit())
                    holder.mPayStatusTxt.setVisibility(View.GONE);
                else {
                    holder.mPayStatusTxt.setVisibility(View.VISIBLE);
                    holder.mPayStatusTxt.setText(R.string.order_has_payed_deposit);
                }
                holder.mPayStatusTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3083FF));
                // 根据订单卡片状态，修改按钮
                switch (getContentList().get(position).getCardStatus()) {
                    // 显示确认完成按钮
                    case "1":
                    // Card statuses "1" and "3" show the finish button. Status "2" shows the
                    // set-money button instead. Any other card status leaves both buttons as the
                    // previous binding left them.
                    case "3":
                        holder.mConfirmFinishTxt.setVisibility(View.VISIBLE);
                        holder.mSetMoneyTxt.setVisibility(View.GONE);
                        break;
                    // 显示修改金额按钮
                    case "2":
                        holder.mConfirmFinishTxt.setVisibility(View.GONE);
                        holder.mSetMoneyTxt.setVisibility(View.VISIBLE);
                        break;
                }
                holder.mBtnLine.setVisibility(View.VISIBLE);
                break;
            // Running type "3" rebuilds the totals block with the same deposit pattern and span as
            // handlePublicInfo. It adds a pre-payment line from getOrderPrePayment and a remaining
            // line from getRemainPayAmount.
            case "3":
                holder.mPayStatusTxt.setVisibility(View.VISIBLE);
                holder.mPayStatusTxt.setText(R.string.order_has_no_payed_last);
                holder.mPayStatusTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_E02323));
                holder.mAmountDetailLayout.setVisibility(View.VISIBLE);
                holder.mTotalLastTxt.setVisibility(View.GONE);
                // Set as plain text first so the span end below reads this string's length, for
                // example 3 to 10 for a 12-character string.
                holder.mTotalTxt.setText(String.format(mContext.getString(R.string.order_total_deposit), MoneyUtil.formatMoneyNumber(getContentList().get(position).getTotalAmount())));
                String totalText = String.format(mContext.getString(R.string.order_total_deposit), MoneyUtil.formatMoneyNumber(getContentList().get(position).getTotalAmount()));
                Spannable sp = new SpannableString(totalText);
                sp.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen.common_text_size_40px)), 3, holder.mTotalTxt.getText().length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mTotalTxt.setText(sp);
                // Forced back to 28px, because handlePublicInfo may have enlarged the text to 40px
                // for a zero-deposit order.
                holder.mTotalTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.common_text_size_28px));
                holder.mTotalPreTxt.setVisibility(View.VISIBLE);
                holder.mTotalPreTxt.setText(String.format(mContext.getString(R.string.order_pre_pay_amount), MoneyUtil.formatMoneyNumber(getContentList().get(position).getOrderPrePayment())));
                holder.mTotalLastTxt.setVisibility(View.VISIBLE);
                holder.mTotalLastTxt.setText(String.format(mContext.getString(R.string.order_last_pay_amount),
                        MoneyUtil.formatMoneyNumber(getContentList().get(position).getRemainPayAmount())));
                holder.mBtnLine.setVisibility(View.GONE);
                holder.mConfirmFinishTxt.setVisibility(View.GONE);
                holder.mSetMoneyTxt.setVisibility(View.GONE);
                break;
            // An unknown or unlisted running type hides the pay status, the finish and set-money
            // buttons, and the button divider.
            default:
                holder.mPayStatusTxt.setVisibility(View.GONE);
                holder.mConfirmFinishTxt.setVisibility(View.GONE);
                holder.mSetMoneyTxt.setVisibility(View.GONE);
                holder.mBtnLine.setVisibility(View.GONE);
                break;
        }
        // 隐藏 抢单按钮
        holder.mGiveUpGrabTxt.setVisibility(View.GONE);
        holder.mConfirmGrabTxt.setVisibility(View.GONE);
        holder.mConfirmPickTxt.setVisibility(View.GONE);
    }

    private void handleFinish(ViewHolder holder, int position) {
        // Only price type 1 with a deposit of 0 gets the detailed totals here: the deposit-pattern
        // total, pre-payment and remaining amount. Other orders keep the totals that
        // handlePublicInfo built.
        if (1 == getContentList().get(position).getServicePriceType() && 0 == getContentList().get(position).getDeposit()) {
            // 免定金订单显示金额明细
            holder.mAmountDetailLayout.setVisibility(View.VISIBLE);
            holder.mTotalLastTxt.setVisibility(View.GONE);
            holder.mTotalTxt.setText(String.format(mContext.getString(R.string.order_total_deposit), MoneyUtil.formatMoneyNumber(getContentList().get(position).getTotalAmount())));
            String totalText = String.format(mContext.getString(R.string.order_total_deposit), MoneyUtil.formatMoneyNumber(getContentList().get(position).getTotalAmount()));
            Spannable sp = new SpannableString(totalText);
            sp.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen.common_text_size_40px)), 3, holder.mTotalTxt.getText().length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTotalTxt.setText(sp);
            holder.mTotalTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.common_text_size_28px));
            holder.mTotalPreTxt.setVisibility(View.VISIBLE);
            holder.mTotalPreTxt.setText(String.format(mContext.getString(R.string.order_pre_pay_amount), MoneyUtil.formatMoneyNumber(getContentList().get(position).getOrderPrePayment())));
            holder.mTotalLastTxt.setVisibility(View.VISIBLE);
            holder.mTotalLastTxt.setText(String.format(mContext.getString(R.string.order_last_pay_amount),
                    MoneyUtil.formatMoneyNumber(getContentList().get(position).getRemainPayAmount())));
        }
        // A finished order never shows a pay status, whatever handlePublicInfo chose.
        holder.mPayStatusTxt.setVisibility(View.GONE);
        //设置状态文字(已完成)
        holder.mStatusTxt.setText(R.string.shop_order_status_finish);
        holder.mStatusTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3083FF));
        //订单已完成，显示支付信息
        holder.mPayLayout.setVisibility(View.VISIBLE);
        holder.mTotalLine.setVisibility(View.VISIBLE);
        // 隐藏 抢单按钮
        holder.mGiveUpGrabTxt.setVisibility(View.GONE);
        holder.mConfirmGrabTxt.setVisibility(View.GONE);
        holder.mConfirmPickTxt.setVisibility(View.GONE);
        holder.mConfirmFinishTxt.setVisibility(View.GONE);
        holder.mSetMoneyTxt.setVisibility(View.GONE);
        //隐藏分割线
        holder.mBtnLine.setVisibility(View.GONE);
    }

    /**
     * A cancelled order shows grey status text, hides every action button and the pay status, and
     * hides the button divider.
     */
    private void handleCancel(ViewHolder holder, int position) {
        //已取消状态
        //设置状态文字
        holder.mStatusTxt.setText(R.string.shop_order_status_cancel);
        holder.mStatusTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));

        // The pay layout and its divider appear only when something was paid. A paid amount of 0
        // hides both.
        holder.mPayLayout.setVisibility(0 == getContentList().get(position).getPaidAmount() ? View.GONE : View.VISIBLE);
        holder.mTotalLine.setVisibility(0 == getContentList().get(position).getPaidAmount() ? View.GONE : View.VISIBLE);
        holder.mPayStatusTxt.setVisibility(View.GONE);
        //隐藏底部显示
        holder.mGiveUpGrabTxt.setVisibility(View.GONE);
        holder.mConfirmGrabTxt.setVisibility(View.GONE);
        holder.mConfirmPickTxt.setVisibility(View.GONE);
        holder.mConfirmFinishTxt.setVisibility(View.GONE);
        holder.mSetMoneyTxt.setVisibility(View.GONE);
        holder.mBtnLine.setVisibility(View.GONE);
    }

    /**
     * Replaces any earlier listener. Because the click handlers read mListener when tapped, rows
     * bound earlier also call the new listener.
     */
    public void setOrderClickListener(OnOrderClickListener listener) {
        this.mListener = listener;
    }

    /**
     * ButterKnife binds each annotated field to the view with the given id inside the row view.
     * The comments on the fields group them by the order states that show them.
     */
    static class ViewHolder extends CommonRecyclerViewHolder {
        @BindView(R.id.order_status_txt)
        TextView mStatusTxt;
        @BindView(R.id.shop_order_time_txt)
        TextView mAddTimeTxt;
        @BindView(R.id.order_discount_txt)
        TextView mDiscountTxt;
        @BindView(R.id.shop_order_service_title_txt)
        TextView mServiceTitleTxt;
        @BindView(R.id.shop_order_service_way_txt)
        TextView mServiceWayTxt;
        @BindView(R.id.shop_order_service_address_txt)
        TextView mServiceAddressTxt;
        @BindView(R.id.shop_order_service_contact_txt)
        TextView mContactTxt;
        @BindView(R.id.shop_order_pay_layout)
        LinearLayout mPayLayout;
        @BindView(R.id.order_pay_status_txt)
        TextView mPayStatusTxt;
        @BindView(R.id.order_total_pre_txt)
        TextView mTotalPreTxt;
        @BindView(R.id.order_total_last_txt)
        TextView mTotalLastTxt;
        @BindView(R.id.order_total_txt)
        TextView mTotalTxt;
        @BindView(R.id.order_amount_detail_layout)
        LinearLayout mAmountDetailLayout;
        @BindView(R.id.contact_user_txt)
        TextView mContactUserTxt;

        // 抢单界面
        @BindView(R.id.shop_order_give_up_grab_txt)
        TextView mGiveUpGrabTxt;
        @BindView(R.id.shop_order_confirm_grab_txt)
        TextView mConfirmGrabTxt;
        // 待上门界面
        @BindView(R.id.shop_order_confirm_pick_txt)
        TextView mConfirmPickTxt;
        // 进行中需要结束
        @BindView(R.id.shop_order_confirm_finish_txt)
        TextView mConfirmFinishTxt;
        // 进行中状态，需要收钱
        @BindView(R.id.shop_order_set_money_txt)
        TextView mSetMoneyTxt;
        @BindView(R.id.order_line2)
        DashLineView mTotalLine;
        @BindView(R.id.order_line3)
        DashLineView mBtnLine;
        @BindView(R.id.call_img)
        ImageView mCallImg;

        /**
         * This two-argument form passes no long-click listener. The adapter's onCreateViewHolder
         * does not use it.
         */
        public ViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The superclass receives the listeners first. ButterKnife.bind then fills the annotated
         * fields from itemView.
         */
        public ViewHolder(View itemView, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
            super(itemView, itemClickListener, itemLongClickListener);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each callback receives the row position captured when the row was last bound, as wired in
     * handleViewClickListener.
     */
    public interface OnOrderClickListener {
        //抢单
        void onGrabOrder(int position);

        //放弃接单
        void onGiveUpGrabOrder(int position);

        //确认上门
        void onPickOrder(int position);

        //确认 完成
        void onFinishOrder(int position);

        // 修改订单金额
        void onSetMoney(int position);

        // 联系用户
        void onContactUser(int position);

        // 用户拨打电话
        void onCallPhone(int position);
    }
}
