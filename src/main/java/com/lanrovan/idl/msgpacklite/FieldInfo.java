package com.lanrovan.idl.msgpacklite;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * One packable field of a Marshal class, as MarshalMeta found it.
 */
public class FieldInfo {
    public Field field;
    public int fieldId;
    public Class fieldClazz;
    public Type genericType;
}
