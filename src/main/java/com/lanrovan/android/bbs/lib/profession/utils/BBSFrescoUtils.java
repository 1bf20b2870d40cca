/*
 * Wraps Fresco image loading: a resource-id-to-Uri helper, an adapter that turns a single-method
 * failure listener into a full ControllerListener, and loadImage, which loads a URL into a
 * SimpleDraweeView and resizes the view to fit the image. loadImage initializes Fresco on each
 * call, builds a progressive request and reuses the view's old controller. When the final image
 * arrives, it caps the view's content width at defaultWidth while keeping the aspect ratio.
 */
package com.lanrovan.android.bbs.lib.profession.utils;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSLogUtils;

import javax.annotation.Nullable;

public class BBSFrescoUtils {

    /**
     * Tag for the error log written when loadImage fails.
     */
    private static final String TAG = BBSFrescoUtils.class.getSimpleName();

    /**
     * 根据drawableId获取资源文件的uri
     */
    public static Uri getResourceUri(int resourceId) {
        return UriUtil.getUriForResourceId(resourceId);
    }


    /**
     * Only onFailure is forwarded and every other callback does nothing. The listener is
     * dereferenced only on failure, so a null listener fails only when a load fails.
     */
    public static <T> ControllerListener<? super T> toControllerListener(
            final OnFrescoFailureListener onFrescoFailureListener) {
        return new ControllerListener<T>() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, @Nullable T imageInfo,
                                        @Nullable Animatable animatable) {

            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable T imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                onFrescoFailureListener.onFailure(id, throwable);
            }

            @Override
            public void onRelease(String id) {

            }
        };
    }

    /**
     * Single-method callback that toControllerListener adapts.
     */
    public interface OnFrescoFailureListener {
        void onFailure(String id, Throwable throwable);
    }


    /**
     * The view must already have layout params, because resizeView changes them in place;
     * defaultWidth is the largest content width, not counting padding.
     */
    public static void loadImage(final SimpleDraweeView view, final String url, final int defaultWidth) {
        Context context = view.getContext();
        // Fresco is initialized with downsampling on every call, before the controller builder is
        // requested from it.
        Fresco.initialize(context, ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .build());

        Uri uri = Uri.parse(url);
        // Progressive rendering can deliver intermediate images, which reach
        // onIntermediateImageSet and are ignored.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController());
        builder.setControllerListener(new ControllerListener() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                resizeView(id, (ImageInfo) imageInfo, animatable);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
                onIntermediateImageInfo(id, (ImageInfo) imageInfo);
            }

            // Sizes the view to the decoded image plus padding, and scales images wider than
            // defaultWidth down to it at the same ratio. For example, 1200x800 with defaultWidth
            // 600 gives ratio 1.5 and content of 600x400, while a 400x300 image stays 400x300.
            public void resizeView(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                if (imageInfo != null) {
                    double ratio = imageInfo.getWidth() / (double) imageInfo.getHeight();
                    int width, height;
                    if (imageInfo.getWidth() > defaultWidth) {
                        width = defaultWidth;
                        //等比缩放 高度
                        height = (int) (width / ratio);
                    } else {
                        width = imageInfo.getWidth();
                        height = imageInfo.getHeight();
                    }

                    // Padding is added so the content area, not the whole view, gets the computed
                    // size.
                    ViewGroup.LayoutParams para = view.getLayoutParams();
                    para.width = width + view.getPaddingLeft() + view.getPaddingRight();
                    para.height = height + view.getPaddingTop() + view.getPaddingBottom();
                    view.setLayoutParams(para);
                }
            }

            public void onIntermediateImageInfo(String id, @Nullable ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // Failures are only logged, with the throwable's message and the requested url.
                BBSLogUtils.logError(TAG, "fresco图片加载失败，error = " + throwable.getMessage() + "，url = " + url);
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }


            @Override
            public void onRelease(String id) {

            }
        });
        // Attaching the controller starts the request.
        view.setController(builder.build());
    }


}
