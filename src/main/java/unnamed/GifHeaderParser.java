/*
 * Reads a GIF's header and per-frame metadata from a byte array, skipping pixel data. setData2
 * must run first: it wraps the bytes as a little-endian buffer and starts a fresh GifHeader.
 * parseHeader2 then reads the signature, the logical screen descriptor and the optional global
 * color table, and walks blocks until the trailer. The read helpers record failures in
 * header.status instead of throwing, and the block loop stops once that status is non-zero. So the
 * header comes back even from truncated or malformed data.
 */
package unnamed;

import android.util.Log;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class GifHeaderParser {
    public ByteBuffer buffer;
    public GifHeader header;
    /**
     * Holds one data sub-block. A sub-block's length is a single byte of at most 255, so 256 bytes
     * always fit.
     */
    public final byte[] block = new byte[256];
    /**
     * Length of the sub-block last read into block; zero marks the terminating sub-block.
     */
    public int blockSize = 0;

    /**
     * Status 0 means no error. The parser sets 1 for format or read errors and 2 when no data was
     * given.
     */
    public final boolean hasError() {
        return header.status != 0;
    }

    public final GifHeader parseHeader2() {
        if (buffer == null) {
            ApiResponseHandler.throwIllegalState("You must call setData() before parseHeader()");
            return null;
        }
        // An error left by an earlier parse returns that header unchanged.
        if (hasError()) {
            return header;
        }
        String str = "";
        // Reads the six signature bytes. Only the "GIF" prefix is checked, so any version suffix
        // is accepted.
        for (int i = 0; i < 6; i++) {
            str = FragmentTransactionHelper.builder(str).append((char) readByte()).toString();
        }
        boolean startsWith = str.startsWith("GIF");
        GifHeader gifHeader = header;
        if (!startsWith) {
            gifHeader.status = 1;
        } else {
            gifHeader.width = readShort();
            header.height = readShort();
            int readByte = readByte();
            GifHeader gifHeader2 = header;
            // In the packed byte, bit 7 flags a global color table and the low 3 bits n give its
            // size 2^(n+1). For n = 7, 2 << 7 gives 256 entries.
            gifHeader2.globalColorTableFlag = (readByte & 128) != 0;
            gifHeader2.globalColorTableSize = 2 << (readByte & 7);
            gifHeader2.backgroundColorIndex = readByte();
            GifHeader gifHeader3 = header;
            // Skips the pixel aspect ratio byte.
            readByte();
            gifHeader3.getClass();
            if (header.globalColorTableFlag && !hasError()) {
                GifHeader gifHeader6 = header;
                gifHeader6.globalColorTable = readColorTable(gifHeader6.globalColorTableSize);
                GifHeader gifHeader7 = header;
                gifHeader7.backgroundColor = gifHeader7.globalColorTable[gifHeader7.backgroundColorIndex];
            }
        }
        if (hasError()) {
            return header;
        }
        // 33 = extension, 44 = image descriptor, 59 = trailer
        boolean done = false;
        while (!done && !hasError()) {
            int readByte2 = readByte();
            int i2 = 0;
            // Extension labels are 1 (plain text), 249 (graphic control), 254 (comment) and 255
            // (application). Plain text, comment and unknown labels are skipped whole.
            if (readByte2 == 33) {
                int readByte3 = readByte();
                if (readByte3 != 1) {
                    if (readByte3 != 249) {
                        if (readByte3 != 254) {
                            if (readByte3 != 255) {
                                skipBlocks();
                            } else {
                                readBlock();
                                String str2 = "";
                                byte[] data = block;
                                while (i2 < 11) {
                                    str2 = FragmentTransactionHelper.builder(str2).append((char) data[i2]).toString();
                                    i2++;
                                }
                                // In a NETSCAPE2.0 application block, a sub-block whose first byte
                                // is 1 carries a little-endian loop count. Example: bytes 1, 5, 0
                                // give loopCount 5. data aliases block, so each readBlock
                                // refreshes it.
                                if (str2.equals("NETSCAPE2.0")) {
                                    do {
                                        readBlock();
                                        if (data[0] == 1) {
                                            header.loopCount = (data[1] & 255) | ((data[2] & 255) << 8);
                                        }
                                    } while (blockSize > 0 && !hasError());
                                } else {
                                    skipBlocks();
                                }
                            }
                        } else {
                            skipBlocks();
                        }
                    } else {
                        // A graphic control block starts a new frame, which the following image
                        // descriptor fills in. Its first byte, the block size, is skipped.
                        header.currentFrame = new GifFrame();
                        readByte();
                        int readByte4 = readByte();
                        GifFrame gifFrame = header.currentFrame;
                        // Bits 2 to 4 of the packed byte hold the disposal method; 0 is stored as
                        // 1.
                        int i3 = (readByte4 & 28) >> 2;
                        gifFrame.disposalMethod = i3;
                        if (i3 == 0) {
                            gifFrame.disposalMethod = 1;
                        }
                        gifFrame.transparentFlag = (readByte4 & 1) != 0;
                        // The delay is in hundredths of a second, and values below 3 become 10. So
                        // a delay of 2 gives 100 ms, and a delay of 5 gives 50 ms.
                        short s = readShort();
                        if (s < 3) {
                            s = 10;
                        }
                        GifFrame gifFrame2 = header.currentFrame;
                        gifFrame2.delayMs = s * 10;
                        gifFrame2.transparentIndex = readByte();
                        // Skips the block terminator.
                        readByte();
                    }
                } else {
                    skipBlocks();
                }
            } else if (readByte2 != 44) {
                if (readByte2 != 59) {
                    // Any byte other than an extension, an image descriptor or the trailer marks
                    // the data as bad, which ends the loop.
                    header.status = 1;
                } else {
                    done = true;
                }
            } else {
                // Without a preceding graphic control block, the frame is created here with
                // default field values.
                if (header.currentFrame == null) {
                    header.currentFrame = new GifFrame();
                }
                header.currentFrame.x = readShort();
                header.currentFrame.y = readShort();
                header.currentFrame.width = readShort();
                header.currentFrame.height = readShort();
                int readByte5 = readByte();
                boolean hasLocalTable = (readByte5 & 128) != 0;
                // The local table size follows the same 2^(n+1) rule as the global table.
                int pow = (int) Math.pow(2.0d, (readByte5 & 7) + 1);
                GifFrame gifFrame3 = header.currentFrame;
                gifFrame3.interlace = (readByte5 & 64) != 0;
                if (hasLocalTable) {
                    gifFrame3.localColorTable = readColorTable(pow);
                } else {
                    gifFrame3.localColorTable = null;
                }
                // bufferStart marks where the image data begins, at its LZW minimum code size
                // byte. That byte is read and the data sub-blocks are skipped.
                header.currentFrame.bufferStart = buffer.position();
                readByte();
                skipBlocks();
                // A frame is counted and listed only if its data was skipped without error.
                if (!hasError()) {
                    GifHeader gifHeader8 = header;
                    gifHeader8.frameCount++;
                    gifHeader8.frames.add(gifHeader8.currentFrame);
                }
            }
        }
        GifHeader gifHeader9 = header;
        if (gifHeader9.frameCount < 0) {
            gifHeader9.status = 1;
        }
        return header;
    }

    /**
     * Returns the next byte as 0 to 255. On any failure, such as an exhausted buffer, it sets
     * status 1 and returns 0.
     */
    public final int readByte() {
        try {
            return buffer.get() & 255;
        } catch (Exception e) {
            header.status = 1;
            return 0;
        }
    }

    /**
     * Reads 16 bits in the buffer's little-endian order, returning 0 and setting status 1 when
     * fewer than two bytes remain.
     */
    private short readShort() {
        try {
            return buffer.getShort();
        } catch (BufferUnderflowException e) {
            header.status = 1;
            return 0;
        }
    }

    /**
     * Reads a length byte into blockSize, then that many bytes into block. A zero length leaves
     * block untouched. The remainder is requested in one get, which throws when the buffer is
     * short, and that sets status 1.
     */
    public final void readBlock() {
        int readByte = readByte();
        this.blockSize = readByte;
        if (readByte > 0) {
            int i = 0;
            while (true) {
                try {
                    int i2 = this.blockSize;
                    if (i >= i2) {
                        return;
                    }
                    int i3 = i2 - i;
                    this.buffer.get(this.block, i, i3);
                    i += i3;
                } catch (Exception e) {
                    Log.isLoggable("GifHeaderParser", 3);
                    this.header.status = 1;
                    return;
                }
            }
        }
    }

    // Packs RGB triples into opaque ARGB ints
    public final int[] readColorTable(int i) {
        // Reads i RGB triples into a table that always has 256 slots, leaving entries past i at 0.
        // Example: bytes 0x10, 0x20, 0x30 become 0xFF102030. Returns null when the buffer runs
        // short.
        byte[] bytes = new byte[i * 3];
        int[] table = null;
        try {
            this.buffer.get(bytes);
            table = new int[256];
            int offset = 0;
            for (int index = 0; index < i; index++) {
                int red = bytes[offset] & 255;
                int green = bytes[offset + 1] & 255;
                int blue = bytes[offset + 2] & 255;
                offset += 3;
                table[index] = (green << 8) | (red << 16) | (-16777216) | blue;
            }
        } catch (BufferUnderflowException e) {
            Log.isLoggable("GifHeaderParser", 3);
            this.header.status = 1;
        }
        return table;
    }

    /**
     * Clears every bit of parse state first, so one parser can be reused for another image.
     */
    public final void setData2(byte[] bytes) {
        this.buffer = null;
        Arrays.fill(this.block, (byte) 0);
        this.header = new GifHeader();
        this.blockSize = 0;
        if (bytes != null) {
            ByteBuffer wrap = ByteBuffer.wrap(bytes);
            this.buffer = wrap;
            wrap.rewind();
            // Little-endian order makes getShort match GIF's 16-bit fields.
            this.buffer.order(ByteOrder.LITTLE_ENDIAN);
            return;
        }
        // Null input leaves no buffer and status 2.
        this.buffer = null;
        this.header.status = 2;
    }

    /**
     * Skips a chain of sub-blocks by jumping over each length's worth of data until a zero length.
     * A length that would pass the buffer limit sets status 1 without moving. A failed length read
     * returns 0, which also ends the loop.
     */
    public final void skipBlocks() {
        int readByte;
        do {
            readByte = readByte();
            ByteBuffer byteBuffer = this.buffer;
            if (byteBuffer.position() + readByte > byteBuffer.limit()) {
                this.header.status = 1;
                return;
            }
            byteBuffer.position(byteBuffer.position() + readByte);
        } while (readByte > 0);
    }
}
