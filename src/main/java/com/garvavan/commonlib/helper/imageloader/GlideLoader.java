/*
 * Implements ILoader on Glide: every public overload forwards to one of five private helpers,
 * which put a null Options through Options.defaultOptions(), turn it into RequestOptions with
 * dealOptions, and start a GlideApp request. ImageView loads call dontAnimate, except the
 * loadWithAnim variants, which leave Glide's default transition in place. Callback loads deliver
 * the Drawable to an ImageLoadCallback instead of a view. The private helpers catch the
 * IllegalArgumentException Glide throws for a destroyed activity and only log it.
 */
package com.garvavan.commonlib.helper.imageloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garvavan.commonlib.helper.imageloader.glide.GlideApp;
import com.garvavan.commonlib.helper.imageloader.transform.GlideCircleTransform;
import com.garvavan.commonlib.helper.imageloader.transform.GlideCornersTransform;
import com.garvavan.loglib.Logger;

public class GlideLoader implements ILoader {
    @Override
    public void load(Context context, ImageView imageView, String imgUrl) {
        // A null Options here is swapped for the defaults inside loadImg.
        load(context, imageView, imgUrl, null);
    }

    @Override
    public void load(Context context, ImageView imageView, String imgUrl, Options options) {
        loadImg(context, imageView, imgUrl, options);
    }

    @Override
    public void load(Context context, ImageView imageView, int imgId) {
        load(context, imageView, imgId, null);
    }

    @Override
    public void load(Context context, ImageView imageView, int imgId, Options options) {
        loadImg(context, imageView, imgId, options);
    }

    @Override
    public void load(Context context, ImageView imageView, Object imgModel) {
        loadImg(context, imageView, imgModel, null);
    }

    @Override
    public void load(Context context, ImageView imageView, Object imgModel, Options options) {
        loadImg(context, imageView, imgModel, options);
    }

    @Override
    public void load(Context context, String imgUrl, Options options, ImageLoadCallback imgLoadListener) {
        loadImg(context, imgUrl, options, imgLoadListener);
    }

    @Override
    public void loadCorner(Context context, ImageView imageView, String imgUrl, int corner) {
        // Options is always null here, so the rounded-corner load uses the default options.
        loadCornerImg(context, imageView, imgUrl, null, corner);
    }

    @Override
    public void loadCircle(Context context, ImageView imageView, String imgUrl) {
        loadCircleImg(context, imageView, imgUrl, null);
    }

    @Override
    public void loadCircle(Context context, ImageView imageView, String imgUrl, Options options) {
        loadCircleImg(context, imageView, imgUrl, options);
    }

    @Override
    public void loadWithAnim(Context context, ImageView imageView, String imgUrl) {
        loadImgWithAnim(context, imageView, imgUrl, null);
    }

    @Override
    public void loadWithAnim(Context context, ImageView imageView, String imgUrl, Options options) {
        loadImgWithAnim(context, imageView, imgUrl, options);
    }

    @Override
    public void loadWithAnim(Context context, String imgUrl, Options options, ImageLoadCallback imgLoadCallback) {
        loadImgWithAnim(context, imgUrl, options, imgLoadCallback);
    }

    @Override
    public void resume(Context context) {
        // Acts on Glide's request manager for this context, so it reverses pause for that same
        // context.
        GlideApp.with(context).resumeRequests();
    }

    @Override
    public void pause(Context context) {
        GlideApp.with(context).pauseRequests();
    }

    private void loadImg(Context context, ImageView imageView, Object urlModel, Options options) {
        try {
            // Replacing null here means dealOptions never receives null from these helpers.
            if (options == null) {
                options = Options.defaultOptions();
            }
            GlideApp.with(context)
                    .load(urlModel)
                    .apply(dealOptions(options))
                    .dontAnimate()
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            // The load is skipped and nothing is set on the view.
            Logger.e("You cannot start a load for a destroyed activity.");
        }
    }

    private void loadCircleImg(Context context, ImageView imageView, Object urlModel, Options options) {
        try {
            if (options == null) {
                options = Options.defaultOptions();
            }
            GlideApp.with(context)
                    .load(urlModel)
                    .apply(dealOptions(options))
                    .dontAnimate()
                    .transform(new GlideCircleTransform(context))
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            Logger.e("You cannot start a load for a destroyed activity.");
        }
    }

    private void loadCornerImg(Context context, ImageView imageView, Object urlModel, Options options, int corner) {
        try {
            if (options == null) {
                options = Options.defaultOptions();
            }
            GlideApp.with(context)
                    .load(urlModel)
                    .apply(dealOptions(options))
                    .dontAnimate()
                    .transform(new GlideCornersTransform(context, corner, GlideCornersTransform.CornerType.ALL))
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            Logger.e("You cannot start a load for a destroyed activity.");
        }
    }

    private void loadImg(Context context, Object urlModel, Options options, final ImageLoadCallback imgLoadCallback) {
        try {
            if (options == null) {
                options = Options.defaultOptions();
            }
            GlideApp.with(context)
                    .load(urlModel)
                    .apply(dealOptions(options))
                    .dontAnimate()
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource,
                                                    Transition<? super Drawable> transition) {
                            // A null callback makes the load run with its result discarded.
                            if (imgLoadCallback != null) {
                                imgLoadCallback.onLoadReady(resource);
                            }
                        }
                    });
        } catch (IllegalArgumentException e) {
            Logger.e("You cannot start a load for a destroyed activity.");
        }
    }

    private void loadImgWithAnim(Context context, Object urlModel, Options options, final ImageLoadCallback imgLoadCallback) {
        try {
            if (options == null) {
                options = Options.defaultOptions();
            }
            GlideApp.with(context)
                    .load(urlModel)
                    .apply(dealOptions(options))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource,
                                                    Transition<? super Drawable> transition) {
                            if (imgLoadCallback != null) {
                                imgLoadCallback.onLoadReady(resource);
                            }
                        }
                    });
        } catch (IllegalArgumentException e) {
            Logger.e("You cannot start a load for a destroyed activity.");
        }
    }

    private void loadImgWithAnim(Context context, ImageView imageView, Object urlModel, Options options) {
        try {
            if (options == null) {
                options = Options.defaultOptions();
            }
            GlideApp.with(context)
                    .load(urlModel)
                    .apply(dealOptions(options))
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            Logger.e("You cannot start a load for a destroyed activity.");
        }
    }

    @SuppressLint("CheckResult")
    private RequestOptions dealOptions(Options options) {
        RequestOptions requestOptions = new RequestOptions();
        if (options != null) {
            // Placeholder and error images are applied only when a scale type is set; with a null
            // scale type both are ignored and centerCrop is used.
            if (options.scaleType != null) {
                // -1 marks "no resource". For example, scaleType FIT_CENTER with loadingResId -1
                // and a set loadErrorResId gives only an error image plus fitCenter.
                if (options.loadingResId != -1) {
                    requestOptions.placeholder(options.loadingResId);
                }
                if (options.loadErrorResId != -1) {
                    requestOptions.error(options.loadErrorResId);
                }
                // Scale types other than FIT_CENTER and CENTER_CROP add no scaling, which leaves
                // Glide's default.
                switch (options.scaleType) {
                    case FIT_CENTER:
                        requestOptions.fitCenter();
                        break;
                    case CENTER_CROP:
                        requestOptions.centerCrop();
                        break;
                }
            } else {
                requestOptions.centerCrop();
            }
        } else {
            requestOptions.centerCrop();
        }
        return requestOptions;
    }
}
