/*
 * Turns the loosely typed values that MessageReader produces (Object[] for arrays, HashMap for
 * maps, byte[] for raw data, boxed numbers) into the Java types a caller asks for, and packs
 * objects to bytes through MessageWriter. convertBytes2Object reads one value and passes it to
 * castByType, which sends plain classes to cast and List or Map generics to asList or asMap. cast
 * picks a path from the target class and recurses for each element. Generic type arguments must be
 * plain classes, so nesting stops at one level of List or Map.
 */
package com.lanrovan.idl;

import com.lanrovan.idl.msgpacklite.FieldInfo;
import com.lanrovan.idl.msgpacklite.MarshalMeta;
import com.lanrovan.idl.msgpacklite.MessageException;
import com.lanrovan.idl.msgpacklite.unpacker.StreamInput;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


public class Converter {


    /**
     * Converts each element of a source array into a new array of clazz. A source that is not an
     * array is reported as a MessageException.
     */
    private static Object asArray(Class<?> clazz, Object source) throws Exception {
        // Each element goes through cast, so elements can themselves be nested arrays or Marshal
        // objects.
        if (source.getClass().isArray()) {
            final int len = Array.getLength(source);
            Object arrayObj = Array.newInstance(clazz, len);
            for (int i = 0; i < len; i++) {
                Object element = Array.get(source, i);
                // Array.set unboxes when clazz is primitive, so an Object[] of Integer can fill an
                // int[].
                Array.set(arrayObj, i, Converter.cast(clazz, element));
            }
            return arrayObj;
        } else {
            throw new MessageException("object not Array " + source.getClass() + ", need:" + clazz);
        }
    }

    /**
     * Each element of the Object[] from the reader is cast and collected into a new ArrayList. A
     * null source gives null, and a non-array source throws MessageException.
     */
    public static Object asList(Class<?> clazz, Object source) throws Exception {
        if (source == null)
            return null;
        if (source.getClass().isArray()) {
            List<Object> list = new ArrayList<Object>();
            int len = Array.getLength(source);
            for (int i = 0; i < len; i++) {
                Object element = Array.get(source, i);
                list.add(Converter.cast(clazz, element));
            }
            return list;
        } else {
            throw new MessageException("object not Array " + source.getClass() + ", need:" + clazz);
        }
    }

    /**
     * Keys and values are cast separately into a fresh HashMap, so source must be a Map. A null
     * source stays null.
     */
    public static Object asMap(Class<?> clazzk, Class<?> clazzv, Object source) throws Exception {
        if (source == null)
            return null;
        HashMap map = new HashMap();
        Map tmap = (Map) source;
        for (Map.Entry entry : (Set<Map.Entry>) tmap.entrySet()) {
            // Keys that become equal after casting collapse into one entry, and the value put last
            // wins; for example, Byte 1 and Integer 1 both become Integer 1.
            map.put(Converter.cast(clazzk, entry.getKey()), Converter.cast(clazzv, entry.getValue()));
        }
        return map;
    }

    /**
     * Needs a no-argument constructor for newInstance. Each value from the decoded map is looked
     * up by fieldId, converted by the field's declared type, and handed to the instance's decode
     * method.
     */
    private static Object asMarshalObject(Class<?> clazz, Object source) throws Exception {
        if (source instanceof Map) {

            Object result = clazz.newInstance();
            MarshalMeta.MarshalObjectMeta targets = MarshalMeta.get(clazz);
            Map msgpack = (Map) source;
            List<FieldInfo> fields = targets.fields;

            for (FieldInfo field : fields) {
                Object fieldValue = msgpack.get(field.fieldId);
                // A missing key and a decoded nil both give null, so the field keeps the value the
                // constructor set.
                if (fieldValue == null)
                    continue;
                Object ret;
                Class fieldClazz = field.fieldClazz;

                // Map and List fields take their element types from genericType. A Map field whose
                // value is not a map falls through to cast, which throws for Map.class.
                if (fieldClazz == Map.class && (fieldValue instanceof Map)) {
                    Type fType = field.genericType;
                    Type argsTypes[] = ((ParameterizedType) fType).getActualTypeArguments();
                    ret = Converter.asMap((Class<?>) argsTypes[0], (Class<?>) argsTypes[1], fieldValue);

                } else if (fieldClazz == List.class) {
                    Type fType = field.genericType;
                    Type argsTypes[] = ((ParameterizedType) fType).getActualTypeArguments();
                    ret = Converter.asList((Class<?>) argsTypes[0], fieldValue);
                } else {
                    ret = Converter.cast(fieldClazz, fieldValue);
                }

                // A field that decode rejects is printed and skipped, so the rest of the object is
                // still filled.
                try {
                    ((Marshal) result).decode(field.fieldId, ret);
                } catch (Exception e) {
                    System.out.println("set feild fail:" + e.getMessage());
                }

            }
            return result;

        } else {
            throw new MessageException("object not Map " + source.getClass() + ", need:" + clazz);
        }
    }

