/*
 * Orders byte arrays by length first, so shorter arrays come first, and orders arrays of equal
 * length by their first differing byte.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {

    @Override
    public int compare(Object left, Object right) {
        byte[] leftBytes = (byte[])left;
        byte[] rightBytes = (byte[])right;
        if (leftBytes.length != rightBytes.length) {
            return leftBytes.length - rightBytes.length;
        } else {
            for(int i = 0; i < leftBytes.length; ++i) {
                if (leftBytes[i] != rightBytes[i]) {
                    // Bytes are signed, so (byte) 0x80, which is -128, sorts before 0x00.
                    return leftBytes[i] - rightBytes[i];
                }
            }

            return 0;
        }
    }
}
