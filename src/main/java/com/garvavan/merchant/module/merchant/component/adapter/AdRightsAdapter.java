/*
 * Recycler adapter for a member center's VIP rights row, where each item shows an image, a title
 * and an overlay layer. Every bind goes through bindMenu. A bind with payloads only toggles the
 * overlay, so a selection change is redrawn without reloading the image. A full bind loads the
 * image and title, sets the overlay, and for sizes 1 to 3 spaces the item with a computed left
 * margin.
 */
package com.garvavan.merchant.module.merchant.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.commonlib.helper.imageloader.ILoader;
import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.commonlib.utils.ScreenUtil;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.module.merchant.model.responsebean.MemberCenterBean;

import java.util.List;

/**
 * 会员中心广告权益适配器
 */

public class AdRightsAdapter extends CommonRecyclerAdapter<MemberCenterBean.VipRights> {
    public AdRightsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_member_center_ad_rights,parent,false),mItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Both full and partial binds route here; whether the payload list is empty decides which
        // branch bindMenu takes.
        bindMenu((ViewHolder)holder,getContentList().get(position),payloads);
    }

    class ViewHolder extends CommonRecyclerViewHolder {
        @BindView(R.id.ad_rights_img)
        ImageView mAdRightsImg;
        @BindView(R.id.ad_rights_txt)
        TextView mAdRightsTxt;
        @BindView(R.id.ad_right_layout)
        RelativeLayout mAdRightLayout;
        @BindView(R.id.layer_view)
        View mLayerView;

        public ViewHolder(View itemView,OnItemClickListener itemClickListener) {
            super(itemView,itemClickListener);
            ButterKnife.bind(this,itemView);
        }
    }

    private void bindMenu(ViewHolder viewHolder,MemberCenterBean.VipRights vipRights,List payloads) {
        if(payloads != null && !payloads.isEmpty()){
            // The overlay is hidden for selected rights and shown for the rest.
            viewHolder.mLayerView.setVisibility(vipRights.isSelect() ? View.GONE : View.VISIBLE);
        }else if(viewHolder != null && vipRights != null){
            // A null or empty image URL is passed as an empty string, and the same drawable is
            // given for both loader options.
            WoImageLoader.getInstance().load(mContext,viewHolder.mAdRightsImg,StringUtil.isNull(vipRights.getVipRightsImg()) ? "" : vipRights.getVipRightsImg().trim(),new ILoader.Options(R.drawable.shape_home_menu_bg,R.drawable.shape_home_menu_bg));
            viewHolder.mAdRightsTxt.setText(StringUtil.avoidEmpty(vipRights.getVipRightsTitle()));
            viewHolder.mLayerView.setVisibility(vipRights.isSelect() ? View.GONE : View.VISIBLE);

            // Free space is the screen width minus the 68px dimension; width is one item's 180px
            // dimension.
            int paddingLeft = (int)(ScreenUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.common_len_68px));
            int width = (int)mContext.getResources().getDimension(R.dimen.common_len_180px);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)viewHolder.mAdRightLayout.getLayoutParams();
            // Only sizes 1 to 3 set the margin, splitting the space left after size items into
            // size + 1 gaps. Example: 1080 free pixels, width 180 and size 3 give (1080 - 540) / 4
            // = 135. Other sizes keep whatever margin the layout params already hold.
            switch (vipRights.getSize()){
                case 1:
                case 2:
                case 3:
                    linearLayoutParams.leftMargin = (paddingLeft - (vipRights.getSize() * width)) / (vipRights.getSize() + 1);
                    break;
            }
        }
    }
}
