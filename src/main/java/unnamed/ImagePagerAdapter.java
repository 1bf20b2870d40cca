/*
 * Pages through a list of image URLs with Fresco, creating one zoomable PhotoDraweeView page per
 * URL. instantiateItem inflates the page, builds a resized image request and a controller, wires a
 * tap listener when one is set, and adds the page to the container. destroyItem removes the page.
 * Because the page view itself serves as the key object, isViewFromObject compares by identity.
 */
package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lanrovan.lib.imagepicker.R;
import com.lanrovan.lib.imagepicker.exhibition.PicExhibition;

import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

public final class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public final LayoutInflater inflater;

    public final int screenWidth;

    public ContextInitializer pagerListener;
    public List urls;

    public ImagePagerAdapter(PicExhibition picExhibition, List imageUrls) {
        this.urls = imageUrls;
        this.inflater = LayoutInflater.from(picExhibition);
        // The screen width is read once here, so pages created after a rotation still use this
        // value.
        this.screenWidth = ((WindowManager) picExhibition.getSystemService("window")).getDefaultDisplay().getWidth();
    }

    @Override
    public final int getCount() {
        return this.urls.size();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is destroyed
        // and recreated from urls.
        return -2;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View inflatedView = this.inflater.inflate(R.layout.p_fragment_pic_exhibition, null);
        Uri uriOfURL = ApiConfig.toUri((String) this.urls.get(position));
        // Decoding is limited to a square half the screen width wide. For example, a 1080 px
        // screen gives a 540 by 540 resize target.
        int half = this.screenWidth / 2;
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uriOfURL)
                .setResizeOptions(new ResizeOptions(half, half)).build();

        PhotoDraweeView photoView = (PhotoDraweeView) inflatedView.findViewById(R.id.iv_preview_pic);

        AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setImageRequest(imageRequest);
        controllerBuilder.setOldController(photoView.getController());
        controllerBuilder.setAutoPlayAnimations(true);
        controllerBuilder.setControllerListener(new PhotoImageListener(photoView, 1));

        photoView.setController(controllerBuilder.build());

        // pagerListener is checked when each page is created, so pages made before it is set get
        // no tap listener.
        if (this.pagerListener != null) {
            photoView.setOnPhotoTapListener(new MultiTypeHandler(this, 16));
        }

        container.addView(inflatedView);
        return inflatedView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
