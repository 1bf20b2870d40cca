package unnamed;

import java.io.Serializable;

/** What a SynchronizedLazy is written as when serialized: its computed value. */
public final class SerializedValue implements Serializable {
    public final Object value;

    public SerializedValue(Object value) {
        this.value = value;
    }
}
