/*
 * Shows one image on a page with pinch-zoom, using PhotoDraweeView loaded by Fresco from a Uri
 * carried in the fragment's arguments. newInstance stores the Uri as a string under "URI", and
 * onCreateView parses it back and builds the view. The view is built only on the first
 * onCreateView call and cached in rootView, so later calls return the same view. When Fresco
 * delivers the final image, the view gets the image's width and height so zooming fits it, and
 * tapping the photo finishes the hosting activity.
 */
package com.lanrovan.lib.imagepicker.exhibition;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.lanrovan.lib.imagepicker.R;

import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class PicFragment extends Fragment implements OnPhotoTapListener {

    private Uri uri;
    private View rootView;

    public static PicFragment newInstance(Uri uri) {
        PicFragment fragment = new PicFragment();

        Bundle bundle = new Bundle();
        // Stored as a string in the arguments so it survives fragment recreation; uri must be
        // non-null here or toString throws.
        bundle.putString("URI", uri.toString());
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds only on the first call; uri is parsed before createView because the controller
        // below reads it.
        if (rootView == null) {
            parseArguments();
            rootView = createView(inflater);
        }

        return rootView;
    }

    private void parseArguments() {
        Bundle bundle = getArguments();
        // A missing key falls back to an empty string, which gives an empty Uri rather than null.
        uri = Uri.parse(bundle.getString("URI", ""));
    }

    private View createView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root layout params from the XML are not applied.
        View view = inflater.inflate(R.layout.p_fragment_pic_exhibition, null);
        final PhotoDraweeView draweeView = (PhotoDraweeView) view.findViewById(R.id.iv);

        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setUri(uri);
        // Handing over the current controller lets Fresco reuse it instead of allocating a fresh
        // one.
        builder.setOldController(draweeView.getController());
        builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                if (imageInfo != null && draweeView != null) {
                    draweeView.update(imageInfo.getWidth(), imageInfo.getHeight());// 按图片尺寸调整
                }
            }
        });
        draweeView.setController(builder.build());
        draweeView.setOnPhotoTapListener(this);

        return view;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // Only taps on the image view with id iv close the activity.
        if (view.getId() == R.id.iv) {
            getActivity().finish();
        }
    }

}
