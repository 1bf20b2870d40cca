package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Decodes the frames of a GIF image into bitmaps.
 */
public final class GifDecoder {

    public static final Bitmap.Config pixelConfig = Bitmap.Config.ARGB_8888;
    private static final String TAG = "k40";
    // Maximum pixel stack size for decoding LZW compressed data.
    private static final int MAX_STACK_SIZE = 4096;
    private static final int NULL_CODE = -1;
    private static final int INITIAL_FRAME_POINTER = -1;
    private static final int STATUS_OK = 0;
    private static final int STATUS_FORMAT_ERROR = 1;
    private static final int STATUS_OPEN_ERROR = 2;
    private static final int STATUS_PARTIAL_DECODE = 3;
    // Disposal methods of a frame.
    private static final int DISPOSAL_UNSPECIFIED = 0;
    private static final int DISPOSAL_NONE = 1;
    private static final int DISPOSAL_BACKGROUND = 2;
    private static final int DISPOSAL_PREVIOUS = 3;
    // Temporary buffer for holding data from the GIF source.
    public final byte[] blockBuffer;
    // Raw GIF data from the provided source.
    public ByteBuffer rawData;
    // Prefix array for LZW decompression.
    public short[] prefixTable;
    // Suffix array for LZW decompression.
    public byte[] suffixTable;
    // Byte and stack storage for LZW decompression.
    public byte[] pixelStack;
    public byte[] pixelIndices;
    // Pixels of the whole canvas.
    public int[] mainPixels;
    // The index of the current frame.
    public int framePointer;
    /**
     * Color table of the frame being decoded. While the frame is decoded, its transparent entry is
     * temporarily overwritten.
     */
    public int[] activeColorTable;
    /**
     * Canvas snapshot that is restored when the previous frame's disposal is DISPOSAL_PREVIOUS.
     */
    public Bitmap savedBitmap;
    public final BitmapProvider bitmapProvider;
    /**
     * True when any frame uses DISPOSAL_PREVIOUS. Snapshots are kept in savedBitmap only when it
     * is true.
     */
    public boolean hasTransparentFrame;
    // The current state of the decoder.
    public int status;
    public GifHeader header;

    /**
     * Constructs a new decoder with the given BitmapProvider.
     *
     * @param bitmapProvider An {@link BitmapProvider} for obtaining {@link
     *                       Bitmap}s for each frame.
     */
    public GifDecoder(BitmapProvider bitmapProvider) {
        // A GIF data sub-block has a one-byte length, so a block is at most 255 bytes.
        blockBuffer = new byte[256];
        this.bitmapProvider = bitmapProvider;
        this.header = new GifHeader();
    }

    /**
     * Advances to the next frame, wrapping around to the first one.
     */
    public void advanceFrame() {
        // After setData the pointer is -1, so the first call selects frame 0. frameCount must be
        // above 0, or the int modulo throws ArithmeticException.
        framePointer = (framePointer + 1) % header.frameCount;
    }

    /**
     * Returns the delay of the frame with the given index, or {@code -1} if the index is invalid.
     *
     * @param index The index of the frame to get the delay for.
     */
    public int getDelay(int index) {
        int delay = -1;
        if ((index < 0) || (index >= header.frameCount)) {
            return -1;
        }
        GifFrame frame = (GifFrame) header.frames.get(index);
        delay = frame.delay;
        return delay;
    }

    /**
     * Takes a bitmap from the pool, or creates a new one if the pool has none.
     */
    public Bitmap obtainBitmap() {
        BitmapPool bitmapPool = (BitmapPool) bitmapProvider.bitmapPool;
        Bitmap result =
                bitmapPool.get(header.width, header.height, pixelConfig);
        if (result == null) {
            result = Bitmap.createBitmap(header.width, header.height, pixelConfig);
        }

        // Marks the bitmap as having alpha so that transparent canvas pixels stay transparent when
        // drawn.
        result.setHasAlpha(true);
        return result;
    }

