/*
 * Holds alpha, visibility, visibility mode and motion progress for a layout element. Each keeps
 * its default until applyAttributes reads the matching XML attributes from the PropertySet
 * styleable.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.R;

public final class PropertySet
{
   public float alpha;
   public boolean applied;
   public float motionProgress;
   public int visibility;
   public int visibilityMode;

   public PropertySet()
   {
      super();
      this.applied = false;
      this.visibility = 0;
      this.visibilityMode = 0;
      this.alpha = 1.0F;
      // NaN stays in place until an attribute supplies a value.
      this.motionProgress = Float.NaN;
   }

   public final void applyAttributes(Context context, AttributeSet attrs)
   {
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PropertySet);
      // applied is set even when the attribute set holds none of these attributes.
      this.applied = true;
      int count = array.getIndexCount();

      for (int i = 0; i < count; ++i)
      {
         int index = array.getIndex(i);
         if (index == R.styleable.PropertySet_android_alpha)
         {
            // Each getter falls back to the current value, so the default survives a missing
            // value.
            this.alpha = array.getFloat(index, this.alpha);
         } else if (index == R.styleable.PropertySet_android_visibility)
         {
            this.visibility = array.getInt(index, this.visibility);
            // Maps the attribute's enum index to a View constant: 0 VISIBLE, 1 INVISIBLE, 2 GONE.
            // Example: 1 gives View.INVISIBLE (4); an index outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException.
            this.visibility = new int[] {android.view.View.VISIBLE, android.view.View.INVISIBLE, android.view.View.GONE}[this.visibility];
         } else if (index == R.styleable.PropertySet_visibilityMode)
         {
            this.visibilityMode = array.getInt(index, this.visibilityMode);
         } else if (index == R.styleable.PropertySet_motionProgress)
         {
            this.motionProgress = array.getFloat(index, this.motionProgress);
         }
      }

      // The TypedArray must not be used after it is recycled.
      array.recycle();
   }
}
