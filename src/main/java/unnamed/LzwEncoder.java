/*
 * Packs variable-width LZW codes into bytes, least significant bits first, and writes them in
 * blocks of at most 254 data bytes, each led by a length byte. writeCode merges each code into
 * bitBuffer and moves whole bytes into packetBuffer. It then widens or resets the code size, and
 * on the end code it flushes everything still pending.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.IOException;

public final class LzwEncoder {

    public final int minCodeSize;
    public final int[] hashKeys = new int[5003];
    public final int[] hashCodes = new int[5003];
    public int nextCode = 0;
    public int maxCode;
    public boolean clear = false;
    public int initCodeSize;
    public int codeMask;
    public int endOfInfoCode;
    public int initialBits;
    public int clearCode;
    public int bitBuffer = 0;
    public int bitCount = 0;
    public final int[] bitMasks;
    public final byte[] pixels;
    public final byte[] packetBuffer;
    public int packetLength;
    public int codeSize;

    public LzwEncoder(int width, int height, byte[] data, int colorDepth) {
        this.packetBuffer = new byte[256];
        // bitMasks[n] equals (1 << n) - 1, which keeps the low n bits.
        this.bitMasks = new int[]{0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535};
        this.pixels = data;
        this.minCodeSize = Math.max(2, colorDepth);
    }

    public final void writeCode(int code, BufferedOutputStream outs) throws IOException {

        // Keeps only the bitCount pending bits, then places the code above them. For example, 3
        // pending bits plus a 9-bit code make 12: one byte is written and 4 bits stay pending.
        this.bitBuffer &= this.bitMasks[this.bitCount];
        if (this.bitCount > 0) {
            this.bitBuffer |= code << this.bitCount;
        } else {
            this.bitBuffer = code;
        }

        for (this.bitCount = this.bitCount + this.codeSize; this.bitCount >= 8; this.bitBuffer >>= 8) {
            byte nextChar = (byte) (this.bitBuffer & 255);
            this.packetBuffer[this.packetLength++] = nextChar;
            // A block is written once it reaches 254 bytes, so its length always fits in the
            // single length byte.
            if (this.packetLength >= 254) {
                int byteCt = this.packetLength;
                if (byteCt > 0) {
                    outs.write(byteCt);
                    outs.write(this.packetBuffer, 0, this.packetLength);
                    this.packetLength = 0;
                }
            }

            this.bitCount -= 8;
        }

        // The width changes after the current code is packed, so the code that triggers the change
        // keeps the old width. At codeSize 9 (mask 511), a nextCode of 512 makes later codes 10
        // bits wide. At 12 bits the mask becomes 4096 rather than 4095.
        if (this.nextCode > this.codeMask || this.clear) {
            if (this.clear) {
                this.codeMask = (1 << this.initCodeSize) - 1;
                this.codeSize = this.initCodeSize;
                this.clear = false;
            } else {
                ++this.codeSize;
                if (this.codeSize == 12) {
                    this.codeMask = 4096;
                } else {
                    this.codeMask = (1 << this.codeSize) - 1;
                }
            }
        }

        // The end code also drains the remaining bits, including a final partial byte, and writes
        // the open block.
        if (code == this.endOfInfoCode) {
            while (this.bitCount > 0) {
                byte nextChar = (byte) (this.bitBuffer & 255);
                this.packetBuffer[this.packetLength++] = nextChar;
                if (this.packetLength >= 254) {
                    int byteCt = this.packetLength;
                    if (byteCt > 0) {
                        outs.write(byteCt);
                        outs.write(this.packetBuffer, 0, this.packetLength);
                        this.packetLength = 0;
                    }
                }

                this.bitBuffer >>= 8;
                this.bitCount -= 8;
            }

            if (this.packetLength > 0) {
                outs.write(this.packetLength);
                outs.write(this.packetBuffer, 0, this.packetLength);
                this.packetLength = 0;
            }
        }

    }
}
