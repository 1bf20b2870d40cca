package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A weak reference to a loaded resource, remembering the key it was stored under. */
public final class ResourceReference extends WeakReference<Object> {
    public final DigestUpdater key;

    public ResourceReference(DigestUpdater key, Object referent, ReferenceQueue queue) {
        super(referent, queue);
        this.key = key;
    }
}
