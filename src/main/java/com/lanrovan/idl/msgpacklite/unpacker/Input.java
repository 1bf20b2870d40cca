package com.lanrovan.idl.msgpacklite.unpacker;

import java.io.IOException;

/**
 * Packed bytes for MessageReader. readByte takes one byte; the get methods read a big-endian
 * number, which advance then consumes.
 */
public interface Input {

    byte readByte() throws IOException;

    short getShort() throws IOException;

    int getInt() throws IOException;

    long getLong() throws IOException;

    float getFloat() throws IOException;

    double getDouble() throws IOException;

    void advance();

    int read(byte[] b, int off, int len) throws IOException;

    boolean hasMore();
}
