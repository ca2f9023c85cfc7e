/*
 * Adapts PhotoSelectListener to the parent dialog's camera/gallery listener: setListener wraps the
 * caller's listener so that each choice is forwarded to openCamera or openGallery.
 */
package com.garvavan.merchant.module.certified.component.widget;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 拍照或相册选择对话框：PhotoOrGalleryDialog以此名供认证信息页使用，选择结果回调PhotoSelectListener
 */
public class PhotoSelectDialog extends PhotoOrGalleryDialog {

    public PhotoSelectDialog(@NonNull Context context) {
        super(context);
    }

    public void setListener(final PhotoSelectListener listener) {
        // A null listener passes null to setSelectListener instead of a wrapper.
        setSelectListener(null == listener ? null : new OnPhotoOrGallerySelectListener() {
            @Override
            public void onPhotoSelected() {
                listener.openCamera();
            }

            @Override
            public void onGallerySelected() {
                listener.openGallery();
            }
        });
    }

    /**
     * 同setListener
     */
    public void setPhotoSelectListener(PhotoSelectListener listener) {
        setListener(listener);
    }

    /**
     * 选择回调：拍照openCamera；相册openGallery(默认转openImagePicker)
     */
    public interface PhotoSelectListener {
        void openCamera();

        /**
         * Implementers may override openGallery directly or only openImagePicker; if neither is
         * overridden, choosing the gallery does nothing.
         */
        default void openGallery() {
            openImagePicker();
        }

        default void openImagePicker() {
        }
    }
}
