/*
 * Base Packer that turns the many write overloads into calls on a small set of abstract typed
 * writers that subclasses implement. Each boxed or reference overload writes nil for null and
 * otherwise unboxes the value or passes it on. The primitive overloads delegate directly. Every
 * write returns this, so calls chain: packer.write(1).write((String) null) emits an int, then a
 * nil.
 */
package com.lanrovan.idl.msgpacklite.packer;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Date;

/**
 * <p/>
 * Packer基础类
 */
public abstract class AbstractPacker implements Packer {

  /**
   * The null check comes before unboxing, so a null Boolean becomes nil rather than a
   * NullPointerException from writeBoolean.
   */
  public Packer write(Boolean value) throws IOException {
    if (value == null) {
      writeNil();
      return this;
    } else {
      writeBoolean(value);
      return this;
    }
  }

  /**
   * Convenience form that always passes true to writeArrayEnd(boolean).
   */
  public Packer writeArrayEnd() throws IOException {
    writeArrayEnd(true);
    return this;
  }

  /**
   * Writes the whole array as offset 0 and length binary.length, so a 5-byte array becomes
   * writeByteArray(binary, 0, 5). A null array throws NullPointerException here, whereas
   * write(byte[]) writes nil.
   */
  public void writeByteArray(byte[] binary) throws IOException {
    writeByteArray(binary, 0, binary.length);
  }

  /**
   * Same shape as writeArrayEnd(): it passes true to writeMapEnd(boolean).
   */
  public Packer writeMapEnd() throws IOException {
    writeMapEnd(true);
    return this;
  }

  /**
   * Primitive overloads cannot receive null, so they skip the nil check and hand the value
   * straight to the matching abstract writer.
   */
  public Packer write(byte value) throws IOException {
    writeByte(value);
    return this;
  }

  public Packer write(short value) throws IOException {
    writeShort(value);
    return this;
  }

  public Packer write(int value) throws IOException {
    writeInt(value);
    return this;
  }

  public Packer write(long value) throws IOException {
    writeLong(value);
    return this;
  }

  public Packer write(float value) throws IOException {
    writeFloat(value);
    return this;
  }

  public Packer write(double value) throws IOException {
    writeDouble(value);
    return this;
  }

  public Packer write(boolean value) throws IOException {
    writeBoolean(value);
    return this;
  }

  public Packer write(Byte value) throws IOException {
    if (value == null) {
      writeNil();
      return this;
    } else {
      writeByte(value);
      return this;
    }
  }

  public Packer write(Short value) throws IOException {
    if (value == null) {
      writeNil();
      return this;
    } else {
      writeShort(value);
      return this;
    }
  }

  public Packer write(Integer value) throws IOException {
    if (value == null) {
      writeNil();
      return this;
    } else {
      writeInt(value);
      return this;
    }
  }

  public Packer write(Long value) throws IOException {
    if (value == null) {
      writeNil();
      return this;
    } else {
      writeLong(value);
      return this;
    }
  }

  /**
   * BigInteger has no primitive form, so a non-null value goes to writeBigInteger unchanged.
   */
  public Packer write(BigInteger bi) throws IOException {
    if (bi == null) {
      writeNil();
      return this;
    } else {
      writeBigInteger(bi);
      return this;
    }
  }

  public Packer write(Float value) throws IOException {
    if (value == null) {
      writeNil();
      return this;
    } else {
      writeFloat(value);
      return this;
    }
  }

  public Packer write(Double value) throws IOException {
    if (value == null) {
      writeNil();
      return this;
    } else {
      writeDouble(value);
      return this;
    }
  }

  public Packer write(byte[] bytes) throws IOException {
    if (bytes == null) {
      writeNil();
      return this;
    } else {
      writeByteArray(bytes);
      return this;
    }
  }

  /**
   * A null array writes nil and ignores off and len. Otherwise the range is passed on to
   * writeByteArray without any bounds check here.
   */
  public Packer write(byte[] bytes, int off, int len) throws IOException {
    if (bytes == null) {
      writeNil();
      return this;
    } else {
      writeByteArray(bytes, off, len);
      return this;
    }
  }

  /**
   * Passes the buffer as it is; writeByteBuffer decides how its position and limit are consumed.
   */
  public Packer write(ByteBuffer buffer) throws IOException {
    if (buffer == null) {
      writeNil();
      return this;
    } else {
      writeByteBuffer(buffer);
      return this;
    }
  }

  public Packer write(String value) throws IOException {
    if (value == null) {
      writeNil();
      return this;
    } else {
      writeString(value);
      return this;
    }
  }

  public Packer write(Date date) throws IOException {
    if (date == null) {
      writeNil();
      return this;
    } else {
      writeDate(date);
      return this;
    }
  }

  /**
   * Subclass hooks. Through the write overloads above, each receives only non-null values and
   * emits their encoding.
   */
  public abstract void writeBigInteger(BigInteger bi) throws IOException;

  public abstract void writeBoolean(boolean value) throws IOException;

  public abstract void writeByte(byte value) throws IOException;

  public abstract void writeByteArray(byte[] bytes, int off, int len) throws IOException;

  public abstract void writeByteBuffer(ByteBuffer buffer) throws IOException;

  public abstract void writeDate(Date date) throws IOException;

  public abstract void writeDouble(double value) throws IOException;

  public abstract void writeFloat(float value) throws IOException;

  public abstract void writeInt(int value) throws IOException;

  public abstract void writeLong(long value) throws IOException;

  public abstract void writeShort(short value) throws IOException;

  public abstract void writeString(String value) throws IOException;
}
