/*
 * Reflectively describes a class for marshalling and caches the result per class in a static
 * concurrent map that all callers share. The description holds the FieldId-tagged fields that
 * MarshalHelper.canMarshal accepts, and whether the class declares any method named decode.
 */
package com.lanrovan.idl.msgpacklite;

import com.lanrovan.idl.FieldId;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MarshalMeta {
  private static ConcurrentHashMap<Class<?>, MarshalObjectMeta> marshalMetas = new ConcurrentHashMap<Class<?>, MarshalObjectMeta>();

  public static MarshalObjectMeta get(Class<?> clazz) {
    MarshalObjectMeta meta = marshalMetas.get(clazz);
    if (meta != null) return meta;
    // Only fields declared directly on clazz are scanned, because getDeclaredFields excludes
    // inherited ones, so superclass fields never appear in the list.
    Field[] fields = clazz.getDeclaredFields();
    List<FieldInfo> fieldInfoList = new ArrayList<FieldInfo>();
    for (Field field : fields) {
      if (MarshalHelper.canMarshal(field)) {
        FieldInfo fieldInfo = new FieldInfo();
        fieldInfo.field = field;
        fieldInfo.fieldId = field.getAnnotation(FieldId.class).value();
        fieldInfo.fieldClazz = field.getType();
        fieldInfo.genericType = field.getGenericType();
        fieldInfoList.add(fieldInfo);
      }
    }
    Method[] methods = clazz.getDeclaredMethods();
    boolean canAccessDecodeMethod  = false;
    for (Method method : methods) {
      // Matches any declared method named decode, whatever its parameters or return type, and the
      // first match ends the scan.
      if ("decode".equals(method.getName())) {
        canAccessDecodeMethod = true;
        break;
      }
    }
    meta = new MarshalObjectMeta(clazz, fieldInfoList, canAccessDecodeMethod);
    // Two threads that miss the cache together each build a meta. putIfAbsent stores only the
    // first one, while each caller still returns the instance it built.
    marshalMetas.putIfAbsent(clazz, meta);
    return meta;
  }

  public static class MarshalObjectMeta {
    public Class<?> marshalClass;
    public List<FieldInfo> fields;
    public boolean canAccessDecodeMethod;

    private MarshalObjectMeta(Class<?> marshalClass, List<FieldInfo> fields,
                             boolean canAccessDecodeMethod) {
      this.marshalClass = marshalClass;
      this.fields = fields;
      this.canAccessDecodeMethod = canAccessDecodeMethod;
    }
  }
}
