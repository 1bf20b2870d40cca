/*
 * Sends one HttpTask request as an HTTP POST and turns the reply into the task's Response. run()
 * builds headers with createHeaders, then a body with createEntity, and calls sendRequest,
 * retrying only timeouts. The body is the task's request key, zipped, then encoded in 4096-byte
 * blocks with a key that getSpice derives from the user name. sendRequest checks the X-Result-Code
 * header and HTTP status; receiveResponse then decodes the body with the same key, unzips it,
 * reads result.errNo and result.msg, and hands the stream to the task's parseResponse. Each step
 * records a code in getResponse() only while it still reports success, so the first error is kept.
 */
package com.quarevan.financial.task;

import android.net.Uri;
import android.os.Environment;

import com.jalvotra.financessdk.utils.BitmapCache;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.utils.TranEncoder;
import com.jalvotra.financessdk.utils.ZipWrapper;
import com.quarevan.financial.Config;
import com.quarevan.financial.Frame;
import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.util.Base64;
import com.quarevan.financial.util.ErrorHandler;
import com.quarevan.financial.util.NetWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

public class TaskHttpConnectionState
  extends TaskState
{
  /**
   * Unzipped reply; set to null when the reply was too large and went to tempFile instead.
   */
  protected ByteArrayOutputStream resultStream;
  /**
   * Encoded user name, computed once by getSpice and reused both to encode the request and to
   * decode the reply.
   */
  private byte[] spice;
  private HttpTask task2;
  private boolean mustRetry;
  /**
   * Holds the unzipped reply when saveToFile was used; read through getTempFile.
   */
  private File tempFile;
  private boolean skipResultCheck;
  
  public TaskHttpConnectionState(HttpTask task, StateDelegate listener)
  {
    super(task, listener);
    this.task2 = task;
  }
  
  public void setMustRetry(boolean mustRetry)
  {
    this.mustRetry = mustRetry;
  }
  
  /**
   * False here, so a valid session sends credentials. createHeaders and getUsername take true as
   * the anonymous case.
   */
  public boolean isAnonymous()
  {
    return false;
  }
  
  public String getPassword()
  {
    return "";
  }
  
  public HttpTask getTask2()
  {
    return this.task2;
  }
  
  @Override
  public Task getTask()
  {
    return getTask2();
  }
  
  /**
   * Posts the request and calls finish() from the finally block on every path, including when
   * headers or body could not be built.
   */
  @Override
  public void run()
  {
    Frame.log("TaskHttpConnection", "run mOwner = " + getTask2());
    Frame.log("TaskHttpConnection", "request uri = " + getTask2().getUri());
    try
    {
      HttpPost post = new HttpPost(this.task2.getUri());
      
      ArrayList<Header> arrayList = createHeaders();
      HttpEntity entity = createEntity();
      // A null list or body means an earlier step already recorded an error in the Response, so
      // nothing is sent.
      if ((arrayList == null) || (entity == null)) {
        return;
      }
      for (Header nameValuePair : arrayList) {
        post.setHeader(nameValuePair);
      }
      post.setEntity(entity);
      

      // With retryCount 2 the loop makes up to three attempts with timeouts of 15000, 30000 and
      // 45000 ms; a negative count makes no attempt.
      int retryCount = Config.getInstance().getRetryCount();
      
      int timeoutInMillis = 15000;
      while (retryCount >= 0)
      {
        if (sendRequest(post, timeoutInMillis)) {
          return;
        }
        // only a timeout is retried, each time with a longer timeout
        if ((getResponse().getResultCode() != -10) || (retryCount <= 0)) {
          return;
        }
        timeoutInMillis += 15000;
        // The timeout code is cleared so the next attempt starts from a succeeding Response, since
        // sendRequest records a new code only while the Response still succeeds.
        getResponse().applyResultCode(0);
        getResponse().setNote("");
        retryCount--;
      }
    }
    finally
    {
      finish();
    }
  }
  
  /**
   * Returns null without building anything if the Response already failed. A valid session sends
   * the user id Base64-encoded behind a === prefix, plus the password. With no session an empty
   * account name aborts; otherwise the request is sent as anonymous. The account name goes out as
   * uid in every case.
   */
  protected ArrayList<Header> createHeaders()
  {
    if (!getResponse().isSucceed()) {
      return null;
    }
    ArrayList<Header> headers = new ArrayList<Header>();
    try
    {
      String accountName = GlobalInfo.getInstance().getAccountName();
      if (isAnonymous())
      {
        headers.add(new BasicHeader("anonymous", "1"));
      }
      else if (GlobalInfo.getInstance().isSessionValid())
      {
        headers.add(new BasicHeader("Username", 
          "===" + Base64.encode(GlobalInfo.getInstance().getUserId().trim().getBytes("utf-8"))));
        
        headers.add(new BasicHeader("Password", getPassword().trim()));
      }
      else
      {
        if (accountName.length() <= 0) {
          throw new Exception("用户名密码不合法");
        }
        headers.add(new BasicHeader("anonymous", "1"));
      }
      headers.add(new BasicHeader("uid", accountName));
      headers.add(new BasicHeader("Connection", "Keep-Alive"));
      headers.add(new BasicHeader("Content-Type", "application/octet-stream"));
      headers.add(new BasicHeader("Accept-Encoding", "identity"));
      headers.add(new BasicHeader("X-format", String.valueOf(3)));
      headers.add(new BasicHeader("X-Md", GlobalInfo.getInstance().getDeviceId2()));
      headers.add(new BasicHeader("X-Usermark", Frame.userMark));
    }
    catch (Exception ex)
    {
      if (this.task2 != null) {
        this.task2.onStateFinished(this);
      }
      String result = ex.getMessage() != null ? ex.getMessage() : 
        Frame.getContext().getString(2131232142);
      SDKLog.e("TaskHttpConnectionState", "createHeader exception: " + result);
      if (getResponse().isSucceed())
      {
        getResponse().applyResultCode(-13);
        getResponse().setNote(
          String.format("准备阶段出错：%s！请联系示例客服", new Object[] {result }));
      }
      return null;
    }
    return headers;
  }
  
  /**
   * Returns null if the Response already failed, the task gives no request key, or encoding
   * throws.
   */
  protected HttpEntity createEntity()
  {
    ByteArrayEntity entity = null;
    if (getResponse().isSucceed())
    {
      ByteArrayOutputStream output = null;
      try
      {
        output = encodeRequest(getSpice(), 4096);
        if (output == null) {
          return entity;
        }
        // encodeRequest's stream returns its whole internal buffer, which can be longer than the
        // data, so the copy is cut to size().
        entity = new ByteArrayEntity(Arrays.copyOf(output.toByteArray(), output.size()));
      }
      catch (Exception ex)
      {
        if (this.task2 != null) {
          this.task2.onStateFinished(this);
        }
        String result = ex.getMessage() != null ? ex.getMessage() : 
          Frame.getContext().getString(2131232142);
        SDKLog.e("TaskHttpConnectionState", "createEntity exception: " + result);
        if (getResponse().isSucceed())
        {
          getResponse().applyResultCode(-13);
          getResponse().setNote(
            String.format("准备通信出错：%s！请联系示例客服", new Object[] {result }));
        }
      }
      finally
      {
        if (output != null) {
          try
          {
            output.close();
          }
          catch (Exception localException3) {}
        }
      }
    }
    return entity;
  }
  
  /**
   * Encodes the UTF-8 user name from getUsername with TranEncoder's seed and caches it. On failure
   * it returns null and caches nothing, so the next call tries again.
   */
  private byte[] getSpice()
  {
    byte[] encodedUserName = null;
    if (this.spice != null)
    {
      encodedUserName = this.spice;
    }
    else
    {
      try
      {
        byte[] userName = getUsername().getBytes("utf-8");
        this.spice = TranEncoder.encode(TranEncoder.getSeed(), 0, userName.length, userName);
        
        encodedUserName = this.spice;
      }
      catch (Exception ex)
      {
        if (ex.getMessage() != null)
        {
          String result = ex.getMessage();
          SDKLog.e("HttpTask", "getSpice exception = " + result);
        }
        encodedUserName = null;
      }
    }
    return encodedUserName;
  }
  
  /**
   * Falls back to the literal anonymous when the state is anonymous or the user id is empty.
   */
  protected String getUsername()
  {
    String userId = GlobalInfo.getInstance().getUserId();
    if ((isAnonymous()) || (userId.length() <= 0)) {
      userId = "anonymous";
    }
    return userId;
  }
  
  /**
   * Returns null when the task's request key is null or empty, and createEntity passes that on as
   * no body.
   */
  private ByteArrayOutputStream encodeRequest(byte[] buffer, int outSize)
    throws IOException
  {
    String requestWrapper = this.task2.getRequestKey(buffer);
    if ((requestWrapper != null) && (requestWrapper.length() > 0))
    {
      ByteArrayOutputStream output = null;
      Frame.log("TaskHttpConnectionState", "requestXML:" + requestWrapper);
      byte[] jsonByte = requestWrapper.getBytes("utf-8");
      
      // hands out the internal buffer so the data is encoded in place
      output = new ByteArrayOutputStream()
      {
        @Override
        public synchronized byte[] toByteArray()
        {
          return this.buf;
        }
      };
      ZipWrapper.writeContent(jsonByte, output);
      

      byte[] compressedByte = output.toByteArray();
      // The zipped bytes are encoded in place in outSize blocks: 10000 bytes with outSize 4096
      // give blocks of 4096, 4096 and 1808 bytes at offsets 0, 4096 and 8192.
      int groupCount = (int)Math.ceil((output.size() * 1.0D) / outSize);
      int off = 0;
      for (int i = 0; i < groupCount; i++)
      {
        int encodedCount = Math.min(outSize, output.size() - outSize * i);
        if (encodedCount <= 0) {
          return output;
        }
        // compressedByte is the stream's own buffer, so this changes the very bytes that
        // createEntity later copies.
        TranEncoder.encode(compressedByte, off, encodedCount, buffer);
        off += outSize;
      }
      return output;
    }
    return null;
  }
  
  /**
   * Returns true only when the reply was read and accepted, or when a secure task gets a nonzero
   * result code. A false result leaves the reason in the Response, and -10 marks the timeout that
   * run() may retry.
   */
  protected boolean sendRequest(HttpUriRequest request, int timeoutInMillis)
  {
    try
    {
      Frame.log("TaskHttpConnectionState", "send request : " + this.task2.getClass().getName());
      Frame.log("TaskHttpConnectionState", "request uri: " + this.task2.getUri());
      if (!NetWrapper.isNetworkAvailable())
      {
        getResponse().applyResultCode(-8);
        getResponse().setNote(Frame.getContext().getString(2131231822));
        return false;
      }
      HttpResponse httpResponse = NetWrapper.execute(URI.create(this.task2.getBaseUrl()), 
        request, timeoutInMillis, this.task2.getRetryCount());
      // A reply without X-Result-Code is treated as a failed read and gets code -8.
      Header[] headers = httpResponse.getHeaders("X-Result-Code");
      if ((headers != null) && (headers.length > 0))
      {
        Frame.log("TaskHttpConnectionState", "UploadJsonBasicTask parse:" + Arrays.toString(headers));
        for (Header header : headers)
        {
          // The first nonzero code decides. A secure task returns at once without reading the
          // body; otherwise the code is applied, and the body is read only if that code still
          // counts as success.
          if (!header.getValue().equals("0"))
          {
            if (this.task2.isSecure()) {
              return true;
            }
            if (this.skipResultCheck) {
              break;
            }
            // A value that is not a number throws NumberFormatException, which the catch below
            // records as -4.
            getResponse().applyResultCode(Integer.parseInt(header.getValue()));
            if (getResponse().isSucceed()) {
              break;
            }
            headers = httpResponse.getHeaders("X-Result-Msg");
            // The message header is URL-decoded; without one a fixed resource string is used.
            String msg = headers.length > 0 ? Uri.decode(headers[0].getValue()) : 
              Frame.getContext().getString(2131231824);
            getResponse().setNote(msg);
            return false;
          }
        }
        Frame.log("TaskHttpConnectionState", "send request state : 200");
        // Any status other than 200 is thrown as an HttpException carrying the status code, so the
        // catch below classifies it.
        if (httpResponse.getStatusLine().getStatusCode() != 200) {
          throw new HttpException(String.valueOf(httpResponse.getStatusLine().getStatusCode()));
        }
        Frame.log("TaskHttpConnectionState", "response:" + httpResponse);
        return receiveResponse(httpResponse);
      }
      getResponse().applyResultCode(-8);
      getResponse().setNote(Frame.getContext().getString(2131231818));
      return false;
    }
    catch (Exception ex)
    {
      Frame.log("TaskHttpConnectionState", "error : " + ex.getMessage());
      if (this.task2 != null) {
        this.task2.onStateFinished(this);
      }
      if (getResponse().isSucceed())
      {
        String exMsg = ex.getMessage();
        // Messages containing both time and out, or 超时, give -10, the one code run() retries; all
        // others give -4 with the message appended.
        if ((exMsg != null) && (((exMsg.contains("time")) && (exMsg.contains("out"))) || (exMsg.contains("超时"))))
        {
          getResponse().applyResultCode(-10);
          getResponse().setNote(Frame.getContext().getString(2131231823));
        }
        else
        {
          getResponse().applyResultCode(-4);
          getResponse().setNote(Frame.getContext().getString(
            2131231824) + (exMsg == null ? "" : exMsg));
        }
      }
      ErrorHandler.logError("HttpTask send failed", ex);
    }
    return false;
  }
  
  /**
   * Unzips the body, then applies result.errNo and result.msg from the JSON; a reply saved to
   * tempFile skips that check. Returns true only when that code counts as success and the task's
   * parseResponse accepts resultStream (null for a reply in tempFile).
   */
  protected boolean receiveResponse(HttpResponse httpResponse)
  {
    boolean success = false;
    if (httpResponse == null) {
      return success;
    }
    ByteArrayOutputStream unzipStream = new ByteArrayOutputStream();
    try
    {
      copyResponse(httpResponse, unzipStream);
      this.resultStream = new ByteArrayOutputStream();
      try
      {
        // The raw bytes stay in unzipStream so they can be unzipped a second time into a file if
        // needed.
        ZipWrapper.unzipContent(new ByteArrayInputStream(unzipStream.toByteArray()), this.resultStream);
        int unzipSize = this.resultStream.size();
        // too large to keep in memory: unzip into a file instead
        if (unzipSize > BitmapCache.maxMemory >> 2) {
          saveToFile(unzipStream);
        }
      }
      catch (OutOfMemoryError oom)
      {
        // An OutOfMemoryError while unzipping also sends the reply to a file, which sets
        // resultStream to null.
        saveToFile(unzipStream);
        Frame.logException(oom);
        Frame.log("TaskHttpConnectionState", "receiveData error");
      }
      Frame.log("TaskHttpConnectionState", "result" + this.resultStream);
      // a reply saved to tempFile is left to the parser state
      if (this.resultStream != null) {
        try
        {
          JSONObject resultJsonObj = new JSONObject(this.resultStream.toString());
          JSONObject metaObj = resultJsonObj.optJSONObject("result");
          // optInt gives 0 when errNo is missing. If result itself is missing, metaObj is null and
          // the resulting exception records -1.
          int errorCode = metaObj.optInt("errNo");
          String message = metaObj.optString("msg");
          getResponse().applyResultCode(errorCode);
          getResponse().setNote(message);
        }
        catch (Exception ex)
        {
          getResponse().applyResultCode(-1);
          getResponse().setNote("");
        }
      }
      // parseResponse receives null when the reply went to tempFile.
      if ((getResponse().isSucceed()) && (getTask2().parseResponse(this.resultStream))) {
        success = true;
      }
    }
    catch (Exception e)
    {
      // Errors from copyResponse, rethrown through sneakyThrow, or from saveToFile end here and
      // record -2 unless an error is already set.
      if (getResponse().isSucceed())
      {
        getResponse().applyResultCode(-2);
        getResponse().setNote(Frame.getContext().getString(2131231818) + 
          e.getMessage());
      }
      ErrorHandler.logError("HttpTask receive failed!", e);
      Frame.logException(e);
    }
    return success;
  }
  
  /**
   * Logs the in-memory size before dropping it. It then unzips the raw bytes again into a new temp
   * file, named with a random UUID, under the external download directory.
   */
  private void saveToFile(ByteArrayOutputStream unzipStream)
    throws IOException
  {
    Frame.log("TaskHttpConnectionState", "unZip failed!!! mResultStream is too big, stream size = " + this.resultStream.size());
    this.resultStream = null;
    String uuid = UUID.randomUUID().toString();
    File downloadDir = getExternalDownloadDir();
    
    this.tempFile = File.createTempFile(uuid, ".txt", downloadDir);
    ZipWrapper.unzipContent(new ByteArrayInputStream(unzipStream.toByteArray()), 
      new FileOutputStream(this.tempFile));
  }
  
  /**
   * Reads the body in full 4096-byte blocks, decodes each with the key used for the request, and
   * writes it out; only the last block can be shorter. A 5000-byte body gives blocks of 4096 and
   * 904 bytes.
   */
  protected void copyResponse(HttpResponse response, OutputStream resultStream)
  {
    try
    {
      InputStream is = response.getEntity().getContent();
      byte[] buffer = new byte[4096];
      int offset = 0;
      int read = 0;
      do
      {
        do
        {
          // The inner loop keeps reading until the block is full or the stream gives no more data,
          // so a short network read does not split a block.
          read = is.read(buffer, offset, 4096 - offset);
          if ((read <= 0) || (read == -1)) {
            break;
          }
          offset += read;
        } while (offset < 4096);
        // An empty block means the previous block ended the data.
        if (offset <= 0) {
          break;
        }
        if (isEncodingEnabled()) {
          TranEncoder.encode(buffer, 0, offset, getSpice());
        }
        resultStream.write(buffer, 0, offset);
        offset = 0;
      } while (read > 0);
    }
    catch (IOException ex)
    {
      // The IOException is rethrown unchecked so the signature needs no throws clause;
      // receiveResponse's catch still receives it.
      throw sneakyThrow(ex);
    }
  }
  
  protected boolean isEncodingEnabled()
  {
    return true;
  }
  
  /**
   * Uses download under Frame's root path, falling back to the root path itself when the folder
   * cannot be created or an error occurs.
   */
  private static File getDownloadDir()
  {
    File downloadDir = null;
    try
    {
      String downloadPath = Frame.getRootPath() + "/download";
      downloadDir = new File(downloadPath);
      if ((!downloadDir.exists()) && (!downloadDir.mkdirs())) {
        downloadDir = new File(Frame.getRootPath());
      }
    }
    catch (Exception e)
    {
      downloadDir = new File(Frame.getRootPath());
    }
    return downloadDir;
  }
  
  /**
   * Prefers an example/download folder on external storage, creating it if needed; otherwise uses
   * getDownloadDir.
   */
  private static File getExternalDownloadDir()
  {
    File d2;
    try
    {
      String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + 
        "/example/download";
      d2 = new File(downloadPath);
      if (d2.exists()) {
        return d2;
      }
      if (d2.mkdirs()) {
        return d2;
      }
    }
    catch (Exception e) {}
    d2 = getDownloadDir();
    return d2;
  }
  
  public ByteArrayOutputStream getResultStream()
  {
    return this.resultStream;
  }
  
  public File getTempFile()
  {
    return this.tempFile;
  }
  
  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    // The cast is unchecked at run time, so the original exception object is thrown unchanged.
    throw (T) thrown;
  }
}
