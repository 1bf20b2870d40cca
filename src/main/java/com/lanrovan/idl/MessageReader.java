/*
 * Decodes MessagePack-style bytes from an Input into plain Java values: boxed integers, Float or
 * Double, Boolean, byte[] for raw data, Object[] for arrays, HashMap for maps, Date for the date
 * header, and null for nil. getNextValue reads one head byte and getNextType classifies it. A
 * reader for that type then consumes any count or payload, recursing through getNextValue for
 * array elements and map entries. The only state is the Input position, so every read must follow
 * the byte order of the stream.
 */
package com.lanrovan.idl;

import com.lanrovan.idl.msgpacklite.ValueType;
import com.lanrovan.idl.msgpacklite.unpacker.Input;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;


public class MessageReader {

    private final Input in;

    /**
     * Short forms carry a count or value in their low bits and are recognised by masking. All
     * other heads are compared whole after head & 0xff.
     */
    private static final int HEAD_MASK_ARRAY_1 = 0xf0;
    private static final int HEAD_MASK_ARRAY_2 = 0x90;

    private static final int HEAD_ARRAY_16 = 0xdc;
    private static final int HEAD_ARRAY_32 = 0xdd;
    private static final int HEAD_MASK_INT = 0xe0;
    private static final int HEAD_MASK_RAW = 0xe0;
    private static final int HEAD_FIX_RAW = 0xa0;
    private static final int HEAD_RAW_16 = 0xda;
    private static final int HEAD_RAW_32 = 0xdb;
    private static final int HEAD_MASK_MAN_1 = 0x80;
    private static final int HEAD_MASK_MAP_2 = 0xf0;
    private static final int HEAD_MAP_16 = 0xde;
    private static final int HEAD_MAP_32 = 0xdf;
    private static final int HEAD_INT_8_NEGATIVE = 0xd0;
    private static final int HEAD_UINT_16 = 0xcd;
    private static final int HEAD_UINT_32 = 0xce;
    private static final int HEAD_INT_16 = 0xd1;
    private static final int HEAD_INT_32 = 0xd2;
    private static final int HEAD_MASK_INT_POSITIVE = 0x80;
    private static final int HEAD_MASK_INT_NEGATIVE = 0xe0;
    private static final int HEAD_UINT_8 = 0xcc;

    private static final int HEAD_UINT_64_POSITIVE = 0xcf;
    private static final int HEAD_INT_64_POSITIVE = 0xd3;

    private static final int HEAD_FLOAT = 0xca;
    private static final int HEAD_DOUBLE = 0xcb;

    private static final int HEAD_MAEK_BOOLEAN_2 = 0xc2;

    private static final int HEAD_DATE = 0xc1;

    /**
     * Raw payloads longer than this are read in chunks of this size.
     */
    private static final int RAW_READ_CHUNK = 8192;


    public MessageReader(Input in) {
        this.in = in;
    }

    private Object readArray(int head) throws IOException {
        int count;
        // A short-form head keeps the element count in its low four bits, so 0x93 means three
        // elements. The 16-bit and 32-bit forms read the count that follows the head.
        if ((head & HEAD_MASK_ARRAY_1) == HEAD_MASK_ARRAY_2) {
            count = (head & 0xf);
        } else {
            switch (head & 0xff) {
                case HEAD_ARRAY_16:
                    count = readShortCount();
                    break;
                case HEAD_ARRAY_32:
                    count = readIntCount();
                    break;
                default:
                    throw new IOException("Invalid Array count: " + head);
            }
        }
        List<Object> os = new ArrayList<Object>();
        for (int i = 0; i < count; i++) {
            // Checked before each element because getNextValue returns null at end of input;
            // without the check, a count larger than the data would silently yield nulls.
            if (!hasMore()) {
                throw new IOException("Array count exceeds data: " + count);
            }
            Object element = getNextValue();
            os.add(element);
        }
        return os.toArray();
    }

    /**
     * Each fixed-width read fetches from Input and then calls advance, the same pattern readShort,
     * readInt, readLong, readFloat and readDouble follow.
     */
    private byte readByte() throws IOException {
        byte value = in.readByte();
        in.advance();
        return value;

    }

    private Object readDate(int head) throws IOException {
        // The head is already known to be HEAD_DATE, and the payload is a long of milliseconds.
        long millis = readLong();
        return new Date(millis);
    }

    private double readDouble() throws IOException {
        double value = in.getDouble();
        in.advance();
        return value;

    }

