/*
 * Contract that pairs a reported Type with parsing a ConverterInput into an object.
 */
package unnamed;

import java.lang.reflect.Type;

public interface TypeConverter {
    Type getType2();

    Object parse(ConverterInput input);
}
