/*
 * Abstract accessor for a named float value on an arbitrary object. Subclasses implement getValue
 * and setValue, and the name is stored at construction.
 */
package unnamed;

public abstract class FloatPropertyCompat {

    final String mPropertyName;

    public static <T> FloatPropertyCompat createFloatPropertyCompat(ViewProperty property) {
        throw null;
    }

    public FloatPropertyCompat(String name) {
        this.mPropertyName = name;
    }

    public abstract float getValue(Object object);

    public abstract void setValue(Object object, float value);
}
