package com.lanrovan.idl;

/**
 * An object packed field by field (its @FieldId fields). Converter fills a new instance by calling
 * decode once for each field id present in the packed map.
 */
public interface Marshal {

    void decode(int fieldId, Object object);
}
