/*
 * Renders a list of contracts. Each row shows a colored status badge, title, number, submit time
 * and an optional action area, and taps in that area are routed to an OnContractClickListener.
 * onBindViewHolder hands each ContractBean to bindViewHolder, which picks the badge from the
 * numeric status and uses the bean's flags to choose among the sign, reject or running labels. It
 * then attaches fresh click handlers that read the same flags. The listener lives in one field and
 * is read only when a tap happens, so it can be set after rows are bound.
 */
package com.garvavan.merchant.module.certified.component.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.module.certified.model.responsebean.ContractBean;

public class ContractAdapter extends CommonRecyclerAdapter<ContractBean> {
    /**
     * Null until setOnContractClickListener is called; the click handlers check for null and then
     * ignore taps.
     */
    private OnContractClickListener mListener;

    public ContractAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both the item click and the long click listener from the base adapter are passed to the
        // holder.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_contract, parent, false)
                , mItemClickListener
                , mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder of another type is left as it is.
        if (holder instanceof ViewHolder) {
            bindViewHolder((ViewHolder) holder, position);
        }
    }

    private void bindViewHolder(ViewHolder holder, int position) {
        ContractBean bean = getContentList().get(position);
        if (holder == null || bean == null) {
            return;
        }

        // Status codes 0 to 4 pick the wait_sign, signed, audit_sign, reject_sign and over_sign
        // texts with their color and drawables. Codes 1 and 2 share the color and drawables and
        // differ only in text.
        switch (bean.getContractStatus()) {
            case 0:
                setContractTxtStatus(holder.mContractStatusTxt, R.string.contract_manage_wait_sign, R.color.color_FFB415
                        , R.drawable.shape_contract_status_wait_sign, R.drawable.shape_contract_status_point_wait_sign);
                break;

            case 1:
                setContractTxtStatus(holder.mContractStatusTxt, R.string.contract_manage_signed, R.color.color_3083FF
                        , R.drawable.shape_contract_status_signed, R.drawable.shape_contract_status_point_signed);
                break;

            case 2:
                setContractTxtStatus(holder.mContractStatusTxt, R.string.contract_manage_audit_sign, R.color.color_3083FF
                        , R.drawable.shape_contract_status_signed, R.drawable.shape_contract_status_point_signed);
                break;

            case 3:
                setContractTxtStatus(holder.mContractStatusTxt, R.string.contract_manage_reject_sign, R.color.color_F4333C
                        , R.drawable.shape_contract_status_reject_sign, R.drawable.shape_contract_status_point_reject_sign);
                break;

            case 4:
                setContractTxtStatus(holder.mContractStatusTxt, R.string.contract_manage_over_sign, R.color.color_888888
                        , R.drawable.shape_contract_status_over_sign, R.drawable.shape_contract_status_point_over_sign);
                break;

            default:
                // An unknown status code hides the badge entirely.
                holder.mContractStatusTxt.setVisibility(View.GONE);
                break;
        }

        //合同标题, 编号, 时间
        holder.mContractNameTxt.setText(bean.getTitle());
        holder.mContractIdTxt.setText(bean.getContractNo());
        holder.mContractTimeTxt.setText(bean.getSubmitTime());

        // The attachment label shows only when the contract has extra parts. The same flag later
        // keeps the action area visible and gates the tap on it.
        holder.mContractPartTxt.setVisibility(bean.isExistContractExt() ? View.VISIBLE : View.GONE);

        // Records whether one of the sign, reject or running labels ends up shown.
        boolean isExhibit = false;
        // The flags are checked in the order go-sign, reject, activity, and only the first true
        // one is shown. A bean with both go-sign and reject set shows the sign-now text. The two
        // text views share one slot, so each branch hides the one it does not use.
        if (bean.isGoSignFlag()) {
            isExhibit = true;
            holder.mContractToSignTxt.setText(R.string.contract_manage_to_sign_now);
            holder.mContractToSignTxt.setVisibility(View.VISIBLE);
            holder.mContractRunStatusTxt.setVisibility(View.GONE);
        } else if (bean.isRejectFlag()) {
            isExhibit = true;
            holder.mContractToSignTxt.setText(R.string.contract_manage_to_reject_now);
            holder.mContractToSignTxt.setVisibility(View.VISIBLE);
            holder.mContractRunStatusTxt.setVisibility(View.GONE);
        } else if (bean.isActivityStatus()) {
            isExhibit = true;
            holder.mContractRunStatusTxt.setText(R.string.contract_manage_activity_status);
            holder.mContractToSignTxt.setVisibility(View.GONE);
            holder.mContractRunStatusTxt.setVisibility(View.VISIBLE);
        } else {
            holder.mContractToSignTxt.setVisibility(View.GONE);
            holder.mContractRunStatusTxt.setVisibility(View.GONE);
        }

        // The action area shows if any label above is visible or the contract has parts. Example:
        // no flags and no parts hides it, while only isExistContractExt shows it with just the
        // parts label.
        if (isExhibit || bean.isExistContractExt()) {
            holder.mActionLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mActionLayout.setVisibility(View.GONE);
        }

        // Handlers are reattached on every bind so a recycled row's listeners capture the current
        // bean, not the one it showed before.
        setClickListener(holder, bean);
    }

    /**
     * 设置合同状态文字信息
     */
    private void setContractTxtStatus(TextView txt, int txtRes, int color, int bgRes, int drawableRes) {
        // VISIBLE is set again for every known status because a recycled row may have been hidden
        // by the default branch.
        txt.setVisibility(View.VISIBLE);
        txt.setText(txtRes);
        // Color and background are resolved through ContextCompat from mContext, so the adapter
        // needs the context it was built with.
        txt.setTextColor(ContextCompat.getColor(mContext, color));
        txt.setBackground(ContextCompat.getDrawable(mContext, bgRes));

        Drawable drawable = ContextCompat.getDrawable(mContext, drawableRes);
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so its minimum size is applied
            // first. A null drawable just clears the left icon.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        txt.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Both handlers read the bean captured at bind time, not the current list contents.
     */
    public void setClickListener(ViewHolder holder, final ContractBean bean) {
        holder.mActionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the action area do nothing unless the contract has parts, even when the
                // area is visible only for the sign or reject label.
                if (mListener != null && bean.isExistContractExt()) {
                    mListener.viewContractPart(bean.getContractInfoId());
                }
            }
        });

        holder.mContractToSignTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same text view serves both actions, so the bean flags, checked in the same
                // order as in bindViewHolder, decide which callback fires. A bean with only the
                // activity flag never shows this view.
                if (mListener != null) {
                    if (bean.isGoSignFlag()) {
                        mListener.toSign(bean.getContractInfoId());
                    } else if (bean.isRejectFlag()) {
                        mListener.viewRejectReason(bean.getRejectInfo());
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null makes every contract tap a no-op.
     */
    public void setOnContractClickListener(OnContractClickListener listener) {
        mListener = listener;
    }

    static class ViewHolder extends CommonRecyclerViewHolder {
        @BindView(R.id.contract_status_txt)
        TextView mContractStatusTxt;

        @BindView(R.id.contract_time_txt)
        TextView mContractTimeTxt;

        @BindView(R.id.contract_name_txt)
        TextView mContractNameTxt;

        @BindView(R.id.contract_id_txt)
        TextView mContractIdTxt;

        @BindView(R.id.contract_part_txt)
        TextView mContractPartTxt;

        @BindView(R.id.contract_run_status_txt)
        TextView mContractRunStatusTxt;

        @BindView(R.id.contract_to_sign_txt)
        TextView mContractToSignTxt;

        @BindView(R.id.contract_action_layout)
        RelativeLayout mActionLayout;

        /**
         * Two-argument form without a long-click listener; the adapter itself builds holders with
         * the three-argument form below.
         */
        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }

        public ViewHolder(View itemView, OnItemClickListener itemListener
                , OnItemLongClickListener longClickListener) {
            super(itemView, itemListener, longClickListener);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks fired from row taps. The two id-taking methods receive getContractInfoId, not the
     * displayed contract number.
     */
    public interface OnContractClickListener {
        void viewContractPart(long contractId);

        void viewRejectReason(String rejectReason);

        void toSign(long contractId);
    }
}
