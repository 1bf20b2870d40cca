/*
 * Wraps a BigInteger as a NullableValue of type 0 and treats zero as null. compareWith orders it
 * numerically against other type 0 items, always above types 1 and 2, and above a null argument
 * unless it is zero.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntegerItem implements NullableValue {
    public static final BigInteger ZERO = new BigInteger("0");
    public static final BigIntegerItem NULL = new BigIntegerItem();
    public final BigInteger value;

    public BigIntegerItem(String text) {
        // Throws NumberFormatException when text is not a valid integer.
        this.value = new BigInteger(text);
    }

    public BigIntegerItem() {
        this.value = ZERO;
    }

    @Override
    public final boolean isNull() {
        return ZERO.equals(this.value);
    }

    @Override
    public final int getType() {
        return 0;
    }

    @Override
    public final int compareWith(NullableValue nullableValue) {
        if (nullableValue == null) {
            // No argument: a nonzero value ranks above it and zero ties with it, so value 5 gives
            // 1 and value 0 gives 0.
            return ZERO.equals(this.value) ^ true ? 1 : 0;
        }
        switch (nullableValue.getType()) {
            case 0:
                return this.value.compareTo(((BigIntegerItem) nullableValue).value);
            case 1:
            case 2:
                return 1;
            default:
                // Any other type is reported through ApiResponseHandler, and the 0 below is
                // reached only if that call returns.
                ApiResponseHandler.throwRuntimeWithValue(nullableValue.getClass(), "invalid item: ");
                return 0;
        }
    }

    @Override
    public final String toString() {
        return this.value.toString();
    }
}
