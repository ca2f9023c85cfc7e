/*
 * Single-choice province list that hands each tapped province to an OnProvinceSelectListener.
 * setProvinceList only stores the list in mProvinceList, and initProvinceView passes it to the
 * adapter when the view is created. So setProvinceList must be called before onCreateView.
 * clearData and onItemClick then work on the adapter's list, and the selection again lives in each
 * ProvinceAreaBean's selected flag.
 */
package com.garvavan.merchant.module.certified.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.module.certified.component.adapter.ProvinceSelectAdapter;
import com.garvavan.merchant.module.main.model.bean.ProvinceAreaBean;

import java.util.List;

public class ProvinceFragment extends Fragment implements CommonRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.address_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Receives the tapped province. While it is null, taps are ignored completely and the row is
     * not even highlighted.
     */
    private OnProvinceSelectListener mProvinceSelectListener;
    private List<ProvinceAreaBean> mProvinceList;
    private ProvinceSelectAdapter mAdapter;

    public void setProvinceSelectListener(OnProvinceSelectListener selectListener) {
        mProvinceSelectListener = selectListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View wrapView = inflater.inflate(R.layout.fragment_district_select, container, false);
        ButterKnife.bind(this, wrapView);
        initProvinceView();
        return wrapView;
    }

    /**
     * 设置省级数据
     *
     * @param provinceList     省级数据
     * @param currentProvince  当前省级数据
     */
    public void setProvinceList(List<ProvinceAreaBean> provinceList, String currentProvince) {
        // Marks every province whose name equals currentProvince, and marks none when
        // StringUtil.isNull rejects the name. provinceList must be non-null because it is
        // iterated.
        for (ProvinceAreaBean provinceItem : provinceList) {
            if (!StringUtil.isNull(currentProvince) && TextUtils.equals(provinceItem.getName(), currentProvince)) {
                provinceItem.setSelected(true);
            }
        }
        // Only the reference is kept here; the adapter receives it in initProvinceView.
        mProvinceList = provinceList;
    }

    /**
     * 清除地区数据
     */
    public void clearData() {
        for (ProvinceAreaBean provinceItem : mAdapter.getContentList()) {
            provinceItem.setSelected(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (null != mProvinceSelectListener) {
            ProvinceAreaBean provinceItem = mAdapter.getContentList().get(position);
            //选择当前地址，其余为非选中
            for (ProvinceAreaBean provinceBean : mAdapter.getContentList()) {
                provinceBean.setSelected(false);
            }
            provinceItem.setSelected(true);
            mAdapter.notifyDataSetChanged();
            // The listener is called after the flags are updated and the list is redrawn, so the
            // province it receives is already marked selected.
            mProvinceSelectListener.onProvinceSelected(provinceItem);
        }
    }

    /**
     * 初始化省级view
     */
    private void initProvinceView() {
        mAdapter = new ProvinceSelectAdapter(getActivity());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // This adds whatever setProvinceList stored before the view was created.
        mAdapter.addItems(mProvinceList);
    }

    public interface OnProvinceSelectListener{
        void onProvinceSelected(ProvinceAreaBean province);
    }
}
