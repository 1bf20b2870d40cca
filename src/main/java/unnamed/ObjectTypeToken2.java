/*
 * TypeToken subclass that captures plain Object for Gson type lookups.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

class ObjectTypeToken2 extends TypeToken<Object> {
}