    public static Object[] batchCast(Type[] argsType, Object[] objects) throws Exception {
        // Lengths are checked before any conversion, and objects[i] is converted by argsType[i].
        if (argsType.length != objects.length)
            throw new MessageException("types num is not match values");

        List<Object> resutls = new ArrayList<Object>(argsType.length);

        for (int i = 0; i < argsType.length; i++) {
            Object ret = castByType(argsType[i], objects[i]);
            resutls.add(ret);
        }
        return resutls.toArray();
    }

    /**
     * Null passes through for every target. List and Map targets throw here because a raw Class
     * carries no element type; castByType supplies it instead. Any other target, including String
     * from a non-byte[] source, ends in primitive.
     */
    public static Object cast(Class<?> clazz, Object source) throws Exception {

        if (source == null)
            return null;
        if (clazz.isArray()) {
            // When both component types are primitive, the source array is returned without
            // conversion, for example a decoded byte[] for a byte[] target.
            if (clazz.getComponentType().isPrimitive() && source.getClass().getComponentType().isPrimitive()) {
                return source;
            }
            return asArray(clazz.getComponentType(), source);
        } else if (Marshal.class.isAssignableFrom(clazz)) {
            return asMarshalObject(clazz, source);
        } else if (clazz == String.class) {
            if (source instanceof byte[]) {
                return new String((byte[]) source, "UTF-8");
            }
        } else if (clazz == List.class || clazz == Map.class) {
            throw new MessageException("object can not be nest list & map:" + clazz);
        }

        return primitive(clazz, source);
    }

    /**
     * A ParameterizedType is accepted only when its raw type is List or Map, and each type
     * argument is cast to Class. As a result, List<List<String>> fails at that cast.
     */
    public static Object castByType(Type type, Object source) throws Exception {

        if (type instanceof Class) {
            return Converter.cast((Class) type, source);
        } else if (!(type instanceof ParameterizedType))
            throw new MessageException("type forbbinden :" + type);
        ParameterizedType pType = (ParameterizedType) type;

        Type rawType = pType.getRawType();
        if (rawType instanceof Class) {
            Class clazz = (Class) rawType;
            if (clazz == List.class) {
                Class clazzv = (Class) (pType.getActualTypeArguments()[0]);
                return Converter.asList(clazzv, source);
            } else if (clazz == Map.class) {
                Class clazzk = (Class) pType.getActualTypeArguments()[0];
                Class clazzv = (Class) (pType.getActualTypeArguments()[1]);
                return Converter.asMap(clazzk, clazzv, source);
            }

        }
        throw new MessageException("type can not be nest generic type");
    }


    /**
     * Only the first value is decoded, and trailing bytes are ignored. Any failure is printed and
     * gives null, as does empty data.
     */
    public static Object convertBytes2Object(Class<?> type, byte[] data) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);

        try {
            MessageReader messageReader = new MessageReader(new StreamInput(inputStream, data.length));

            Object decoded = messageReader.getNextValue();


            return Converter.castByType(type, decoded);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The bytes are taken before close, and any exception from close is dropped.
     */
    public static byte[] marshal(Object object) throws Exception {

        MessageWriter writer = new MessageWriter();
        try {
            writer.write(object);
            return writer.toByteArray();
        } finally {
            try {
                writer.close();
            } catch (Exception ex) {

            }
        }
    }

    /**
     * An exact class match or a non-Number source, such as Boolean or String, is returned
     * unchanged. Numbers are narrowed or widened with Number's conversion methods, so Integer 300
     * to byte gives 44 and Long 4294967295 to int gives -1.
     */
    private static Object primitive(Class<?> clazz, Object source) throws Exception {

        if (source.getClass() == clazz) return source;
        if (!(source instanceof Number)) return source;
        Number number = (Number) source;
        if (clazz == Integer.class || clazz == int.class)
            return number.intValue();
        if (clazz == Long.class || clazz == long.class)
            return number.longValue();

        if (clazz == Short.class || clazz == short.class)
            return number.shortValue();
        if (clazz == Float.class || clazz == float.class)
            return number.floatValue();
        if (clazz == Double.class || clazz == double.class)
            return number.doubleValue();
        if (clazz == Byte.class || clazz == byte.class)
            return number.byteValue();

        // MessageWriter writes a Date as its millisecond long, so here any number becomes a Date
        // again.
        if (clazz == Date.class)
            return new Date(number.longValue());

        // The enum must declare a public static get(int); without it, getMethod throws
        // NoSuchMethodException.
        if (clazz.isEnum()) {
            Method method = clazz.getMethod("get", int.class);
            return method.invoke(null, number.intValue());
        }
        return source;
    }

}