    /**
     * Decodes the current frame and returns it as a bitmap. The size of the bitmap is the full
     * size of the GIF as defined by its logical screen size, not the size of the frame itself.
     */
    public synchronized Bitmap getNextFrame() {
        // Also fails when advanceFrame has not been called since setData. An open or format error
        // keeps every later call returning null until setData resets the status.
        if (header.frameCount <= 0 || framePointer < 0) {
            Log.isLoggable(TAG, Log.DEBUG);
            status = STATUS_FORMAT_ERROR;
        }
        if (status == STATUS_FORMAT_ERROR || status == STATUS_OPEN_ERROR) {
            Log.isLoggable(TAG, Log.DEBUG);
            return null;
        }
        // A partial decode of an earlier frame does not block the next frame.
        status = STATUS_OK;

        GifFrame currentFrame = (GifFrame) header.frames.get(framePointer);
        GifFrame previousFrame = null;
        // Frame 0 has no previous frame, so no disposal is applied when playback wraps around.
        int previousIndex = framePointer - 1;
        if (previousIndex >= 0) {
            previousFrame = (GifFrame) header.frames.get(previousIndex);
        }

        // Set the appropriate color table.
        if (currentFrame.localColorTable == null) {
            activeColorTable = header.globalColorTable;
        } else {
            activeColorTable = currentFrame.localColorTable;
            // This change stays in the header and affects later DISPOSAL_BACKGROUND fills.
            if (header.lastTransparentIndex == currentFrame.transparentIndex) {
                header.backgroundColor = Color.TRANSPARENT;
            }
        }

        int savedColor = 0;
        if (currentFrame.hasTransparency && activeColorTable != null) {
            savedColor = activeColorTable[currentFrame.transparentIndex];
            // The table may be the global one shared by all frames, so the original color is put
            // back after decoding.
            activeColorTable[currentFrame.transparentIndex] = Color.TRANSPARENT;
        }

        if (activeColorTable == null) {
            Log.isLoggable(TAG, Log.DEBUG);
            status = STATUS_FORMAT_ERROR;
            return null;
        }

        Bitmap result = decodeFrame(currentFrame, previousFrame);

        // Reset the transparent color if needed.
        if (currentFrame.hasTransparency) {
            activeColorTable[currentFrame.transparentIndex] = savedColor;
        }

        return result;
    }

    /**
     * Resets the GIF data to the given header.
     *
     * @param header The header data that describes the GIF.
     * @param data   The GIF data itself.
     */
    public void setData(GifHeader header, byte[] data) {
        this.header = header;
        status = STATUS_OK;
        // getNextFrame returns null until advanceFrame moves the pointer to 0.
        framePointer = INITIAL_FRAME_POINTER;

        // Initialize the raw data buffer.
        rawData = ByteBuffer.wrap(data);
        rawData.rewind();
        // Multi-byte values in GIF data are little endian.
        rawData.order(ByteOrder.LITTLE_ENDIAN);

        hasTransparentFrame = false;
        savedBitmap = null;
        ArrayList frames = header.frames;
        int size = frames.size();
        for (int index = 0; index < size; index++) {
            GifFrame frame = (GifFrame) frames.get(index);
            if (frame.disposalMethod == DISPOSAL_PREVIOUS) {
                hasTransparentFrame = true;
                break;
            }
        }

        // Create the reusable pixel buffer.
        int canvasSize = header.width * header.height;
        pixelIndices = new byte[canvasSize];
        mainPixels = new int[canvasSize];
    }

