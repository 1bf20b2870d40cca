/*
 * Abstract base that maps a reflective Type to a TypeHandler, leaving the lookup to subclasses.
 */
package unnamed;

import java.lang.reflect.Type;

public abstract class TypeResolver {

   public abstract TypeHandler resolve(Type type);

}
