/*
 * Converts one object into another; conversion may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface Converter {

	Object convert(Object object) throws IOException;
}
