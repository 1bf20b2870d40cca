package com.lanrovan.idl.msgpacklite.unpacker;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream of known length; hasMore is false once that many bytes were read.
 */
public class StreamInput implements Input {

    private final DataInputStream in;
    private final int length;
    private int read;

    public StreamInput(InputStream in, int length) {
        this.in = new DataInputStream(in);
        this.length = length;
    }

    @Override
    public byte readByte() throws IOException {
        byte b = in.readByte();
        read += 1;
        return b;
    }

    @Override
    public short getShort() throws IOException {
        short v = in.readShort();
        read += 2;
        return v;
    }

    @Override
    public int getInt() throws IOException {
        int v = in.readInt();
        read += 4;
        return v;
    }

    @Override
    public long getLong() throws IOException {
        long v = in.readLong();
        read += 8;
        return v;
    }

    @Override
    public float getFloat() throws IOException {
        float v = in.readFloat();
        read += 4;
        return v;
    }

    @Override
    public double getDouble() throws IOException {
        double v = in.readDouble();
        read += 8;
        return v;
    }

    /** The get methods already consumed their bytes. */
    @Override
    public void advance() {
    }

    /** Reads exactly len bytes, or fails with EOFException. */
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        in.readFully(b, off, len);
        read += len;
        return len;
    }

    @Override
    public boolean hasMore() {
        return read < length;
    }
}