    private Object readFloat(int head) throws IOException {
        Object o;

        switch (head & 0xff) {
            case HEAD_FLOAT:
                o = readFloat();
                break;
            case HEAD_DOUBLE:
                o = readDouble();
                break;
            default:
                throw new IOException("Invalid Float: " + head);
        }

        return o;
    }

    private int readInt() throws IOException {
        int value = in.getInt();
        in.advance();
        return value;
    }


    private int readIntCount() throws IOException {
        int count = readInt();
        // A negative 32-bit count is rejected, which caps counts at Integer.MAX_VALUE.
        if (count < 0) {
            throw new IOException("Invalid count: " + count);
        }
        return count;
    }

    private Object readInteger(int head) throws IOException {
        Object o;

        // head is sign-extended, so a negative short-form integer such as byte 0xff arrives as -1
        // and is returned as is. Both short forms are boxed as Integer.
        if ((head & HEAD_MASK_INT_POSITIVE) == 0) {
            o = head;
        } else if ((head & HEAD_MASK_INT_NEGATIVE) == HEAD_MASK_INT_NEGATIVE) {
            o = head;
        } else {
            switch (head & 0xff) {
                case HEAD_UINT_8:
                    byte b = readByte();
                    // Unsigned bytes are lifted above 127, so -56 becomes 200. The boxed type
                    // varies: values below 128 stay Byte, larger ones become Integer.
                    if (b < 0) {
                        o = b + (1 << 8);
                    } else {
                        o = b;
                    }
                    break;
                case HEAD_INT_8_NEGATIVE:
                    byte signedByte = this.readByte();
                    o = signedByte;
                    break;
                case HEAD_UINT_16:
                    short s = readShort();
                    if (s < 0) {
                        o = s + (1 << 16);
                    } else {
                        o = s;
                    }
                    break;
                case HEAD_INT_16:
                    o = readShort();
                    break;
                case HEAD_UINT_32:
                    int intValue = readInt();
                    // Values over Integer.MAX_VALUE need a long, so -1 becomes 4294967295L and
                    // this case yields Integer or Long depending on the value.
                    if (intValue < 0) {
                        o = intValue + (1L << 32);
                    } else {
                        o = intValue;
                    }
                    break;
                case HEAD_INT_32:
                    o = readInt();
                    break;
                case HEAD_UINT_64_POSITIVE:
                // Both 64-bit heads are read as a signed long.
                case HEAD_INT_64_POSITIVE:
                    o = readLong();
                    break;
                default:
                    throw new IOException("Invalid byte: " + head);

            }
        }

        return o;
    }

    private long readLong() throws IOException {
        long value = in.getLong();
        in.advance();
        return value;
    }

    private Object readMap(int head) throws IOException {
        int count;
        // The count is the number of key-value pairs, taken from the low four bits in the short
        // form.
        if ((head & HEAD_MASK_MAP_2) == HEAD_MASK_MAN_1) {
            count = (head & 0xf); //1111,The last 4 bits.
        } else {
            switch (head & 0xff) {
                case HEAD_MAP_16:
                    count = readShortCount();
                    break;
                case HEAD_MAP_32:
                    count = readIntCount();
                    break;
                default:
                    throw new IOException("Invalid Array count: " + head);
            }
        }
        HashMap map = new HashMap();
        for (int i = 0; i < count; i++) {
            if (!hasMore()) {
                throw new IOException("Map count exceeds data: " + count);
            }
            // Java evaluates arguments left to right, so the first call reads the key and the
            // second its value. A repeated key keeps the last value.
            map.put(getNextValue(), getNextValue());
        }

        return map;
    }

