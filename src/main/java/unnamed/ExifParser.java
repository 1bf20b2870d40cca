/*
 * Reads an image's opening bytes either to classify it as a Glide ImageType or to pull the
 * orientation value out of a JPEG. readOrientation walks segment headers, copies the first segment
 * of type 225, checks it starts with EXIF_PREFIX, reads its byte order and first directory, and
 * scans the 12-byte entries, returning -1 when no usable value is found. Both methods read from
 * the shared reader's current position, so each expects a stream at the image start.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ExifParser
{

	public static final int BYTES_PER_FORMAT[];
	public static final byte EXIF_PREFIX[];
	public final ExifReader reader;

	public ExifParser(InputStream inputstream)
	{
		reader = new ExifReader(inputstream, 11);
	}

	public final int readOrientation()
		throws IOException
	{
		ExifReader headerReader = reader;
		InputStream stream = (InputStream)headerReader.stream;
		int magic = headerReader.getUInt16();
		// Returns -1 without reading further when the first two bytes pass none of the three
		// checks.
		if((magic & 0xffd8) != 65496 && magic != 19789 && magic != 18761)
			return -1;
		byte exifData[] = null;
		// walk the JPEG segments until the APP1 (Exif) segment is found
		while(true)
		{
			short segmentId = (short)(stream.read() & 0xff);
			if(segmentId != 255)
			{
				Log.isLoggable("ImageHeaderParser", 3);
				break;
			}
			short segmentType = (short)(stream.read() & 0xff);
			if(segmentType == 218)
				break;
			if(segmentType == 217)
			{
				Log.isLoggable("ImageHeaderParser", 3);
				break;
			}
			// The length field counts its own two bytes, already consumed, so a field of 18 leaves
			// 16 bytes of payload.
			int segmentLength = headerReader.getUInt16() - 2;
			if(segmentType == 225)
			{
				byte segmentData[] = new byte[segmentLength];
				int remaining;
				int read;
				// read may return fewer bytes than asked, so this loops until the segment is full
				// or the stream ends.
				for(remaining = segmentLength; remaining > 0; remaining -= read)
				{
					read = stream.read(segmentData, segmentLength - remaining, remaining);
					if(read == -1)
						break;
				}
				if(segmentLength - remaining != segmentLength)
				{
					Log.isLoggable("ImageHeaderParser", 3);
					break;
				}
				exifData = segmentData;
				break;
			}
			long toSkip = segmentLength;
			if(headerReader.skip(toSkip) != toSkip)
			{
				Log.isLoggable("ImageHeaderParser", 3);
				break;
			}
		}
		boolean hasPrefix = exifData != null && exifData.length > EXIF_PREFIX.length;
		if(hasPrefix)
		{
			for(int index = 0; index < EXIF_PREFIX.length; index++)
			{
				if(exifData[index] != EXIF_PREFIX[index])
				{
					hasPrefix = false;
					break;
				}
			}
		}
		if(hasPrefix)
		{
			ByteBuffer buffer = ByteBuffer.wrap(exifData);
			ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
			buffer.order(byteOrder);
			// The byte-order mark sits right after the 6-byte prefix; an unrecognised mark leaves
			// the order big-endian.
			short byteOrderMark = buffer.getShort(6);
			if(byteOrderMark != 19789)
			{
				if(byteOrderMark == 18761)
				{
					byteOrder = ByteOrder.LITTLE_ENDIAN;
				} else
				{
					Log.isLoggable("ImageHeaderParser", 3);
				}
			}
			buffer.order(byteOrder);
			// Offsets stored in the data count from the byte-order mark, so 6 is added: with
			// firstIfdOffset 8 the entry count is read at 14 and entries start at 16, 28, 40.
			int firstIfdOffset = buffer.getInt(10);
			short entryCount = buffer.getShort(firstIfdOffset + 6);
			for(int entry = 0; entry < entryCount; entry++)
			{
				int entryOffset = entry * 12 + (firstIfdOffset + 8);
				// 274 is the orientation tag
				if(buffer.getShort(entryOffset) == 274)
				{
					short formatCode = buffer.getShort(entryOffset + 2);
					if(formatCode >= 1 && formatCode <= 12)
					{
						int componentCount = buffer.getInt(entryOffset + 4);
						if(componentCount < 0)
						{
							Log.isLoggable("ImageHeaderParser", 3);
						} else
						{
							Log.isLoggable("ImageHeaderParser", 3);
							// formatCode is already limited to 1..12; format 3 with one component
							// gives 1 * 2 = 2 bytes, small enough to be stored inline, while
							// anything over 4 is not read.
							int byteCount = componentCount * BYTES_PER_FORMAT[formatCode];
							if(byteCount > 4)
							{
								Log.isLoggable("ImageHeaderParser", 3);
							} else
							{
								// The value field follows the 2-byte tag, 2-byte format and 4-byte
								// count.
								entryOffset += 8;
								if(entryOffset >= 0 && entryOffset <= buffer.array().length)
								{
									if(byteCount >= 0 && byteCount + entryOffset <= buffer.array().length)
									{
										return buffer.getShort(entryOffset);
									}
									Log.isLoggable("ImageHeaderParser", 3);
								} else
								{
									Log.isLoggable("ImageHeaderParser", 3);
								}
							}
						}
					} else
					{
						Log.isLoggable("ImageHeaderParser", 3);
					}
				}
			}
		}
		return -1;
	}

	public final ImageType readImageType()
		throws IOException
	{
		ImageType imageType;
		ExifReader headerReader = reader;
		int firstTwoBytes = headerReader.getUInt16();
		if(firstTwoBytes == 65496)
			imageType = ImageType.JPEG;
		else
		{
			int high = firstTwoBytes << 16 & 0xffff0000;
			int low = headerReader.getUInt16();
			// Two more bytes are combined big-end first into the opening four; shifting right by 8
			// later compares only the first three.
			int firstFourBytes = high | low & 0xffff;
			if(firstFourBytes == -1991225785)
			{
				// Skips 21 bytes so the next read lands on one byte whose value of 3 or more
				// selects PNG_A.
				headerReader.skip(21L);
				if(((InputStream) (headerReader.stream)).read() >= 3)
					imageType = ImageType.PNG_A;
				else
					imageType = ImageType.PNG;
			} else
			if(firstFourBytes >> 8 == 4671814)
				imageType = ImageType.GIF;
			else
				imageType = ImageType.UNKNOWN;
		}
		return imageType;
	}

	static 
	{
		EXIF_PREFIX = new byte[] {
			69, 120, 105, 102, 0, 0
		};
		BYTES_PER_FORMAT = (new int[] {
			0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 
			8, 4, 8
		});
	}
}
