/*
 * Gson type token for plain Object, used to parse JSON into untyped values.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

class ObjectTypeToken extends TypeToken<Object> {
}
