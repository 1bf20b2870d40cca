/*
 * Streams one multipart/form-data part for an HTTP body: an optional preamble, the part header,
 * the raw content copied in 2048-byte chunks, then a closing boundary. The Content-Type header
 * declares a fixed boundary string.
 */
package com.lanrovan.treasuresdk.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicHeader;

public class MultipartEntity extends AbstractHttpEntity {
    private static final byte[] endBoundary = "\r\n-------------BOUNDARY-------------\r\n".getBytes();

    private String partHeader;
    private String preamble;
    private InputStream content;
    private long contentLength;

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=-----------BOUNDARY-----------");
    }

    @Override
    public boolean isRepeatable() {
        // Not repeatable because writeTo drains the content stream, so a second write would find
        // nothing left to read.
        return false;
    }

    @Override
    public InputStream getContent() throws IOException, IllegalStateException {
        return null;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        if(outputStream == null)
            throw new IllegalArgumentException("Output stream may not be null");
        if (preamble != null) {
            // getBytes() without a charset uses the platform default encoding.
            outputStream.write(preamble.getBytes());
        }
        outputStream.write(partHeader.getBytes());
        byte[] tmp = new byte[2048];
        int l = 0;
        // A read of 0 bytes just loops again; only -1 ends the copy. The content stream is not
        // closed here.
        while(l != -1) {
            l = content.read(tmp, 0, 2048);
            if(l > 0) {
                outputStream.write(tmp,0,l);
            }
        }
        outputStream.write(endBoundary);
        outputStream.flush();
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }
}
