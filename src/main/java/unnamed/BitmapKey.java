/*
 * A lookup key made of a bitmap size and config. Equality and hashing use only those two fields.
 * The pool reference plays no part in them, so keys from different pools with the same size and
 * config compare equal.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapKey {
    public int size;
    public final ServiceHub2 pool;
    public Bitmap.Config config;

    public BitmapKey(ServiceHub2 pool) {
        this.pool = pool;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        // Breaking out of the labeled block means equal; falling through to the end means not
        // equal. Two null configs count as equal when the sizes match.
        matched: {
            if(other instanceof BitmapKey) {
                BitmapKey key = (BitmapKey)other;
                if(this.size == key.size) {
                    Bitmap.Config config = this.config;
                    Bitmap.Config otherConfig = key.config;
                    if(config == null) {
                        if(otherConfig == null) {
                            break matched;
                        }
                    } else if(config.equals(otherConfig)) {
                        break matched;
                    }
                }
            }

            result = false;
            return result;
        }

        result = true;
        return result;
    }

    @Override
    public final int hashCode() {
        int size = this.size;
        Bitmap.Config config = this.config;
        int configHash;
        if(config != null) {
            configHash = config.hashCode();
        } else {
            configHash = 0;
        }

        // For example, size 4 with a null config hashes to 4 * 31 + 0 = 124.
        return size * 31 + configHash;
    }

    @Override
    public final String toString() {
        return "[" + this.size + "](" + this.config + ")";
    }
}
