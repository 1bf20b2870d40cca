package unnamed;

import android.os.Binder;

/** Carries image bytes in a result bundle (Bundle.putBinder) from the card scanner to its caller. */
public final class ByteArrayBinder extends Binder {
    public final byte[] bytes;

    public ByteArrayBinder(byte[] bytes) {
        this.bytes = bytes;
    }
}
