package com.lanrovan.idl.msgpacklite;

import com.lanrovan.idl.FieldId;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Which fields of a Marshal class are packed: instance fields carrying @FieldId.
 */
public class MarshalHelper {

    private MarshalHelper() {
    }

    /**
     * Also makes the field accessible, since MessageWriter reads it by reflection.
     */
    public static boolean canMarshal(Field field) {
        int mod = field.getModifiers();
        if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || !field.isAnnotationPresent(FieldId.class)) {
            return false;
        }
        field.setAccessible(true);
        return true;
    }
}
