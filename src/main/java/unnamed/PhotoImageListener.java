/*
 * Drawee controller listener that keeps a PhotoDraweeView in step with image loads. In mode 0,
 * failures of the final or intermediate image clear the view's mEnableDraweeMatrix, and each
 * loaded image sets it and passes its width and height to update. In any other mode only the final
 * image's size reaches update and the flag is left alone. Every callback first runs the
 * BaseControllerListener implementation.
 */
package unnamed;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import me.relex.photodraweeview.PhotoDraweeView;

public final class PhotoImageListener extends BaseControllerListener {
    public final int mode;
    public final PhotoDraweeView photoView;

    public PhotoImageListener(PhotoDraweeView photoDraweeView, int listenerMode) {
        this.mode = listenerMode;
        this.photoView = photoDraweeView;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        switch (this.mode) {
            case 0:
                super.onFailure(id, throwable);
                // Paired with the true set on load, this makes the flag reflect whether the latest
                // image event in mode 0 succeeded.
                this.photoView.mEnableDraweeMatrix = false;
                return;
            default:
                super.onFailure(id, throwable);
                return;
        }
    }

    @Override
    public final void onFinalImageSet(String id, Object info, Animatable animatable) {
        switch (this.mode) {
            case 0:
                ImageInfo imageInfo = (ImageInfo) info;
                super.onFinalImageSet(id, imageInfo, animatable);
                this.photoView.mEnableDraweeMatrix = true;
                // When info is null the flag is still set, but no size is passed to update.
                if (imageInfo != null) {
                    this.photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    return;
                }
                return;
            default:
                ImageInfo imageInfo2 = (ImageInfo) info;
                super.onFinalImageSet(id, imageInfo2, animatable);
                if (imageInfo2 != null) {
                    this.photoView.update(imageInfo2.getWidth(), imageInfo2.getHeight());
                    return;
                }
                return;
        }
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        switch (this.mode) {
            case 0:
                super.onIntermediateImageFailed(id, throwable);
                this.photoView.mEnableDraweeMatrix = false;
                return;
            default:
                super.onIntermediateImageFailed(id, throwable);
                return;
        }
    }

    @Override
    public void onIntermediateImageSet(String id, Object info) {
        switch (this.mode) {
            case 0:
                ImageInfo imageInfo = (ImageInfo) info;
                super.onIntermediateImageSet(id, imageInfo);
                this.photoView.mEnableDraweeMatrix = true;
                if (imageInfo != null) {
                    this.photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    return;
                }
                return;
            default:
                // Outside mode 0, intermediate images neither change the flag nor resize the view.
                super.onIntermediateImageSet(id, info);
                return;
        }
    }
}
