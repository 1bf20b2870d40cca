package unnamed;

import java.io.BufferedOutputStream;

/** Writes a resource to a stream; getId names the writer in cache keys. */
public interface ResourceWriter {
    boolean writeTo(Object resource, BufferedOutputStream stream);

    String getId();
}
