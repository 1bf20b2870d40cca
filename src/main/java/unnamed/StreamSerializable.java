/*
 * Contract for writing data to a buffered stream, with a string identifier.
 */
package unnamed;

import java.io.BufferedOutputStream;

public interface StreamSerializable {

    boolean writeTo(Object data, BufferedOutputStream stream);

    public String getId();
}