    private Object readRaw(int head) throws IOException {
        int count;
        if ((head & HEAD_MASK_RAW) == HEAD_FIX_RAW) {
            // A short-form raw head has a five-bit length, so it holds at most 31 bytes.
            count = (head & 0x1f);
        } else {
            switch (head & 0xff) {
                case HEAD_RAW_16:
                    count = readShortCount();
                    break;
                case HEAD_RAW_32:
                    count = readIntCount();
                    break;
                default:
                    throw new IOException("Invalid Array count: " + head);
            }
        }

        if (count == 0)
            return new byte[0];

        // Larger payloads are copied chunk by chunk with hasMore checked before each chunk, so a
        // declared length beyond the data fails before a buffer of that size is built.
        if (count <= RAW_READ_CHUNK) {
            byte[] data = new byte[count];
            in.read(data, 0, count);
            return data;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[RAW_READ_CHUNK];
        int remaining = count;
        while (remaining > 0) {
            if (!hasMore()) {
                throw new IOException("Raw count exceeds data: " + count);
            }
            int n = Math.min(remaining, buf.length);
            in.read(buf, 0, n);
            out.write(buf, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    private short readShort() throws IOException {
        short s = in.getShort();
        in.advance();
        return s;
    }


    /**
     * Lengths are unsigned 16-bit values, so -1 becomes 65535.
     */
    private int readShortCount() throws IOException {
        short s = readShort();
        if (s >= 0) {
            return s;
        }
        return s + (1 << 16);
    }


    public ValueType getNextType(int head) throws IOException {
        //use head ,low 8.


        ValueType valueType;
        // The order matters because the forms overlap in bits: top bit clear first, then the top
        // three bits, then the top four bits, and only then exact bytes. Nothing is consumed here,
        // so the head is passed on unchanged to the reader for that type.
        if ((head & HEAD_MASK_INT_POSITIVE) == 0) {
            valueType = ValueType.INTEGER;
        } else {
            int prefix = head & HEAD_MASK_INT;

            if (prefix == HEAD_MASK_INT_NEGATIVE) {
                valueType = ValueType.INTEGER;
            } else if (prefix == HEAD_FIX_RAW) {
                valueType = ValueType.RAW;
            } else {
                prefix = head & HEAD_MASK_ARRAY_1;
                if (prefix == HEAD_MASK_ARRAY_2) {
                    valueType = ValueType.ARRAY;
                } else if (prefix == HEAD_MASK_MAN_1) {
                    valueType = ValueType.MAP;
                } else {
                    switch (head & 0xff) {
                        // NIL has no case in getNextValue, so it decodes to null.
                        case 0xc0: {
                            valueType = ValueType.NIL;
                            break;
                        }
                        case HEAD_DATE: {
                            valueType = ValueType.DATE;
                            break;
                        }
                        case HEAD_MAEK_BOOLEAN_2:
                        case 0xc3:
                            valueType = ValueType.BOOLEAN;
                            break;
                        case HEAD_DOUBLE:
                        case HEAD_FLOAT:
                            valueType = ValueType.FLOAT;
                            break;
                        case HEAD_UINT_16:
                        case HEAD_UINT_32:
                        case HEAD_UINT_64_POSITIVE:
                        case HEAD_INT_8_NEGATIVE:
                        // These literals equal HEAD_INT_16, HEAD_INT_32 and HEAD_INT_64_POSITIVE,
                        // which readInteger handles.
                        case 0xd1:
                        case 0xd2:
                        case 0xd3:
                        case HEAD_UINT_8:
                            valueType = ValueType.INTEGER;
                            break;
                        case HEAD_RAW_16:
                        case HEAD_RAW_32:
                            valueType = ValueType.RAW;
                            break;

                        case HEAD_ARRAY_16:
                        case HEAD_ARRAY_32:
                            valueType = ValueType.ARRAY;
                            break;
                        case HEAD_MAP_16:
                        case HEAD_MAP_32:
                            valueType = ValueType.MAP;
                            break;
                        default:
                            throw new IOException("Invalid byte: " + head);

                    }
                }

            }
        }


        return valueType;
    }

    public Object getNextValue() throws IOException {
        // null is returned both for nil and when no input remains, so readArray, readMap and
        // readRaw check hasMore where a missing value is an error.
        if (hasMore()) {

            // The byte is widened with sign extension, so heads of 0x80 and above become negative
            // ints; the readers mask with 0xff where they need the unsigned byte.
            int head = (int) in.readByte();
            ValueType type = getNextType(head);
            Object value = null;
            switch (type) {
                case BOOLEAN:
                    value = readBoolean(head);
                    break;
                case ARRAY:
                    value = readArray(head);
                    break;
                case MAP:
                    value = readMap(head);
                    break;
                case RAW:
                    value = readRaw(head);
                    break;
                case INTEGER:
                    value = readInteger(head);
                    break;
                case FLOAT:
                    value = readFloat(head);
                    break;
                case DATE:
                    value = readDate(head);
                    break;
            }
            return value;
        }

        return null;
    }

    public boolean hasMore() {
        return in.hasMore();
    }

    public Boolean readBoolean(int head) {
        // Only the two boolean heads arrive here from getNextValue; any other head gives null.
        head = head & 0xff;
        if (head == HEAD_MAEK_BOOLEAN_2) return Boolean.FALSE;
        if (head == HEAD_MAEK_BOOLEAN_2 + 1) return Boolean.TRUE;
        return null;
    }


    private float readFloat() throws IOException {
        float f = in.getFloat();
        in.advance();
        return f;
    }


}
