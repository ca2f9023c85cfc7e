/*
 * Renders each ServiceBean in the content list as a row with a picture, a title, a strip of
 * service-way chips, price texts and a status area with action buttons. onBindViewHolder hands off
 * to bindViewHolder. That method first fills the shared content and prices through
 * handlePublicInfo, which calls handleVipPrice or handleNoVipPrice, then sets status visibility,
 * then installs the button listeners. Rows are recycled, so every bind first restores the text
 * sizes, paint flags and margins that an earlier bind may have changed. Button taps are forwarded
 * with the bound position to one OnServiceClickListener.
 */
package com.garvavan.merchant.module.service.component.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.base.widget.DashLineView;
import com.garvavan.merchant.module.service.model.responsebean.ServiceBean;
import com.garvavan.merchant.utils.MoneyUtil;

public class ServiceAdapter extends CommonRecyclerAdapter<ServiceBean> {
  /**
   * Single receiver for all five row buttons. It stays null until setServiceClickListener is
   * called, and taps that arrive while it is null do nothing.
   */
  private OnServiceClickListener mServiceClickListener;

  public ServiceAdapter(Context context) {
    super(context);
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The row is inflated with attachToRoot false so that RecyclerView itself adds it to parent.
    // The base adapter's item click and long-click listeners are passed into the holder.
    return new ViewHolder(mLayoutInflater.inflate(R.layout.item_service_list, parent, false),
      this.mItemClickListener, this.mItemLongClickListener);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // Only holders created by this adapter are bound; any other holder type is left as it is.
    if(viewHolder instanceof ViewHolder) {
      bindViewHolder((ViewHolder)viewHolder, position);
    }
  }

  /**
   * 刷新
   * @param viewHolder 关联的view
   * @param position 对应 的adapter的位置
   */
  private void bindViewHolder(ViewHolder viewHolder, int position) {
    // Prices and shared content come first, then status visibility, then listeners. The listeners
    // are replaced on every bind so that their captured position matches the row's current item.
    this.handlePublicInfo(viewHolder, position);
    this.handleStatus(viewHolder, position);
    this.handleViewClickListener(viewHolder, position);
  }

