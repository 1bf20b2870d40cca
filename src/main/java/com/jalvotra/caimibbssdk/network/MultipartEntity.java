/*
 * Builds a multipart/form-data body: optional text fields, then one file part named "image" with
 * type image/jpeg, then a closing boundary. The constructor builds the text parts and the
 * file-part header as strings up front and adds up contentLength. writeTo writes those strings,
 * copies the file stream, then writes the closing boundary. The stream must support reset, because
 * writeTo calls reset before reading it.
 */
package com.jalvotra.caimibbssdk.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;

/**
 * 自定义 MultipartEntity
 */
public class MultipartEntity extends AbstractHttpEntity {

  private static final String CONTENT_BOUNDARY = "-----------BOUNDARY-----------";
  /**
   * The leading CRLF ends the file bytes, and the trailing "--" marks the last part.
   */
  private static final byte[] closingBoundary = ("\r\n--" + CONTENT_BOUNDARY + "--\r\n").getBytes();


  private long contentLength;
  private InputStream content;
  private String parametersPart;
  private String fileHeader;

  public MultipartEntity(final InputStream inputStream, final PostParameter[] parameters, String fileName) {
    super();
    if (inputStream == null) {
      throw new IllegalArgumentException("stream cannot be null");
    }
    this.content = inputStream;
    int fileLength = 0;
    try {
      // The bytes currently available from the stream are taken as the file length; if available
      // throws, 0 is used.
      fileLength = inputStream.available();
    } catch (IOException e) {
    }
    contentLength += fileLength;
    if (parameters != null) {
      StringBuilder writer = new StringBuilder();
      for (PostParameter entry : parameters) {
        // Each field is a boundary line, a Content-Disposition header with the field name, a blank
        // line, the value and a CRLF.
        writer.append("--").append(CONTENT_BOUNDARY).append("\r\n");
        writer.append("Content-Disposition: form-data; name=\"").append(entry.name).append("\"\r\n\r\n");
        writer.append(entry.value).append("\r\n");
      }
      parametersPart = writer.toString();
      int parameterLength = 0;
      try {
        // The field length is counted in UTF-8 bytes, so a non-ASCII character counts as more than
        // one.
        parameterLength = parametersPart.getBytes("UTF-8").length;
      } catch (UnsupportedEncodingException e) {
      }
      contentLength += parameterLength;
    }
    StringBuilder header = new StringBuilder();
    header.append("--").append(CONTENT_BOUNDARY).append("\r\n");
    header.append("Content-Disposition: form-data;name=\"image\";filename=\"");
    header.append(fileName).append("\"\r\n");
    header.append("Content-Type: image/jpeg\r\n\r\n");
    fileHeader = header.toString();
    contentLength += header.length();
    // The total is the file length plus the fields plus the file-part header plus the closing
    // boundary.
    contentLength += closingBoundary.length;
  }

  @Override
  public Header getContentType() {
    // The boundary named here must match the one written between parts, or the server cannot split
    // the body.
    return new BasicHeader(HTTP.CONTENT_TYPE, "multipart/form-data" + "; " + "boundary=" + CONTENT_BOUNDARY);
  }


  @Override
  public boolean isRepeatable() {
    return false;
  }

  @Override
  public InputStream getContent() {
    return null;
  }


  @Override
  public void writeTo(final OutputStream output) throws IOException {
    if (output == null) {
      throw new IllegalArgumentException("Output stream may not be null");
    }

    //write parameters.
    if (parametersPart != null) {
      output.write(parametersPart.getBytes());
    }

    //write file header
    output.write(fileHeader.getBytes());

    //write file content, starting again from the beginning of the stream
    byte[] bs = new byte[2048];
    int readResult = 0;
    // InputStream.reset goes back to the last mark; for a ByteArrayInputStream that is the start
    // unless it was marked elsewhere. This lets each writeTo send the whole file again.
    content.reset();
    // For example, a 5000-byte file is copied as reads of 2048, 2048 and 904 bytes, and then read
    // returns -1.
    while (readResult != -1) {
      readResult = content.read(bs, 0, 2048);
      if (readResult > 0) {
        output.write(bs, 0, readResult);
      }
    }

    //write closing boundary
    output.write(closingBoundary);

    output.flush();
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
