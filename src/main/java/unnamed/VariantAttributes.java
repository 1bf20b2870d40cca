/*
 * Reads a constraint-layout Variant's width and height bounds, and its constraints resource id,
 * from XML attributes.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import androidx.constraintlayout.widget.R;

public final class VariantAttributes {
    public float mWidthMoreThan;
    public float mHeightMoreThan;
    public float mWidthLessThan;
    public float mHeightLessThan;
    public int mConstraintsId;

    public VariantAttributes(Context context, XmlResourceParser parser) {
        // NaN marks a bound whose attribute is absent.
        this.mWidthMoreThan = Float.NaN;
        this.mHeightMoreThan = Float.NaN;
        this.mWidthLessThan = Float.NaN;
        this.mHeightLessThan = Float.NaN;
        // -1 means no constraints attribute was given; otherwise it holds the referenced resource
        // id.
        this.mConstraintsId = -1;
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.Variant);
        int indexCount = a.getIndexCount();
        // Only the attributes present in the XML are visited, so missing ones keep their defaults.
        for (int i = 0; i < indexCount; ++i) {
            int index = a.getIndex(i);
            if (index == R.styleable.Variant_constraints) {
                this.mConstraintsId = a.getResourceId(index, this.mConstraintsId);
                // getResourceTypeName throws Resources.NotFoundException when the id does not
                // resolve.
                String resourceTypeName = context.getResources().getResourceTypeName(this.mConstraintsId);
                context.getResources().getResourceName(this.mConstraintsId);
                "layout".equals(resourceTypeName);
            } else if (index == R.styleable.Variant_region_heightLessThan) {
                // Dimensions are read as floats in pixels, converted from units such as dp by the
                // Resources.
                this.mHeightLessThan = a.getDimension(index, this.mHeightLessThan);
            } else if (index == R.styleable.Variant_region_heightMoreThan) {
                this.mHeightMoreThan = a.getDimension(index, this.mHeightMoreThan);
            } else if (index == R.styleable.Variant_region_widthLessThan) {
                this.mWidthLessThan = a.getDimension(index, this.mWidthLessThan);
            } else if (index == R.styleable.Variant_region_widthMoreThan) {
                this.mWidthMoreThan = a.getDimension(index, this.mWidthMoreThan);
            }
        }
        // Returns the TypedArray to the system; it must not be read afterwards.
        a.recycle();
    }
}
