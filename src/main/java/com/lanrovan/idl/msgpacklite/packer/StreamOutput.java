package com.lanrovan.idl.msgpacklite.packer;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The byte sink a MessagePackPacker writes to; numbers go out big-endian.
 */
public class StreamOutput {

    private final DataOutputStream out;

    public StreamOutput(DataOutputStream out) {
        this.out = out;
    }

    public void writeByte(int b) throws IOException {
        out.writeByte(b);
    }

    public void writeShort(int v) throws IOException {
        out.writeShort(v);
    }

    public void writeInt(int v) throws IOException {
        out.writeInt(v);
    }

    public void writeLong(long v) throws IOException {
        out.writeLong(v);
    }

    public void writeFloat(float v) throws IOException {
        out.writeFloat(v);
    }

    public void writeDouble(double v) throws IOException {
        out.writeDouble(v);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }

    public void flush() throws IOException {
        out.flush();
    }

    public void close() throws IOException {
        out.flush();
    }
}
