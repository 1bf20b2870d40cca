/*
 * Gson type token that keeps the full List<String> type at runtime, so JSON arrays can be read as
 * string lists.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken2 extends TypeToken<List<String>> {
    public StringListTypeToken2() {
    }
}
