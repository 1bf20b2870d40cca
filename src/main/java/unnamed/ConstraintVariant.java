/*
 * Reads one constraint-layout Variant from XML: optional width and height bounds, plus an optional
 * layout whose constraints are captured. matches() then tests a size against whichever bounds were
 * set.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

public final class ConstraintVariant {
    /**
     * Each bound stays NaN when its attribute is absent, and a NaN bound is skipped in matches().
     */
    public float mWidthMoreThan;
    public float mHeightMoreThan;
    public float mWidthLessThan;
    public float mHeightLessThan;
    /**
     * -1 means no constraints attribute was given.
     */
    public int mConstraintsId;
    public an mConstraintSet;

    public ConstraintVariant(Context context, XmlResourceParser parser) {
        this.mWidthMoreThan = Float.NaN;
        this.mHeightMoreThan = Float.NaN;
        this.mWidthLessThan = Float.NaN;
        this.mHeightLessThan = Float.NaN;
        this.mConstraintsId = -1;
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.Variant);
        int indexCount = a.getIndexCount();
        // Walks only the attributes actually present in the XML, so fields for missing attributes
        // keep their defaults.
        for (int i = 0; i < indexCount; ++i) {
            int index = a.getIndex(i);
            if (index == R.styleable.Variant_constraints) {
                this.mConstraintsId = a.getResourceId(index, this.mConstraintsId);
                // getResourceTypeName throws Resources.NotFoundException when the id does not
                // resolve.
                String resourceTypeName = context.getResources().getResourceTypeName(this.mConstraintsId);
                context.getResources().getResourceName(this.mConstraintsId);
                // A constraints reference that is not a layout leaves mConstraintSet null.
                if (!"layout".equals(resourceTypeName)) {
                    continue;
                }
                this.mConstraintSet = new an();
                // The referenced layout is inflated without a parent and must have a
                // ConstraintLayout root, or the cast throws.
                this.mConstraintSet.d((ConstraintLayout)LayoutInflater.from(context).inflate(this.mConstraintsId, null));
            } else if (index == R.styleable.Variant_region_heightLessThan) {
                this.mHeightLessThan = a.getDimension(index, this.mHeightLessThan);
            } else if (index == R.styleable.Variant_region_heightMoreThan) {
                this.mHeightMoreThan = a.getDimension(index, this.mHeightMoreThan);
            } else if (index == R.styleable.Variant_region_widthLessThan) {
                this.mWidthLessThan = a.getDimension(index, this.mWidthLessThan);
            } else if (index == R.styleable.Variant_region_widthMoreThan) {
                this.mWidthMoreThan = a.getDimension(index, this.mWidthMoreThan);
            }
        }
        // Returns the TypedArray to the system; it must not be read after this call.
        a.recycle();
    }

    /**
     * All bounds are inclusive. With mWidthMoreThan 600, a width of 600 matches but 599 does not.
     * With no bounds set, every size matches.
     */
    public final boolean matches(float width, float height) {
        if (!(Float.isNaN(this.mWidthMoreThan)) && width < this.mWidthMoreThan) {
            return false;
        }
        if (!(Float.isNaN(this.mHeightMoreThan)) && height < this.mHeightMoreThan) {
            return false;
        }
        if (!(Float.isNaN(this.mWidthLessThan)) && width > this.mWidthLessThan) {
            return false;
        }
        return ((Float.isNaN(this.mHeightLessThan)) || !(height > this.mHeightLessThan));
    }
}