  /**
   * 处理公共数据
   * @param viewHolder 关联的view
   * @param position 对应 的adapter的位置
   */
  private void handlePublicInfo(ViewHolder viewHolder, int position) {
    //初始化
    viewHolder.mAmountTxt.setPaintFlags(0);
    // Setting the flags to 0 above removes any strike-through left by a previous bind, but it also
    // removes anti-aliasing, so anti-aliasing is turned back on here.
    viewHolder.mAmountTxt.getPaint().setAntiAlias(true);
    // Unit 0 is pixels, matching the pixel value from getDimension. Both texts are reset to the
    // 26px size because the free-price branches raise them to the 40px size.
    viewHolder.mAmountTxt.setTextSize(0, mContext.getResources().getDimension(R.dimen.common_text_size_26px));
    viewHolder.mDiscountPriceTxt.setTextSize(0, mContext.getResources().getDimension(R.dimen.common_text_size_26px));
    // The free VIP branch shifts the amount text, so the margins from the first bind are restored here.
    ViewGroup.MarginLayoutParams amountParams = (ViewGroup.MarginLayoutParams) viewHolder.mAmountTxt.getLayoutParams();
    // The view tag holds the margins as left, top, right, bottom. They are captured on the first
    // bind, before any branch has moved the text, so later binds restore the layout's own values.
    // This relies on nothing else using this view's tag.
    if (null == viewHolder.mAmountTxt.getTag()) {
      viewHolder.mAmountTxt.setTag(new int[]{amountParams.leftMargin, amountParams.topMargin,
              amountParams.rightMargin, amountParams.bottomMargin});
    }
    int[] amountMargins = (int[]) viewHolder.mAmountTxt.getTag();
    amountParams.setMargins(amountMargins[0], amountMargins[1], amountMargins[2], amountMargins[3]);
    viewHolder.mAmountTxt.setLayoutParams(amountParams);
    // 图片加载
    WoImageLoader.getInstance().load(mContext, viewHolder.mServiceImg, getContentList().get(position).getServicePictureUrl());
    // 标题
    viewHolder.mServiceTitle.setText(getContentList().get(position).getServiceTitle());
    //处理是否为vip商品
    //1:是 0:否
    if ("1".equals(getContentList().get(position).getPromotionType())) {
      // A VIP row has promotion type "1". The discounted price and the discount label become
      // visible, and the label shows the discount formatted by StringUtil.
      viewHolder.mDiscountPriceTxt.setVisibility(View.VISIBLE);
      viewHolder.mDiscountTxt.setVisibility(View.VISIBLE);
      viewHolder.mDiscountTxt.setText(String.format(getContext().getString(R.string.service_manage_discount),
              StringUtil.formatDiscountNumber(getContentList().get(position).getDiscount())));
      //如果是按次并且原价为0(即免费),则
      if (1 == getContentList().get(position).getServicePriceType() &&
                      0 == getContentList().get(position).getDeposit()) {
        viewHolder.mDiscountPriceTxt.setText("");
        viewHolder.mDiscountPriceTxt.setVisibility(View.INVISIBLE);
        viewHolder.mAmountTxt.setVisibility(View.VISIBLE);
        viewHolder.mAmountTxt.setText(R.string.order_total_free);
        viewHolder.mAmountTxt.setTextSize(0, mContext.getResources().getDimension(R.dimen.common_text_size_40px));
        // The cast needs mAmountTxt's parent in the row layout to be a RelativeLayout. These
        // margins are undone on the next bind from the saved tag.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.mAmountTxt.getLayoutParams();
        layoutParams.setMargins(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.common_len_30px),
                mContext.getResources().getDimensionPixelSize(R.dimen.common_len_18px));
        viewHolder.mAmountTxt.setLayoutParams(layoutParams);
      }
      handleVipPrice(viewHolder, position);
    } else {
      // Any promotion type other than "1", null included, is treated as non-VIP: both discount
      // views are hidden but keep their space.
      viewHolder.mDiscountPriceTxt.setVisibility(View.INVISIBLE);
      viewHolder.mDiscountTxt.setVisibility(View.INVISIBLE);
      viewHolder.mAmountTxt.setVisibility(View.VISIBLE);
      handleNoVipPrice(viewHolder, position);
    }
    //服务方式
    viewHolder.mWaysLayout.removeAllViews();
    for (int index = 0; index < getContentList().get(position).getServiceTypeList().size(); index++) {
      ServiceBean.ServiceDetailTypeListBean detailType = getContentList().get(position).getServiceTypeList().get(index);
      // Inflating with a null root means the root's own layout attributes are not applied; addView
      // later gives it default LinearLayout parameters.
      LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_sercice_detail_way, null);
      TextView servicDetailType = (TextView) linearLayout.findViewById(R.id.service_detail_way_txt);
      servicDetailType.setText(detailType.getValue());
      View lineView = linearLayout.findViewById(R.id.service_way_line_view);
      // The separator after the last chip is hidden but keeps its width. With three ways, chips 0
      // and 1 keep their separator and chip 2 does not.
      if (index == getContentList().get(position).getServiceTypeList().size() - 1) {
        lineView.setVisibility(View.INVISIBLE);
      }
      LinearLayout.LayoutParams lineLayoutParams = (LinearLayout.LayoutParams) lineView.getLayoutParams();
      // Each separator gets a right margin of the 10px dimension, which spaces it from the next
      // chip.
      lineLayoutParams.setMargins(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.common_len_10px), 0);
      viewHolder.mWaysLayout.addView(linearLayout);
    }
  }

  /**
   * 处理vip价格
   * @param viewHolder 关联的view
   * @param position 对应 的adapter的位置
   */
  private void handleVipPrice(ViewHolder viewHolder, int position) {
    // Per-day price type 2 shows the full service price struck through, removes the reference
    // price from layout and shows the VIP price in mDiscountPriceTxt.
    if (2 == getContentList().get(position).getServicePriceType()) {//按天,
      viewHolder.mAmountTxt.setVisibility(View.VISIBLE);
      viewHolder.mAmountTxt.setText(String.format(getContext().getString(R.string.order_total_price),
              MoneyUtil.formatMoneyNumber(getContentList().get(position).getServicePrice())));
      // setFlags replaces every paint flag, including anti-aliasing, which is why the next line
      // sets it again.
      viewHolder.mAmountTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
      viewHolder.mAmountTxt.getPaint().setAntiAlias(true);//抗锯齿
      viewHolder.mReferencePriceTxt.setVisibility(View.GONE);
      // The plain text must be set first because the span end below is read from this view's
      // current text length. That length equals the length of the string built next, since both
      // use the same format and value.
      viewHolder.mDiscountPriceTxt.setText(String.format(getContext().getString(R.string.service_manage_discount_price),
              MoneyUtil.formatMoneyNumber(getContentList().get(position).getVipPrice())));
      //中间字体变大
      String price = String.format(mContext.getString(R.string.service_manage_discount_price),
              MoneyUtil.formatMoneyNumber(getContentList().get(position).getVipPrice()));
      SpannableString spannableString = new SpannableString(price);
      // Characters from index 0 up to, but not including, the last one are drawn at the 40px size.
      // For an 8-character text, indices 0 to 6 are enlarged and index 7 keeps the view's size.
      spannableString.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen.common_text_size_40px)),
              0, viewHolder.mDiscountPriceTxt.getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      viewHolder.mDiscountPriceTxt.setText(spannableString);
    } else {
      // Non-per-day pricing with deposit 0 only fills the reference price, which is the service
      // price with its unit value; the amount text is left as handlePublicInfo set it.
      if (0 == getContentList().get(position).getDeposit()) {//如果原价为0(即免费),则
        viewHolder.mReferencePriceTxt.setVisibility(View.VISIBLE);
        viewHolder.mReferencePriceTxt.setText(String.format(getContext().getString(R.string.service_manage_reference_price),
                MoneyUtil.formatMoneyNumber(getContentList().get(position).getServicePrice()),
                getContentList().get(position).getServicePriceUnitObject().getValue()));
      } else {//定金>0
        // With a non-zero deposit, a VIP deposit of 0 shows the free text at the 40px size. Any
        // other VIP deposit is shown with the same enlarged span as the per-day VIP price.
        if (0 == getContentList().get(position).getVipDeposit()) {//折后为0(即免费)
          viewHolder.mDiscountPriceTxt.setText(R.string.order_total_free);
          viewHolder.mDiscountPriceTxt.setTextSize(0, mContext.getResources().getDimension(R.dimen.common_text_size_40px));
        } else {
          viewHolder.mDiscountPriceTxt.setText(String.format(getContext().getString(R.string.service_manage_discount_price),
                  MoneyUtil.formatMoneyNumber(getContentList().get(position).getVipDeposit())));
          //中间字体变大
          String price = String.format(mContext.getString(R.string.service_manage_discount_price),
                  MoneyUtil.formatMoneyNumber(getContentList().get(position).getVipDeposit()));
          SpannableString spannableString = new SpannableString(price);
          spannableString.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen.common_text_size_40px)),
                  0, viewHolder.mDiscountPriceTxt.getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          viewHolder.mDiscountPriceTxt.setText(spannableString);
        }
        // The regular deposit is then shown struck through next to the VIP figure, followed by the
        // reference price with its unit.
        viewHolder.mAmountTxt.setVisibility(View.VISIBLE);
        viewHolder.mAmountTxt.setText(String.format(getContext().getString(R.string.service_manage_deposit),
                MoneyUtil.formatMoneyNumber(getContentList().get(position).getDeposit())));
        viewHolder.mAmountTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        viewHolder.mAmountTxt.getPaint().setAntiAlias(true);//抗锯齿
        viewHolder.mReferencePriceTxt.setVisibility(View.VISIBLE);
        viewHolder.mReferencePriceTxt.setText(String.format(getContext().getString(R.string.service_manage_reference_price),
                MoneyUtil.formatMoneyNumber(getContentList().get(position).getServicePrice()),
                getContentList().get(position).getServicePriceUnitObject().getValue()));
      }
    }
  }

  /**
   * 处理非vip价格
   * @param viewHolder 关联的view
   * @param position 对应 的adapter的位置
   */
  private void handleNoVipPrice(ViewHolder viewHolder, int position) {
    // A per-day, non-VIP price fills mAmountTxt with no strike-through, because handlePublicInfo
    // cleared the paint flags. The reference price is removed from layout.
    if (2 == getContentList().get(position).getServicePriceType()) {//按天,
      viewHolder.mAmountTxt.setVisibility(View.VISIBLE);
      viewHolder.mAmountTxt.setText(String.format(getContext().getString(R.string.order_total_price),
              MoneyUtil.formatMoneyNumber(getContentList().get(position).getServicePrice())));
      String price = String.format(mContext.getString(R.string.order_total_price),
              MoneyUtil.formatMoneyNumber(getContentList().get(position).getServicePrice()));
      SpannableString spannableString = new SpannableString(price);
      // The enlarged range starts at index 3 and stops before the last character, so the first
      // three characters and the final one keep the 26px size. A 9-character text has indices 3 to
      // 7 enlarged. The end is read from the mAmountTxt text set just above.
      spannableString.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen.common_text_size_40px)),
              3, viewHolder.mAmountTxt.getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      viewHolder.mAmountTxt.setText(spannableString);
      viewHolder.mReferencePriceTxt.setVisibility(View.GONE);
    } else {
      // A deposit of 0 shows the free text at the 40px size plus the reference price and unit. Any
      // other deposit is shown through the service_manage_deposit format.
      if (0 == getContentList().get(position).getDeposit()) {//定金为0,则
        viewHolder.mAmountTxt.setVisibility(View.VISIBLE);
        viewHolder.mAmountTxt.setText(R.string.order_total_free);
        viewHolder.mAmountTxt.setTextSize(0, mContext.getResources().getDimension(R.dimen.common_text_size_40px));
        viewHolder.mReferencePriceTxt.setVisibility(View.VISIBLE);
        viewHolder.mReferencePriceTxt.setText(String.format(getContext().getString(R.string.service_manage_reference_price),
                MoneyUtil.formatMoneyNumber(getContentList().get(position).getServicePrice()),
                getContentList().get(position).getServicePriceUnitObject().getValue()));
      } else {//定金不为0,则
        viewHolder.mAmountTxt.setVisibility(View.VISIBLE);
        viewHolder.mAmountTxt.setText(String.format(getContext().getString(R.string.service_manage_deposit),
                MoneyUtil.formatMoneyNumber(getContentList().get(position).getDeposit())));
        //中间字体变大
        String price = String.format(mContext.getString(R.string.service_manage_deposit),
                MoneyUtil.formatMoneyNumber(getContentList().get(position).getDeposit()));
        SpannableString spannableString = new SpannableString(price);
        // Here the enlarged range starts at index 4, so the first four characters and the last one
        // stay at the base size. For a 10-character text, indices 4 to 8 are enlarged.
        spannableString.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen.common_text_size_40px)),
                4, viewHolder.mAmountTxt.getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mAmountTxt.setText(spannableString);
        viewHolder.mReferencePriceTxt.setVisibility(View.VISIBLE);
        viewHolder.mReferencePriceTxt.setText(String.format(getContext().getString(R.string.service_manage_reference_price),
                MoneyUtil.formatMoneyNumber(getContentList().get(position).getServicePrice()),
                getContentList().get(position).getServicePriceUnitObject().getValue()));
      }
    }
  }

  /**
   * 处理状态
   * @param viewHolder 关联的view
   * @param position 对应 的adapter的位置
   */
  private void handleStatus(ViewHolder viewHolder, int position) {
    // Apply status 0, 1 and 3 each set their own visibility pattern. Any other value changes
    // nothing, so the row keeps what its previous bind left.
    int status = getContentList().get(position).getApplyStatus();
    switch (status) {
      case 0://通过
        viewHolder.mRejectLineView.setVisibility(View.GONE);
        viewHolder.mBtnLineView.setVisibility(View.VISIBLE);
        viewHolder.mRejectLayout.setVisibility(View.GONE);
        viewHolder.mBtnLayout.setVisibility(View.VISIBLE);
        viewHolder.mPraiseTxt.setVisibility(View.VISIBLE);
        viewHolder.mPraiseTxt.setText(String.format(mContext.getString(R.string.service_manage_praise),
                String.valueOf(getContentList().get(position).getGoodPraise())));
        // Service status 0 offers shelving and a change request. Status 1 offers taking down, a
        // change request and refresh. Other values leave these four buttons as they were.
        if (0 == getContentList().get(position).getServiceStatus()) {
          viewHolder.mShelfTxt.setVisibility(View.VISIBLE);
          viewHolder.mDropOffTxt.setVisibility(View.GONE);
          viewHolder.mApplyChangeTxt.setVisibility(View.VISIBLE);
          viewHolder.mRefreshTxt.setVisibility(View.GONE);
        } else if (1 == getContentList().get(position).getServiceStatus()) {
          viewHolder.mShelfTxt.setVisibility(View.GONE);
          viewHolder.mDropOffTxt.setVisibility(View.VISIBLE);
          viewHolder.mApplyChangeTxt.setVisibility(View.VISIBLE);
          viewHolder.mRefreshTxt.setVisibility(View.VISIBLE);
        }
        break;
      case 1://审批中
        // Under review, the reject area shows only the status text, with the reason and divider
        // hidden, and there are no buttons. The praise count is hidden but keeps its space.
        viewHolder.mStatusTxt.setText(R.string.service_manage_reviewing);
        viewHolder.mRejectTxt.setVisibility(View.GONE);
        viewHolder.mRejectLine.setVisibility(View.GONE);
        viewHolder.mRejectLineView.setVisibility(View.VISIBLE);
        viewHolder.mBtnLineView.setVisibility(View.GONE);
        viewHolder.mRejectLayout.setVisibility(View.VISIBLE);
        viewHolder.mBtnLayout.setVisibility(View.GONE);
        viewHolder.mPraiseTxt.setVisibility(View.INVISIBLE);
        break;
      case 3://驳回
        // A rejected row shows the full reject area with its reason and divider, and the change
        // request is the only button left visible.
        viewHolder.mStatusTxt.setText(R.string.service_manage_reject);
        viewHolder.mRejectTxt.setVisibility(View.VISIBLE);
        viewHolder.mRejectLine.setVisibility(View.VISIBLE);
        viewHolder.mRejectLineView.setVisibility(View.VISIBLE);
        viewHolder.mBtnLineView.setVisibility(View.VISIBLE);
        viewHolder.mRejectLayout.setVisibility(View.VISIBLE);
        viewHolder.mBtnLayout.setVisibility(View.VISIBLE);
        viewHolder.mPraiseTxt.setVisibility(View.INVISIBLE);
        viewHolder.mShelfTxt.setVisibility(View.GONE);
        viewHolder.mDropOffTxt.setVisibility(View.GONE);
        viewHolder.mApplyChangeTxt.setVisibility(View.VISIBLE);
        viewHolder.mRefreshTxt.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * 处理view click listener
   * @param viewHolder 关联的view
   * @param position 对应 的adapter的位置
   */
  private void handleViewClickListener(ViewHolder viewHolder, final int position) {
    // 上架
    viewHolder.mShelfTxt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener field is read at tap time, so a listener set after binding still gets the
        // tap. The position is the value captured when this row was last bound.
        if (null != mServiceClickListener) {
          mServiceClickListener.onShelf(position);
        }
      }
    });
    // 下架
    viewHolder.mDropOffTxt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (null != mServiceClickListener) {
          mServiceClickListener.onDropOff(position);
        }
      }
    });
    // 申请变更
    viewHolder.mApplyChangeTxt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (null != mServiceClickListener) {
          mServiceClickListener.onApplyChange(position);
        }
      }
    });
    // 驳回原因
    viewHolder.mRejectLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (null != mServiceClickListener) {
          // A tap anywhere on the reject area, not just on the reason text, reports
          // onViewRejectReason.
          mServiceClickListener.onViewRejectReason(position);
        }
      }
    });
    // 刷新
    viewHolder.mRefreshTxt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (null != mServiceClickListener) {
          mServiceClickListener.onRefresh(position);
        }
      }
    });
  }

  /**
   * Holds the row's views; ButterKnife.bind in each constructor fills the annotated fields through
   * the matching view binding.
   */
  static class ViewHolder extends CommonRecyclerViewHolder {
    // 服务图片
    @BindView(R.id.service_img)
    ImageView mServiceImg;
    // 服务标题
    @BindView(R.id.service_title_txt)
    TextView mServiceTitle;
    // 服务方式
    @BindView(R.id.service_ways_layout)
    LinearLayout mWaysLayout;
    // 收费情况
    @BindView(R.id.service_amount_txt)
    TextView mAmountTxt;
    //折后价格、定金
    @BindView(R.id.service_discount_price_txt)
    TextView mDiscountPriceTxt;
    //折扣
    @BindView(R.id.service_discount_txt)
    TextView mDiscountTxt;
    //参考价格
    @BindView(R.id.service_amount_reference_price_txt)
    TextView mReferencePriceTxt;
    // 点赞
    @BindView(R.id.service_praise_txt)
    TextView mPraiseTxt;
    // 拒绝虚线
    @BindView(R.id.service_reject_line)
    DashLineView mRejectLineView;
    // 拒绝原因
    @BindView(R.id.service_reject_txt)
    TextView mRejectTxt;
    // 拒绝原因分割线
    @BindView(R.id.service_reject_Line_view)
    View mRejectLine;
    // 拒绝
    @BindView(R.id.service_line_reject_reason_layout)
    RelativeLayout mRejectLayout;
    // 状态
    @BindView(R.id.service_status_txt)
    TextView mStatusTxt;
    // 分割线
    @BindView(R.id.service_btn_line)
    DashLineView mBtnLineView;
    // 按钮
    @BindView(R.id.service_btn_layout)
    LinearLayout mBtnLayout;
    // 申请变更
    @BindView(R.id.service_apply_change_txt)
    TextView mApplyChangeTxt;
    // 上架
    @BindView(R.id.service_shelf_txt)
    TextView mShelfTxt;
    // 下架
    @BindView(R.id.service_drop_off_txt)
    TextView mDropOffTxt;
    // 刷新
    @BindView(R.id.service_refresh_txt)
    TextView mRefreshTxt;

    public ViewHolder(View itemView, CommonRecyclerAdapter.OnItemClickListener clickListener) {
      super(itemView, clickListener);
      ButterKnife.bind(this, itemView);
    }

    public ViewHolder(View itemView, CommonRecyclerAdapter.OnItemClickListener clickListener,
               CommonRecyclerAdapter.OnItemLongClickListener longClickListener) {
      super(itemView, clickListener, longClickListener);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * This may be called before or after rows are bound, since the listeners read this field on each
   * tap.
   */
  public void setServiceClickListener(OnServiceClickListener serviceClickListener) {
    this.mServiceClickListener = serviceClickListener;
  }

  /**
   * Every callback receives the adapter position the row had at its last bind.
   */
  public interface OnServiceClickListener {
    /**
     * 上架
     * @param position 对应的adapter的位置
     */
    void onShelf(int position);

    /**
     * 下架
     * @param position 对应的adapter的位置
     */
    void onDropOff(int position);

    /**
     * 申请变更
     * @param position 对应的adapter的位置
     */
    void onApplyChange(int position);

    /**
     * 驳回原因
     * @param position 对应的adapter的位置
     */
    void onViewRejectReason(int position);

    /**
     * 刷新
     * @param position 对应的adapter的位置
     */
    void onRefresh(int position);
  }
}
