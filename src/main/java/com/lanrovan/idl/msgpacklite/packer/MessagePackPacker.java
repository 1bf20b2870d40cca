package com.lanrovan.idl.msgpacklite.packer;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Date;

/**
 * Packs values in the MessagePack format MessageReader reads: the smallest integer form, raw bytes
 * for strings (UTF-8) and byte arrays, and 0xc1 followed by the milliseconds for a Date.
 */
public class MessagePackPacker extends AbstractPacker {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final StreamOutput out;

    public MessagePackPacker(StreamOutput out) {
        this.out = out;
    }

    @Override
    public Packer writeNil() throws IOException {
        out.writeByte(0xc0);
        return this;
    }

    @Override
    public void writeBoolean(boolean value) throws IOException {
        out.writeByte(value ? 0xc3 : 0xc2);
    }

    @Override
    public void writeByte(byte value) throws IOException {
        writeLong(value);
    }

    @Override
    public void writeShort(short value) throws IOException {
        writeLong(value);
    }

    @Override
    public void writeInt(int value) throws IOException {
        writeLong(value);
    }

    @Override
    public void writeLong(long v) throws IOException {
        if (v >= -32 && v <= 127) {
            out.writeByte((int) v);
        } else if (v >= 0) {
            if (v <= 0xffL) {
                out.writeByte(0xcc);
                out.writeByte((int) v);
            } else if (v <= 0xffffL) {
                out.writeByte(0xcd);
                out.writeShort((int) v);
            } else if (v <= Integer.MAX_VALUE) {
                out.writeByte(0xd2);
                out.writeInt((int) v);
            } else {
                out.writeByte(0xd3);
                out.writeLong(v);
            }
        } else if (v >= Byte.MIN_VALUE) {
            out.writeByte(0xd0);
            out.writeByte((int) v);
        } else if (v >= Short.MIN_VALUE) {
            out.writeByte(0xd1);
            out.writeShort((int) v);
        } else if (v >= Integer.MIN_VALUE) {
            out.writeByte(0xd2);
            out.writeInt((int) v);
        } else {
            out.writeByte(0xd3);
            out.writeLong(v);
        }
    }

    @Override
    public void writeBigInteger(BigInteger bi) throws IOException {
        if (bi.bitLength() <= 63) {
            writeLong(bi.longValue());
        } else if (bi.bitLength() == 64 && bi.signum() > 0) {
            out.writeByte(0xcf);
            out.writeLong(bi.longValue());
        } else {
            throw new IOException("BigInteger too large: " + bi);
        }
    }

    @Override
    public void writeFloat(float value) throws IOException {
        out.writeByte(0xca);
        out.writeFloat(value);
    }

    @Override
    public void writeDouble(double value) throws IOException {
        out.writeByte(0xcb);
        out.writeDouble(value);
    }

    @Override
    public void writeByteArray(byte[] bytes, int off, int len) throws IOException {
        writeRawHead(len);
        out.write(bytes, off, len);
    }

    @Override
    public void writeByteBuffer(ByteBuffer buffer) throws IOException {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        writeByteArray(bytes, 0, bytes.length);
    }

    @Override
    public void writeString(String str) throws IOException {
        byte[] bytes = str.getBytes(UTF8);
        writeByteArray(bytes, 0, bytes.length);
    }

    @Override
    public void writeDate(Date date) throws IOException {
        out.writeByte(0xc1);
        out.writeLong(date.getTime());
    }

    @Override
    public Packer writeArrayBegin(int size) throws IOException {
        if (size < 16) {
            out.writeByte(0x90 | size);
        } else if (size < 65536) {
            out.writeByte(0xdc);
            out.writeShort(size);
        } else {
            out.writeByte(0xdd);
            out.writeInt(size);
        }
        return this;
    }

    @Override
    public Packer writeArrayEnd(boolean check) throws IOException {
        return this;
    }

    @Override
    public Packer writeMapBegin(int size) throws IOException {
        if (size < 16) {
            out.writeByte(0x80 | size);
        } else if (size < 65536) {
            out.writeByte(0xde);
            out.writeShort(size);
        } else {
            out.writeByte(0xdf);
            out.writeInt(size);
        }
        return this;
    }

    @Override
    public Packer writeMapEnd(boolean check) throws IOException {
        return this;
    }

    private void writeRawHead(int len) throws IOException {
        if (len < 32) {
            out.writeByte(0xa0 | len);
        } else if (len < 65536) {
            out.writeByte(0xda);
            out.writeShort(len);
        } else {
            out.writeByte(0xdb);
            out.writeInt(len);
        }
    }
}
