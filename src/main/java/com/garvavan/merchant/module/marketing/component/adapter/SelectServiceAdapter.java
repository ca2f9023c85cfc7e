/*
 * Shows service categories in a sticky-header list. Each category appears as a header with its
 * name and a selection icon, above a row that holds a non-scrolling nested list of its services.
 * Each position is one category. getHeaderView fills the header, and getView either fills the
 * row's SelectServiceSecondAdapter with the category's services or refreshes it. getHeaderId
 * returns the position, so every category gets its own header. A tap on a service reaches
 * SecondSelectServiceListener, which passes the category and the tapped service to the listener
 * set through setSelectListener. The category list is kept by reference.
 */
package com.garvavan.merchant.module.marketing.component.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.module.marketing.model.responsebean.CategoryItemBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceBean;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SelectServiceAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /*** 选择服务二级监听接口*/
    public interface OnSelectServiceListener {
        //选择服务
        void onSelectService(CategoryItemBean bean, ServiceBean service);
    }

    /*** 获取服务列表*/
    private List<CategoryItemBean> mList;
    /*** 上下文*/
    private Context mContext;
    /*** 选择服务监听*/
    private OnSelectServiceListener mSelectServiceListener;

    /***
     * 设置服务监听
     *
     * @param listener 监听
     */
    public void setSelectListener(OnSelectServiceListener listener) {
        this.mSelectServiceListener = listener;
    }

    public SelectServiceAdapter(Context context, List<CategoryItemBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must not be null.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a category only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The layout is inflated once and its holder kept in the tag, and reused views fetch the
        // holder back. A reused row therefore keeps its nested adapter.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_service, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The nested adapter is filled while the category is not marked loaded or the row last
        // showed another category.
        if (!mList.get(position).isLoaded() || viewHolder.mBoundBean != mList.get(position)) {
            // Records which category this row now shows, so the next getView can tell whether the
            // row was reused for the same one.
            viewHolder.mBoundBean = mList.get(position);
            //加载数据源
            viewHolder.mSelectServiceSecondAdapter.addItems(mList.get(position).getServiceBeanList());
        } else {
            // When a row shows the same category again, every service item is rebound with the
            // category as payload, and SelectServiceSecondAdapter then redraws only the selection
            // icons. For example, a category with 3 services triggers notifyItemRangeChanged(0, 3,
            // category).
            viewHolder.mSelectServiceSecondAdapter.notifyItemRangeChanged(0, mList.get(position).getServiceBeanList().size(), mList.get(position));
        }
        //设置二级选中监听
        viewHolder.mSelectServiceSecondAdapter.setOnItemClickListener(new SecondSelectServiceListener(mList.get(position)));
        return convertView;
    }

    /*** 服务二级列表Holder*/
    class ViewHolder {
        /*** 选择服务列表*/
        @BindView(R.id.second_recycler_view)
        RecyclerView mRecyclerView;
        /*** 选择服务适配器*/
        private SelectServiceSecondAdapter mSelectServiceSecondAdapter;
        /*** 当前绑定的一级分类*/
        private CategoryItemBean mBoundBean;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            //设置适配器
            mSelectServiceSecondAdapter = new SelectServiceSecondAdapter(mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext){
                @Override
                public boolean canScrollVertically() {
                    //禁止二级列表自身纵向滚动
                    return false;
                }
            };
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mSelectServiceSecondAdapter);
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_select_service_suspension, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        //设置名称
        if (!StringUtil.isNull(mList.get(position).getCategoryName())) {
            holder.mServiceTitle.setText(mList.get(position).getCategoryName());
        } else {
            holder.mServiceTitle.setText("");
        }
        //换选择状态
        holder.mSelectStatus.setImageResource(mList.get(position).isSelect()?R.drawable.choice_s:R.drawable.choice);
        return convertView;
    }

    /*** 服务一级列表悬浮*/
    class HeaderViewHolder {
        /*** 选择状态*/
        @BindView(R.id.service_select_status_img)
        ImageView mSelectStatus;
        /***服务标志标题*/
        @BindView(R.id.service_title_txt)
        TextView mServiceTitle;

        public HeaderViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Each position has a different id, which makes each category its own header; equal ids
        // would group rows under one header.
        return position;
    }

    /*** 第二服务列表点击监听*/
    class SecondSelectServiceListener implements CommonRecyclerAdapter.OnItemClickListener {
        /*** 一级分类*/
        private CategoryItemBean mBean;

        public SecondSelectServiceListener(CategoryItemBean bean) {
            this.mBean = bean;
        }

        @Override
        public void onItemClick(View view, int position) {
            if (null != mSelectServiceListener) {
                // The position inside the nested list indexes the category's service list
                // directly.
                mSelectServiceListener.onSelectService(mBean, mBean.getServiceBeanList().get(position));
            }
        }
    }
}
