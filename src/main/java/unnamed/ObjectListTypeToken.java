/*
 * TypeToken subclass that captures List<Object>, so Gson can read the generic type at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ObjectListTypeToken extends TypeToken<List<Object>> {
    public ObjectListTypeToken() {
    }
}
