/*
 * Singleton writer that adds a MultipartBody.Part to the ByteWriter's multipart builder.
 */
package unnamed;

import okhttp3.MultipartBody;

public final class MultipartPartAdder extends ImageFontUtils {
    public static final MultipartPartAdder INSTANCE = new MultipartPartAdder();

    @Override
    public final void write(ByteWriter byteWriter, Object obj) {
        MultipartBody.Part part = (MultipartBody.Part) obj;
        // A null part is skipped, so absent values add nothing.
        if (part != null) {
            byteWriter.multipartBuilder.addPart(part);
        }
    }
}
