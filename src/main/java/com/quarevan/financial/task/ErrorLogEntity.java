package com.quarevan.financial.task;

import com.jalvotra.financessdk.utils.SDKLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Request body made of the prefix from createFilePart, then the file bytes, a line break and a
 * closing boundary line.
 */
public class ErrorLogEntity
  extends BaseEntity
{
  private StringBuilder prefix = new StringBuilder(1024);
  private InputStream fileStream;
  private int contentLength = 0;
  
  public ErrorLogEntity(File file)
  {
    this.fileStream = createFilePart(file, "application/zip", this.prefix);
    try
    {
      // The length is the sum of what writeTo writes, and available() is taken as the file's full
      // size. Example: a 200-char prefix and a 5000-byte file give 5202 plus the boundary line.
      this.contentLength += this.prefix.length();
      this.contentLength = (this.contentLength + this.fileStream.available());
      this.contentLength += "\r\n".length();
      this.contentLength += "-------------BOUNDARY-------------\r\n".length();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.contentLength = 0;
    }
  }
  
  @Override
  public InputStream getContent()
  {
    return null;
  }
  
  @Override
  public long getContentLength()
  {
    // A sum of zero or less is reported as -1, which HttpEntity uses for an unknown length.
    if (this.contentLength <= 0) {
      return -1L;
    }
    return this.contentLength;
  }
  
  public boolean isRepeatable()
  {
    return false;
  }
  
  public boolean isStreaming()
  {
    return false;
  }
  
  public void writeTo(OutputStream outputstream) throws IOException
  {
    if (outputstream == null) {
      return;
    }
    if (this.prefix != null) {
      outputstream.write(this.prefix.toString().getBytes());
    }
    try
    {

      if (this.fileStream != null)
      {
          byte[] buffer = new byte[1024];
      	// l starts at 0, so the first pass only reads; each later pass writes the bytes just read,
      	// until read returns -1.
      	for(int l = 0; l != -1; l = this.fileStream.read(buffer, 0, 1024))
          {
      		if(l > 0)
              {
                outputstream.write(buffer, 0, l);
              }
      	}

      }
      outputstream.write("\r\n".getBytes("utf-8"));
      outputstream.write("-------------BOUNDARY-------------\r\n".getBytes("utf-8"));
      outputstream.flush();
      return;
    }
    finally
    {
      // The caller's stream is closed even when writing fails, so nothing can follow this entity.
      try
      {
        outputstream.close();
      }
      finally
      {
        if (this.fileStream != null) {
          this.fileStream.close();
        }
      }
    }
  }
  
  @Override
  public void buildHeaders(ArrayList<Header> parameters)
  {
    if (parameters == null)
    {
      SDKLog.e(getClass().getName(), "buildHeaders but null pointer!");
      return;
    }
    parameters.add(new BasicHeader("Content-Type", "multipart/form-data; boundary=-----------BOUNDARY-----------"));
    parameters.add(new BasicHeader("X-type", "errorlog"));
  }
  
  public Header getContentType()
  {
    return new BasicHeader("Content-Type", "multipart/form-data; boundary=-----------BOUNDARY-----------");
  }
}
