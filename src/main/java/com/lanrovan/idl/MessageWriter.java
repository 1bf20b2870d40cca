/*
 * Encodes Java values into an in-memory buffer through MessagePackPacker, choosing the packer call
 * from the runtime class. Marshal objects become maps keyed by field id, Lists and arrays become
 * arrays, and byte[] becomes raw data. A Date becomes its millisecond long and an enum becomes its
 * PackEnum value, with nested values recursing through write. Successive writes append to the same
 * buffer; Converter.marshal writes once, takes the bytes, then closes.
 */
package com.lanrovan.idl;

import com.lanrovan.idl.msgpacklite.FieldInfo;
import com.lanrovan.idl.msgpacklite.MarshalMeta;
import com.lanrovan.idl.msgpacklite.MessageException;
import com.lanrovan.idl.msgpacklite.PackEnum;
import com.lanrovan.idl.msgpacklite.packer.MessagePackPacker;
import com.lanrovan.idl.msgpacklite.packer.StreamOutput;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageWriter {

    /**
     * The packer writes through output and dataOutputStream into this buffer, which toByteArray
     * copies out.
     */
    ByteArrayOutputStream byteArrayOutputStream;
    DataOutputStream dataOutputStream;
    StreamOutput output;
    MessagePackPacker packer;


    public MessageWriter() {
        this.byteArrayOutputStream = new ByteArrayOutputStream();
        this.dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        this.output = new StreamOutput(this.dataOutputStream);
        this.packer = new MessagePackPacker(this.output);

    }

    public void close() {

        // Close errors are swallowed, and the buffer stays readable afterwards.
        try {
            this.output.close();
            this.dataOutputStream.close();
        } catch (Exception ex) {
        }

    }

    public byte[] toByteArray() {
        return this.byteArrayOutputStream.toByteArray();
    }

    public void write(Object object) throws IOException, IllegalAccessException {
        if (object == null) {
            this.packer.writeNil();
            return;
        }
        Class clazz = object.getClass();

        // Marshal is tested first, so a Marshal that is also a Map or List is still written field
        // by field. An unhandled class such as Character throws MessageException.
        if (Marshal.class.isAssignableFrom(clazz)) {
            writeMarshalObject(clazz, object);

        } else if (object instanceof Map) {
            writeMap((Map) object);
        } else if (object instanceof List) {
            Object objects[] = ((List) object).toArray();
            writeArray(objects.getClass(), objects);

        } else if (clazz.isArray()) {
            writeArray(clazz, object);
        } else if (clazz == String.class) {
            this.packer.write((String) object);
        } else if (clazz == Integer.class) {
            this.packer.write((Integer) object);
        } else if (clazz == Short.class) {
            this.packer.write((Short) object);
        } else if (clazz == Date.class) {
            // Written as a plain long, not with the date header; Converter.primitive rebuilds the
            // Date when the target type is Date.
            long millis = ((Date) object).getTime();
            this.packer.write(millis);
        } else if (clazz == Long.class) {
            this.packer.write((Long) object);
        } else if (clazz == Boolean.class) {
            this.packer.write((Boolean) object);
        } else if (clazz == Float.class) {
            this.packer.write((Float) object);
        } else if (clazz == Double.class) {
            this.packer.write((Double) object);
        } else if (clazz == Byte.class) {
            this.packer.write((Byte) object);
        } else if (clazz.isEnum()) {
            // The enum must implement PackEnum; reading it back goes through the enum's static
            // get(int).
            this.packer.write(((PackEnum) object).valueOf());
        } else {

            throw new MessageException("unknown objectype:" + clazz.getName());
        }

    }

    public void writeMarshalObject(Class<?> clazz, Object object) throws IOException, IllegalAccessException {

        MarshalMeta.MarshalObjectMeta meta = MarshalMeta.get(clazz);

        List<FieldInfo> fieldInfos = meta.fields;

        // An object with no fields is written as an empty array, not an empty map.
        if (fieldInfos == null || fieldInfos.size() == 0) {
            this.packer.writeArrayBegin(0); //优化看下其他语言的实现
            this.packer.writeArrayEnd();
            return;
        }

        int fieldSize = fieldInfos.size();
        // The count and field ids are cast to short, and values are read reflectively in
        // MarshalMeta's order.
        this.packer.writeMapBegin((short) fieldSize);

        for (FieldInfo field : fieldInfos) {
            this.packer.write((short) (field.fieldId));
            Object value = field.field.get(object);
            this.write(value);
        }
        this.packer.writeMapEnd();
    }

    private void writeArray(Class<?> clazz, Object object) throws IOException, IllegalAccessException {


        // A byte[] goes out as one raw value; any other array is written element by element, boxed
        // by Array.get.
        if (clazz.getComponentType() == byte.class) {
            this.packer.write((byte[]) object);
            return;
        }

        final int len = Array.getLength(object);
        this.packer.writeArrayBegin(len);
        for (int i = 0; i < len; i++) {
            Object o = Array.get(object, i);
            this.write(o);
        }
        this.packer.writeArrayEnd();
    }

    private void writeMap(Map map) throws IOException, IllegalAccessException {

        this.packer.writeMapBegin(map.size());
        // Each key is written just before its value, the pair order readMap reads back.
        for (Map.Entry item : ((Set<Map.Entry>) map.entrySet())) {
            this.write(item.getKey());
            this.write(item.getValue());

        }
        this.packer.writeMapEnd();
    }


}
