/*
 * Empty AppGlideModule subclass; its annotation lets Glide generate the app's API class, and its
 * only override turns off manifest scanning.
 */
package com.garvavan.commonlib.helper.imageloader.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 应用的Glide模块，Glide的注解处理器据此在本包生成GlideApp
 */
@GlideModule
public final class WoGlideModule extends AppGlideModule {

    /**
     * 不读取清单中的旧式GlideModule
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
