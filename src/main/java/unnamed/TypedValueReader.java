/*
 * Pairs a reflective Type with reading one value from a Gson JsonReader.
 */
package unnamed;

import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public interface TypedValueReader {

    Type getType();

    Object readFrom(JsonReader reader);
}
