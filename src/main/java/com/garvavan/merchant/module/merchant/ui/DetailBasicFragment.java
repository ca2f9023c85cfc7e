/*
 * Fills a read-only merchant detail page from one MerchantDetailBean. It shows either a personal
 * block or a company block, and it loads the shop portrait and the identity-card images.
 * onCreateView inflates the layout and binds the annotated view fields, which setData then writes
 * into, so setData must come after the view exists and while the fragment is added. setData also
 * stores the full URLs of the three identity images in fields that the three click handlers pass
 * to PreviewBuilder. A tap therefore previews whatever the latest setData call stored.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvavan.commonlib.helper.imageloader.ILoader;
import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.PreviewBuilder;
import com.garvavan.merchant.base.widget.roundimageview.RoundedImageView;
import com.garvavan.merchant.module.certified.model.bean.PicBean;
import com.garvavan.merchant.module.merchant.component.widget.MerchantDetailItemLayout;
import com.garvavan.merchant.module.merchant.model.responsebean.MerchantDetailBean;

public class DetailBasicFragment extends Fragment {
    @BindView(R.id.shop_type_txt)
    TextView mShopTypeTxt;
    @BindView(R.id.shop_portrait_img)
    ImageView mShopPortraitImg;
    @BindView(R.id.shop_name_layout)
    MerchantDetailItemLayout mShopNameLayout;
    @BindView(R.id.service_type_layout)
    MerchantDetailItemLayout mServiceTypeLayout;
    @BindView(R.id.shop_desc_layout)
    MerchantDetailItemLayout mShopDescLayout;
    @BindView(R.id.shop_address_layout)
    MerchantDetailItemLayout mShopAddressLayout;
    @BindView(R.id.shop_mobile_phone_layout)
    MerchantDetailItemLayout mShopMobilePhoneLayout;
    @BindView(R.id.shop_fixed_phone_layout)
    MerchantDetailItemLayout mShopFixedPhoneLayout;
    @BindView(R.id.contacts_layout)
    MerchantDetailItemLayout mContactsLayout;
    @BindView(R.id.id_card_no_layout)
    MerchantDetailItemLayout mIdCardNoLayout;
    @BindView(R.id.contact_phone_layout)
    MerchantDetailItemLayout mContactPhoneLayout;
    @BindView(R.id.contact_email_layout)
    MerchantDetailItemLayout mContactEmailLayout;
    @BindView(R.id.merchant_layout)
    LinearLayout mMerchantLayout;
    @BindView(R.id.id_card_empty_txt)
    TextView mIdCardEmptyTxt;
    @BindView(R.id.id_card_face_img)
    RoundedImageView mIdCardFaceImg;
    @BindView(R.id.id_card_back_img)
    RoundedImageView mIdCardBackImg;
    @BindView(R.id.actual_name_layout)
    MerchantDetailItemLayout mActualNameLayout;
    @BindView(R.id.personal_id_card_layout)
    MerchantDetailItemLayout mPersonalIdCardLayout;
    @BindView(R.id.personal_shop_desc_layout)
    MerchantDetailItemLayout mPersonalShopDescLayout;
    @BindView(R.id.personal_layout)
    LinearLayout mPersonalLayout;
    @BindView(R.id.merchant_name_tip_txt)
    TextView mMerchantNameTipTxt;
    @BindView(R.id.shop_name_txt)
    TextView mShopNameTxt;
    @BindView(R.id.id_card_layout)
    RelativeLayout mIdCardLayout;
    @BindView(R.id.handheld_id_card_img)
    RoundedImageView mHandheldIdCardImg;
    @BindView(R.id.handheld_id_card_empty_txt)
    TextView mHandheldIdCardEmptyTxt;

    /**
     * Full URLs (domain plus relative path) of the three identity images. setData sets each one
     * when a picture of the matching type arrives, and the click handlers read them, so each stays
     * null until then.
     */
    private String mIDCardFaceUrl;
    private String mIDCardBackUrl;
    private String mHandHeldIdCardUrl;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Binding must follow inflation so that every @BindView field points into this
        // view.
        View view = inflater.inflate(R.layout.fragment_merchant_detail_basic_info , container , false);
        ButterKnife.bind(this , view);
        return view;
    }

    @OnClick(R.id.id_card_face_img)
    public void onCardFacelicked(){
        // Previews the face-side image using the URL from the last type-11 picture that setData
        // handled.
        PreviewBuilder.from(this).setData(mIDCardFaceUrl).start();
    }

    @OnClick(R.id.id_card_back_img)
    public void onCardBackClicked(){
        // Previews the back-side image using the URL from the last type-12 picture that setData
        // handled.
        PreviewBuilder.from(this).setData(mIDCardBackUrl).start();
    }

    @OnClick(R.id.handheld_id_card_img)
    public void onHandheldClicked(){
        // Previews the handheld image using the URL from the last type-13 picture that setData
        // handled.
        PreviewBuilder.from(this).setData(mHandHeldIdCardUrl).start();
    }

    /**
     * Writes one bean into the bound views. isPersonal picks which of the two blocks is made
     * visible, and the other block's visibility is left as it was. A text row whose bean value
     * StringUtil.isNull rejects keeps its previous text. The two description rows are the
     * exception and fall back to the no-info string.
     */
    public void setData(boolean isPersonal , MerchantDetailBean bean){
        // Returns without touching any view when the fragment is not attached, since getActivity()
        // and getResources() in the picture loop need a host.
        if(!isAdded()){
            return;
        }
        if(isPersonal){
            // Personal shops label the headline as a shop name and fill it from getStoreName.
            // Company shops label it as a merchant name and fill it from getBusinessName.
            mMerchantNameTipTxt.setText(R.string.merchant_detail_shop_name_tip);
            if(!StringUtil.isNull(bean.getStoreName())){
                mShopNameTxt.setText(bean.getStoreName());
            }
            mShopTypeTxt.setText(R.string.merchant_detail_person_shop);
            mPersonalLayout.setVisibility(LinearLayout.VISIBLE);
            if(!StringUtil.isNull(bean.getContactsName())){
                mActualNameLayout.setRightText(bean.getContactsName());
            }
            if(!StringUtil.isNull(bean.getIdentityNumber())){
                mPersonalIdCardLayout.setRightText(bean.getIdentityNumber());
            }
            if(!StringUtil.isNull(bean.getStoreDesc())){
                mPersonalShopDescLayout.setRightText(bean.getStoreDesc());
            }else{
                mPersonalShopDescLayout.setRightText(R.string.merchant_detail_no_info);
            }
        }else{
            mMerchantNameTipTxt.setText(R.string.merchant_detail_merchant_name_tip);
            if(!StringUtil.isNull(bean.getBusinessName())) {
                mShopNameTxt.setText(bean.getBusinessName());
            }
            mShopTypeTxt.setText(R.string.merchant_detail_company_shop);
            mMerchantLayout.setVisibility(LinearLayout.VISIBLE);
            if(!StringUtil.isNull(bean.getStoreName())){
                mShopNameLayout.setRightText(bean.getStoreName());
            }
            if(!StringUtil.isNull(bean.getCategoryNames())) {
                mServiceTypeLayout.setRightText(bean.getCategoryNames());
            }
            if(!StringUtil.isNull(bean.getStoreDesc())){
                mShopDescLayout.setRightText(bean.getStoreDesc());
            }else{
                mShopDescLayout.setRightText(R.string.merchant_detail_no_info);
            }
            // Joins province, city and district with single spaces, then a newline and the street
            // detail. Example: "A", "B", "C" and "12 Road" give "A B C", a line break, then "12
            // Road". A missing city gives "A  C" with both spaces kept, because the empty branches
            // append nothing.
            StringBuilder addressBuilder = new StringBuilder();
            if(!StringUtil.isNull(bean.getProvinceName())){
                addressBuilder.append(bean.getProvinceName());
            }else{
                addressBuilder.append("");
            }
            addressBuilder.append(" ");
            if(!StringUtil.isNull(bean.getCityName())) {
                addressBuilder.append(bean.getCityName());
            }else{
                addressBuilder.append("");
            }
            addressBuilder.append(" ");
            if(!StringUtil.isNull(bean.getDistrictName())) {
                addressBuilder.append(bean.getDistrictName());
            }else{
                addressBuilder.append("");
            }
            // The newline goes in only when StringUtil.isNull accepts the joined region text as
            // present. The street detail, when present, follows it directly.
            if(!StringUtil.isNull(addressBuilder.toString())){
                addressBuilder.append("\n");
            }
            if(!StringUtil.isNull(bean.getAddressStreetDetail())){
                addressBuilder.append(bean.getAddressStreetDetail());
            }
            // Unlike the other rows, the address row is always overwritten, even when every part
            // of the address is missing.
            mShopAddressLayout.setRightText(addressBuilder.toString());
            if(!StringUtil.isNull(bean.getBusinessTel())){
                mShopMobilePhoneLayout.setRightText(bean.getBusinessTel());
            }
            if(!StringUtil.isNull(bean.getBusinessPhone())){
                mShopFixedPhoneLayout.setRightText(bean.getBusinessPhone());
            }
            if(!StringUtil.isNull(bean.getContactsName())){
                mContactsLayout.setRightText(bean.getContactsName());
            }
            if(!StringUtil.isNull(bean.getIdentityNumber())){
                mIdCardNoLayout.setRightText(bean.getIdentityNumber());
            }
            if(!StringUtil.isNull(bean.getContactsTel())){
                mContactPhoneLayout.setRightText(bean.getContactsTel());
            }
            if(!StringUtil.isNull(bean.getContactsEmail())){
                mContactEmailLayout.setRightText(bean.getContactsEmail());
            }
        }

        // Each image URL is getDomain() followed directly by getPictureUrl(), with no separator
        // added, so the domain must end exactly where the relative path begins. If several
        // pictures share a type, each is loaded in turn, and the last one decides the shown image
        // and the stored preview URL.
        String rootUrl = bean.getDomain();
        for (PicBean picBean : bean.getPictures()) {
            switch (picBean.getPictureType()){
                case 21://店铺头像
                    // The default portrait drawable is passed as both ILoader.Options arguments
                    // for this load.
                    WoImageLoader.getInstance().load(getActivity(), mShopPortraitImg,rootUrl + picBean.getPictureUrl(), new ILoader.Options(R.drawable.shop_info_portrait, R.drawable.shop_info_portrait));
                    break;
                case 11://身份证正面
                    // Either identity side hides the shared empty-state text and shows the shared
                    // card container. Both sides load with corners rounded by the 12px dimension
                    // resource.
                    mIdCardEmptyTxt.setVisibility(View.GONE);
                    mIdCardLayout.setVisibility(View.VISIBLE);
                    mIDCardFaceUrl = rootUrl + picBean.getPictureUrl();
                    WoImageLoader.getInstance().loadCorner(getActivity(),
                            mIdCardFaceImg, mIDCardFaceUrl,
                            getResources().getDimensionPixelSize(R.dimen.common_len_12px));
                    break;
                case 12://身份证反面
                    mIdCardEmptyTxt.setVisibility(View.GONE);
                    mIdCardLayout.setVisibility(View.VISIBLE);
                    mIDCardBackUrl = rootUrl + picBean.getPictureUrl();
                    WoImageLoader.getInstance().loadCorner(getActivity(),
                            mIdCardBackImg,
                            mIDCardBackUrl,
                            getResources().getDimensionPixelSize(R.dimen.common_len_12px));
                    break;
                case 13://手持身份证认证
                    // The handheld image has its own empty text, and the image view itself is made
                    // visible rather than a container.
                    mHandheldIdCardEmptyTxt.setVisibility(View.GONE);
                    mHandheldIdCardImg.setVisibility(View.VISIBLE);
                    mHandHeldIdCardUrl = rootUrl + picBean.getPictureUrl();
                    WoImageLoader.getInstance().loadCorner(getActivity(),
                            mHandheldIdCardImg,
                            mHandHeldIdCardUrl,
                            getResources().getDimensionPixelSize(R.dimen.common_len_12px));
                    break;
                // Picture types not handled here are ignored, including the certification types
                // that DetailCertificationFragment shows.
                default:
                    break;
            }
        }
    }
}
