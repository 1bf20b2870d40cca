/*
 * Builds an HTTP entity holding a multipart/form-data body. The body has one text part per
 * PostParameter, then a single file part named "pic" copied from an input stream, then the closing
 * boundary. The total length is summed once in the constructor, and writeTo emits the parts in
 * that same order. The stream is consumed by one write, so the entity is not repeatable and
 * getContent offers no stream.
 */
package com.soltabex.share.weibo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicHeader;

public class MultipartEntity extends AbstractHttpEntity {
    private static final String MULTIPART_FORM_DATA = "Multipart/form-data";

    /**
     * The same boundary appears in the Content-Type header and in the body, so the two must match.
     */
    private static final String BOUNDARY = "--------------et567z";//指定边界字符串

    private static final byte[] END_DATA = ("\r\n--" + BOUNDARY + "--\r\n").getBytes();

    private final int BUFFER_SIZE = 2048;

    private InputStream mContent;

    private String mSplitter;

    private String mTextContent;

    /**
     * Sum of the stream size, text bytes, file-part header and end marker.
     */
    private long mLength = 0;// the length of content

    /**
     * @param content not null
     * @param params
     */
    public MultipartEntity(InputStream content, PostParameter[] params) {
        if (content == null) {
            throw new IllegalArgumentException("stream cannot be null");
        }

        mContent = content;
        int length = 0;
        try {
            // The stream's share of the length is whatever available() reports now; it counts as 0
            // if that call throws.
            length = content.available();
        } catch (IOException e) {
            length = 0;
        }
        mLength += length;

        //set parameters
        if (params != null) {
            StringBuilder sb = new StringBuilder();
            // Each parameter becomes "--boundary", a form-data header with its name, a blank line,
            // then the value and CRLF.
            for (PostParameter entry : params) {
                sb.append("--").append(BOUNDARY).append("\r\n");
                sb.append("Content-Disposition: form-data; name=\""
                        + entry.mName + "\"\r\n\r\n");
                sb.append(entry.mValue).append("\r\n");
            }
            mTextContent = sb.toString();
            length = 0;
            try {
                // Text is counted in UTF-8 bytes; if that encoding is unsupported the text adds
                // nothing to the length.
                length = mTextContent.getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException e) {

            }
            mLength += length;
        }
        //set the split line
        StringBuilder sb = new StringBuilder();
        sb.append("--").append(BOUNDARY).append("\r\n");
        sb.append("Content-Disposition: form-data;")
                .append("name=\"pic\";")
                .append("filename=\"" + "LanroVan" + "\"\r\n");
        sb.append("Content-Type: image/*\r\n\r\n");

        mSplitter = sb.toString();
        // Characters are counted, which matches bytes because this header holds only ASCII.
        mLength += mSplitter.length();
        mLength += END_DATA.length;

    }

    public Header getContentType() {
        Header h = new BasicHeader("Content-Type", MULTIPART_FORM_DATA + "; boundary=" + BOUNDARY);
        return h;
    }

    public boolean isRepeatable() {
        return false;
    }

    public InputStream getContent() throws IOException, IllegalStateException {
        return null;
    }

    public void writeTo(OutputStream outstream) throws IOException {
        if (outstream == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }

        //write the text content
        if (mTextContent != null) {
            outstream.write(mTextContent.getBytes());
        }
        //write stream
        outstream.write(mSplitter.getBytes());

        byte[] tmp = new byte[BUFFER_SIZE];
        int l = 0;
        // Reads until end of stream (-1), writing only chunks that returned bytes.
        while (l != -1) {
            l = mContent.read(tmp, 0, BUFFER_SIZE);
            if (l > 0) {
                outstream.write(tmp, 0, l);
            }
        }

        // The closing boundary follows the file bytes, and the stream is flushed so the whole body
        // is sent.
        outstream.write(END_DATA);
        outstream.flush();

    }

    public boolean isStreaming() {
        return false;
    }

    public long getContentLength() {
        return mLength;
    }


}
