/*
 * Links a one-character type code to its boxed and primitive Class objects in final fields.
 */
package unnamed;

public final class TypeMapping {
    public final Class primitiveType;
    public final char type;
    public final Class boxedType;

    public TypeMapping(char type, String descriptor, Class boxedType, Class primitiveType) {
        this.boxedType = boxedType;
        this.primitiveType = primitiveType;
        this.type = type;
    }
}
