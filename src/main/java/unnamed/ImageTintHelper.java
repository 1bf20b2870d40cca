/*
 * Applies the AppCompatImageView attributes to an ImageView and keeps its drawable tinted.
 * loadFromAttributes reads srcCompat, tint and tintMode once and pushes them to the view, through
 * the platform setters from API 21 and the TintableImageView setters below it.
 * applySupportImageTint tints the current drawable again; setImageResourceCompat calls it after
 * swapping the image.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build.VERSION;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.R;

public final class ImageTintHelper {
   /**
    * Tint applied by applySupportImageTint when the API 21 path finds no tint on the view, or on
    * other API levels; when null, nothing is applied there.
    */
   public jm imageTint;
   /**
    * Scratch tint record that each API 21 call of applySupportImageTint reuses, created on first
    * use.
    */
   public jm tmpInfo;
   public final ImageView imageView;

   public ImageTintHelper(ImageView imageView) {
      this.imageView = imageView;
   }

   public final void applySupportImageTint() {
      ImageView imageView = this.imageView;
      Drawable drawable = imageView.getDrawable();
      if (drawable != null) {
         DrawableCompatHelper.b(drawable);
      }

      if (drawable != null) {
         int sdk = VERSION.SDK_INT;
         // The tint is reapplied by hand only on API 21
         if (sdk <= 21 && sdk == 21) {
            if (this.tmpInfo == null) {
               this.tmpInfo = new jm();
            }

            // Cleared before filling so that a list or mode from an earlier call can't survive
            // when the view has none now.
            jm tintInfo = this.tmpInfo;
            tintInfo.c = null;
            tintInfo.b = false;
            tintInfo.d = null;
            tintInfo.a = false;
            ColorStateList imageTintList;
            if (VERSION.SDK_INT >= 21) {
               imageTintList = ld0.a(imageView);
            } else {
               imageTintList = ((TintableImageView)imageView).getSupportImageTintList();
            }

            // The view's tint list and mode are copied in only when non-null, and each sets the
            // flag beside it.
            if (imageTintList != null) {
               tintInfo.b = true;
               tintInfo.c = imageTintList;
            }

            PorterDuff.Mode mode;
            if (VERSION.SDK_INT >= 21) {
               mode = ld0.b(imageView);
            } else {
               mode = ((TintableImageView)imageView).getSupportImageTintMode();
            }

            if (mode != null) {
               tintInfo.a = true;
               tintInfo.d = mode;
            }

            // Returning here keeps imageTint from being applied over the tint just taken from the
            // view; with neither set, control falls through to imageTint.
            if (tintInfo.b || tintInfo.a) {
               DrawableTintApplier.e(drawable, tintInfo, imageView.getDrawableState());
               return;
            }
         }

         jm tint = this.imageTint;
         if (tint != null) {
            DrawableTintApplier.e(drawable, tint, imageView.getDrawableState());
         }
      }

   }

   /**
    * Call once with the view's constructor arguments; everything read here is pushed to the view
    * itself, not kept in this helper's fields.
    */
   public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      ImageView imageView = this.imageView;
      Context context = imageView.getContext();
      int[] attrIds = R.styleable.AppCompatImageView;
      TypedArrayWrapper a = TypedArrayWrapper.f(context, attrs, attrIds, defStyleAttr, 0);
      TypedArray array = a.b;
      ViewStyleHelper.s(imageView, imageView.getContext(), attrIds, attrs, a.b, defStyleAttr);

      try {
         Drawable drawableIfKnown = imageView.getDrawable();
         // srcCompat is read only when the view has no drawable yet, so an existing drawable wins;
         // -1 marks the attribute as absent.
         if (drawableIfKnown == null) {
            int resourceId = array.getResourceId(R.styleable.AppCompatImageView_srcCompat, -1);
            if (resourceId != -1) {
               drawableIfKnown = androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), resourceId);
               if (drawableIfKnown != null) {
                  imageView.setImageDrawable(drawableIfKnown);
               }
            }
         }

         if (drawableIfKnown != null) {
            DrawableCompatHelper.b(drawableIfKnown);
         }

         int tintAttr = R.styleable.AppCompatImageView_tint;
         if (array.hasValue(tintAttr)) {
            ColorStateList tintList = a.a(tintAttr);
            int sdk = VERSION.SDK_INT;
            if (sdk >= 21) {
               ld0.c(imageView, tintList);
               // On API 21 the same drawable is set again, after the view's drawable state is
               // copied into it when stateful, so it passes through setImageDrawable once more
               // with the new tint in place; this runs only when a drawable and a tint list are
               // both present.
               if (sdk == 21) {
                  drawableIfKnown = imageView.getDrawable();
                  if (drawableIfKnown != null && ld0.a(imageView) != null) {
                     if (drawableIfKnown.isStateful()) {
                        drawableIfKnown.setState(imageView.getDrawableState());
                     }

                     imageView.setImageDrawable(drawableIfKnown);
                  }
               }
            } else {
               ((TintableImageView)imageView).setSupportImageTintList(tintList);
            }
         }

         int tintModeAttr = R.styleable.AppCompatImageView_tintMode;
         if (array.hasValue(tintModeAttr)) {
            PorterDuff.Mode tintMode = DrawableCompatHelper.d(array.getInt(tintModeAttr, -1), null);
            int sdk = VERSION.SDK_INT;
            if (sdk >= 21) {
               ld0.d(imageView, tintMode);
               // Same API 21 re-set as for the tint list, and likewise skipped when the view has
               // no tint list even though a mode was given.
               if (sdk == 21) {
                  drawableIfKnown = imageView.getDrawable();
                  if (drawableIfKnown != null && ld0.a(imageView) != null) {
                     if (drawableIfKnown.isStateful()) {
                        drawableIfKnown.setState(imageView.getDrawableState());
                     }

                     imageView.setImageDrawable(drawableIfKnown);
                  }
               }
            } else {
               ((TintableImageView)imageView).setSupportImageTintMode(tintMode);
            }
         }
      } finally {
         // Runs whether or not reading the attributes throws.
         a.g();
      }
   }

   /**
    * A resId of 0 clears the image; any other id is loaded through AppCompatResources; in both
    * cases the tint is then reapplied to whatever drawable the view now holds.
    */
   public final void setImageResourceCompat(int resId) {
      ImageView imageView = this.imageView;
      if (resId != 0) {
         Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), resId);
         if (drawable != null) {
            DrawableCompatHelper.b(drawable);
         }

         imageView.setImageDrawable(drawable);
      } else {
         imageView.setImageDrawable(null);
      }

      this.applySupportImageTint();
   }
}
