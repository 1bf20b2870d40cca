/*
 * Subclass that fixes Set<Object> as its type argument, so Gson can read that generic type at
 * runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

class SetObjectTypeToken extends TypeToken<Set<Object>> {

    public SetObjectTypeToken(){}

}
