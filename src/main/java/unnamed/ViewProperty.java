/*
 * Base Property that passes null as both type and name to Property.
 */
package unnamed;

import android.util.Property;

public abstract class ViewProperty<T1, T2> extends Property<T1, T2> {

    protected ViewProperty() {
        super(null, null);
    }

}
