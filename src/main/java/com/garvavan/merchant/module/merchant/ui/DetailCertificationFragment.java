/*
 * Shows a merchant's certification photos from one MerchantDetailBean, sorting each picture into a
 * photo group by its numeric type. onCreateView inflates the layout and binds the fields. setData,
 * called afterwards while the fragment is added, reveals either the personal skills group or the
 * company scroll view and fills it.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.module.certified.component.widget.CertifiedPhotoLayout;
import com.garvavan.merchant.module.certified.model.bean.PicBean;
import com.garvavan.merchant.module.merchant.component.widget.MerchantDetailItemLayout;
import com.garvavan.merchant.module.merchant.model.responsebean.MerchantDetailBean;

public class DetailCertificationFragment extends Fragment {
    @BindView(R.id.person_certifications_skills_layout)
    CertifiedPhotoLayout mPersonCertificationsSkillsLayout;
    @BindView(R.id.business_license_layout)
    CertifiedPhotoLayout mBusinessLicenseLayout;
    @BindView(R.id.credit_code_layout)
    MerchantDetailItemLayout mCreditCodeLayout;
    @BindView(R.id.shop_door_photo_layout)
    CertifiedPhotoLayout mShopDoorPhotoLayout;
    @BindView(R.id.shop_interior_photo_layout)
    CertifiedPhotoLayout mShopInteriorPhotoLayout;
    @BindView(R.id.special_qualification_certificate_layout)
    CertifiedPhotoLayout mSpecialQualificationCertificateLayout;
    @BindView(R.id.business_license_hang_photo_layout)
    CertifiedPhotoLayout mBusinessLicenseHangPhotoLayout;
    @BindView(R.id.merchant_scrollview)
    ScrollView mMerchantScrollview;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_detail_certification , container ,false);
        ButterKnife.bind(this , view);
        return view;
    }

    /**
     * Personal merchants get only type-20 pictures, while companies also get the credit code and
     * five more photo groups. Type 20 feeds the skills group in both branches. Unlike
     * DetailBasicFragment, this passes the domain and relative path to addPhoto separately, so
     * joining them is left to CertifiedPhotoLayout. Each repeated picture of one type makes its
     * own addPhoto call.
     */
    public void setData(boolean isPersonal , MerchantDetailBean bean){
        // Skips all work when the fragment is not attached, the same guard as
        // DetailBasicFragment.setData.
        if(!isAdded()){
            return;
        }
        if(isPersonal){
            mPersonCertificationsSkillsLayout.setVisibility(View.VISIBLE);
            String rootUrl = bean.getDomain();
            for (PicBean picBean : bean.getPictures()) {
                if (picBean.getPictureType() == 20) {//个体工商执照
                    mPersonCertificationsSkillsLayout.addPhoto(rootUrl , picBean.getPictureUrl());
                }
            }
        }else{
            // Only the scroll view is made visible in this branch. The skills group's visibility
            // is not set here, so type-20 photos added below show only if the layout already
            // displays that group.
            mMerchantScrollview.setVisibility(View.VISIBLE);
            // When the bean value is missing, the credit-code row keeps its layout text, with no
            // no-info fallback.
            if(!StringUtil.isNull(bean.getCreditCode())){
                mCreditCodeLayout.setRightText(bean.getCreditCode());
            }
            String rootUrl = bean.getDomain();
            for (PicBean picBean : bean.getPictures()) {
                switch (picBean.getPictureType()){
                    case 20://个体工商执照
                        mPersonCertificationsSkillsLayout.addPhoto(rootUrl , picBean.getPictureUrl());
                        break;
                    case 2://营业执照
                        mBusinessLicenseLayout.addPhoto(rootUrl , picBean.getPictureUrl());
                        break;
                    case 4://店铺门头照
                        mShopDoorPhotoLayout.addPhoto(rootUrl , picBean.getPictureUrl());
                        break;
                    case 5://店铺内景照
                        mShopInteriorPhotoLayout.addPhoto(rootUrl , picBean.getPictureUrl());
                        break;
                    case 3://特殊资质认证
                        mSpecialQualificationCertificateLayout.addPhoto(rootUrl , picBean.getPictureUrl());
                        break;
                    case 6://营业执照悬挂照片
                        mBusinessLicenseHangPhotoLayout.addPhoto(rootUrl , picBean.getPictureUrl());
                        break;
                    // Other types are skipped, including the identity and portrait types that
                    // DetailBasicFragment shows.
                    default:
                        break;
                }
            }
        }
    }
}
