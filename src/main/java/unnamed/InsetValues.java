/*
 * Immutable four-sided inset value that converts to and from the platform Insets type. The factory
 * hands back one shared ZERO object for all-zero input, while equals and hashCode compare all four
 * sides, so equal values need not be the same object.
 */
package unnamed;

import android.graphics.Insets;

public final class InsetValues {
    public static final InsetValues ZERO = new InsetValues(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static InsetValues of(int left, int top, int right, int bottom) {
        // Returns ZERO instead of allocating. A zero instance built with the public constructor is
        // still equal to ZERO under equals.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return ZERO;
        }

        return new InsetValues(left, top, right, bottom);
    }

    public static InsetValues fromPlatform(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public final Insets toPlatform() {
        return Insets.of(left, top, right, bottom);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Null and objects of any other class are rejected before the sides are compared.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        InsetValues insets = (InsetValues) o;
        return bottom == insets.bottom &&
                left == insets.left &&
                right == insets.right &&
                top == insets.top;
    }

    @Override
    public final int hashCode() {
        // Folds the sides with multiplier 31. For example, (1,2,3,4) gives 1*31+2=33, then
        // 33*31+3=1026, then 1026*31+4=31810.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public final String toString() {
        return "Insets{"
                + "left=" + left
                + ", top=" + top
                + ", right=" + right
                + ", bottom=" + bottom
                + '}';
    }
}
