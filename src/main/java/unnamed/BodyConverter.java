package unnamed;

import java.io.IOException;

/** Turns a response body into the value a call returns. */
public interface BodyConverter {
    Object convert(Object body) throws IOException;
}
