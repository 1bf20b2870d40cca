package com.lanrovan.idl.msgpacklite.packer;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Date;

/**
 * Writes packed values one after another; arrays and maps are opened with their size, then their
 * elements (maps: key, value, key, value...) follow, then they are closed.
 */
public interface Packer {

    Packer write(boolean value) throws IOException;

    Packer write(byte value) throws IOException;

    Packer write(short value) throws IOException;

    Packer write(int value) throws IOException;

    Packer write(long value) throws IOException;

    Packer write(float value) throws IOException;

    Packer write(double value) throws IOException;

    Packer write(Boolean value) throws IOException;

    Packer write(Byte value) throws IOException;

    Packer write(Short value) throws IOException;

    Packer write(Integer value) throws IOException;

    Packer write(Long value) throws IOException;

    Packer write(BigInteger value) throws IOException;

    Packer write(Float value) throws IOException;

    Packer write(Double value) throws IOException;

    Packer write(byte[] bytes) throws IOException;

    Packer write(byte[] bytes, int off, int len) throws IOException;

    Packer write(ByteBuffer buffer) throws IOException;

    Packer write(String value) throws IOException;

    Packer write(Date date) throws IOException;

    Packer writeNil() throws IOException;

    Packer writeArrayBegin(int size) throws IOException;

    Packer writeArrayEnd() throws IOException;

    Packer writeArrayEnd(boolean check) throws IOException;

    Packer writeMapBegin(int size) throws IOException;

    Packer writeMapEnd() throws IOException;

    Packer writeMapEnd(boolean check) throws IOException;
}
