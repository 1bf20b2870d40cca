/*
 * A value that can be null, reports a type code, and compares with another such value.
 */
package unnamed;

public interface NullableValue {

    int compareWith(NullableValue nullableValue);

    int getType();

    boolean isNull();

}
