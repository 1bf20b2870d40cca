/*
 * A Gson type token that captures List<String>, so a JSON array can be deserialized as a list of
 * strings.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
   public StringListTypeToken() {
   }
}