    /**
     * Decodes the given frame onto the canvas and returns the canvas as a bitmap.
     */
    public Bitmap decodeFrame(GifFrame currentFrame, GifFrame previousFrame) {
        int width = header.width;
        int height = header.height;

        // Canvas pixels, still holding the previous frame.
        int[] previousPixels = mainPixels;

        // Apply the disposal method of the previous frame.
        if (previousFrame != null) {
            switch (previousFrame.disposalMethod) {
                case DISPOSAL_BACKGROUND:
                    // Clears the area to transparent if the new frame has transparency, otherwise
                    // to the background color.
                    Arrays.fill(previousPixels,
                            currentFrame.hasTransparency
                                    ? Color.TRANSPARENT
                                    : header.backgroundColor);
                    break;
                case DISPOSAL_PREVIOUS:
                    if (savedBitmap != null) {
                        // With no snapshot saved yet, the canvas is left as it was.
                        savedBitmap.getPixels(previousPixels, 0, width, 0, 0, width, height);
                    }
                    break;
                default:
                    break;
            }
        }

        // bufferStart points at the LZW minimum code size byte of the frame's image data.
        rawData.position(currentFrame.bufferStart);

        int pixelCount = currentFrame.width * currentFrame.height;
        byte[] indices = pixelIndices;
        // The buffer only grows; a larger buffer is reused for smaller frames.
        if (indices == null || indices.length < pixelCount) {
            indices = pixelIndices = new byte[pixelCount];
        }

        // Decompress the GIF.
        if (prefixTable == null) {
            prefixTable = new short[MAX_STACK_SIZE];
        }
        if (suffixTable == null) {
            suffixTable = new byte[MAX_STACK_SIZE];
        }
        if (pixelStack == null) {
            pixelStack = new byte[MAX_STACK_SIZE + 1];
        }

        int initialCodeSize = 0;
        try {
            initialCodeSize = rawData.get() & 0xFF;
        } catch (Exception e) {
            status = STATUS_FORMAT_ERROR;
        }
        // For a minimum code size of 8: clear = 256, end of information = 257, first free code =
        // 258, and codes start at 9 bits with mask 511.
        int clearIndex = 1 << initialCodeSize;
        int eoiIndex = clearIndex + 1;
        int nextCode = clearIndex + 2;
        int codeSize = initialCodeSize + 1;
        int codeMask = (1 << codeSize) - 1;
        // Root codes stand for single color indices and map to themselves.
        for (int code = 0; code < clearIndex; code++) {
            prefixTable[code] = 0;
            suffixTable[code] = (byte) code;
        }

        int previousCode = NULL_CODE;

        int blockSize = 0;
        int bits = 0;
        int blockIndex = 0;
        int datum = 0;

        int pi = 0;
        int top = 0;

        int i = 0;
        byte[] buffer = blockBuffer;
        int currentCode = 0;

        int availableCode = nextCode;
        // Decode GIF pixel stream.
        while (i < pixelCount) {
            if (blockSize == 0) {
                // Read the next block header if there are no remaining block bytes.
                int size;
                try {
                    size = rawData.get() & 0xFF;
                } catch (Exception e) {
                    status = STATUS_FORMAT_ERROR;
                    size = 0;
                }

                int bytesRead = 0;
                while (bytesRead < size) {
                    int n = size - bytesRead;
                    try {
                        rawData.get(buffer, bytesRead, n);
                        bytesRead += n;
                    } catch (Exception e) {
                        status = STATUS_FORMAT_ERROR;
                        break;
                    }
                }
                blockSize = bytesRead;
                // A zero-length block ends the image data. Reaching it before all pixels are read
                // gives a partial decode, and the remaining indices are zeroed below.
                if (blockSize <= 0) {
                    // No blocks available.
                    status = STATUS_PARTIAL_DECODE;
                    break;
                }
                // Start a new block.
                blockIndex = 0;
            }

            // Read a byte.
            datum += (buffer[blockIndex] & 0xFF) << bits;
            bits += 8;
            blockIndex++;
            blockSize--;

            // A code can span byte and block boundaries. Leftover bits stay in datum for the next
            // byte.
            while (bits >= codeSize) {
                // Extract the next compression code.
                int code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;

                // Interpret the code.
                if (code == clearIndex) {
                    // Reset decoder.
                    codeSize = initialCodeSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    availableCode = nextCode;
                    previousCode = NULL_CODE;
                    continue;
                }
                // A code equal to availableCode is legal (it is handled further down); only a
                // larger one is invalid.
                if (code > availableCode) {
                    status = STATUS_PARTIAL_DECODE;
                    break;
                }
                if (code == eoiIndex) {
                    break;
                }

                // The first code after a clear is a root. It is output directly and adds no
                // dictionary entry.
                if (previousCode == NULL_CODE) {
                    pixelStack[top] = suffixTable[code];
                    previousCode = code;
                    currentCode = code;
                    top++;
                    continue;
                }

                // Update the dictionary.
                int inCode = code;
                // The code is not in the table yet. Its string is the previous string plus that
                // string's first index, which is held in currentCode.
                if (code >= availableCode) {
                    pixelStack[top] = (byte) currentCode;
                    code = previousCode;
                    top++;
                }

                // Follows the prefix chain back to a root, pushing suffixes in reverse order.
                while (code >= clearIndex) {
                    pixelStack[top] = suffixTable[code];
                    code = prefixTable[code];
                    top++;
                }

                // currentCode becomes the first index of this string and is needed by the next
                // code.
                currentCode = suffixTable[code] & 0xff;
                pixelStack[top++] = (byte) currentCode;

                // The table is capped at 4096 entries. Once it is full, no entries are added and
                // the code width stays 12 bits until a clear code.
                if (availableCode < MAX_STACK_SIZE) {
                    prefixTable[availableCode] = (short) previousCode;
                    suffixTable[availableCode] = (byte) currentCode;
                    availableCode++;

                    // Widens codes when the next free code reaches a power of two. For example,
                    // codeSize 9 with mask 511 and availableCode 512 become codeSize 10 with mask
                    // 1023.
                    if ((availableCode & codeMask) == 0 && availableCode < MAX_STACK_SIZE) {
                        codeSize++;
                        codeMask += availableCode;
                    }
                }
                previousCode = inCode;

                // Pop the pixel stack into the frame's color indices.
                while (top > 0) {
                    top--;
                    indices[pi++] = pixelStack[top];
                    i++;
                }
            }
        }

        for (int i1 = pi; i1 < pixelCount; i1++) {
            indices[i1] = 0; // clear missing pixels
        }

        // Interlaced rows are stored in four passes: rows 0, 8, 16 and so on; then from 4 in steps
        // of 8; then from 2 in steps of 4; then from 1 in steps of 2. i1 is the stored row and
        // line is the canvas row.
        int pass = 1;
        int inc = 8;
        int iline = 0;
        for (int i1 = 0; i1 < currentFrame.height; i1++) {
            int line = i1;
            if (currentFrame.interlaced) {
                if (iline >= currentFrame.height) {
                    pass++;
                    switch (pass) {
                        case 2:
                            iline = 4;
                            break;
                        case 3:
                            iline = 2;
                            inc = 4;
                            break;
                        case 4:
                            iline = 1;
                            inc = 2;
                            break;
                        default:
                            break;
                    }
                }
                line = iline;
                iline += inc;
            }
            line += currentFrame.top;
            // Rows below the canvas are dropped, and each row is clipped at the right edge.
            if (line < header.height) {
                int k = line * header.width;
                int dx = k + currentFrame.left; // start of line in dest
                int dlim =
                        dx + currentFrame.width; // end of dest line
                if ((k + header.width) < dlim) {
                    dlim =
                            k + header.width; // past dest edge
                }
                int sx = i1 * currentFrame.width; // start of line in source
                while (dx < dlim) {
                    // Map color and insert in destination.
                    int index = pixelIndices[sx++] & 0xFF;
                    int c = activeColorTable[index];
                    // Color.TRANSPARENT is 0, so transparent pixels leave the canvas unchanged and
                    // the earlier frame shows through.
                    if (c != 0) {
                        mainPixels[dx] = c;
                    }
                    dx++;
                }
            }
        }

        if (hasTransparentFrame) {
            int method = currentFrame.disposalMethod;
            // Snapshots only frames whose disposal keeps their result, so that a later
            // DISPOSAL_PREVIOUS frame can roll back to it.
            if (method == DISPOSAL_UNSPECIFIED
                    || method == DISPOSAL_NONE) {
                if (savedBitmap == null) {
                    savedBitmap = obtainBitmap();
                }
                savedBitmap.setPixels(mainPixels, 0, width, 0, 0, width, height);
            }
        }
        // Every call returns a separate bitmap, while mainPixels carries the canvas on to the next
        // frame.
        Bitmap result = obtainBitmap();

        result.setPixels(mainPixels, 0, width, 0, 0, width, height);
        return result;
    }

}
