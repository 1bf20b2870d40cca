/*
 * Runs one HTTP exchange for an HttpTask: it builds identity and format headers, packs the owner's
 * request text with ZipWrapper, passes it through TranEncoder.cypher in 4 KB segments, and POSTs
 * it. A request that times out is resent with a longer timeout. Each response body is passed back
 * through the cypher block by block, unpacked to memory or to a temporary file when large, and
 * checked for a JSON result before the owner parses it. Errors at every stage go into the shared
 * getResult() object, which each step checks before it acts. notifyDone always runs when run ends.
 */
package com.quavovia.task;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.quavovia.Config;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.R;
import com.quavovia.multimedia.BitmapCache;
import com.quavovia.util.Base64;
import com.quavovia.util.ErrorHandler;
import com.quavovia.util.FileUtil;
import com.quavovia.util.NetWrapper;
import com.quavovia.util.TranEncoder;
import com.quavovia.util.ZipWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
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
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

public class TaskHttpConnectionState extends TaskState
{
    /**
     * Block size shared by the request cypher loop and the response read buffer, so both split
     * data at the same 4096-byte boundaries.
     */
    protected static final int SEG_SIZE = 4 * 1024;
    /**
     * Base timeout in milliseconds; each timed-out retry adds this again, so attempts wait 15 s,
     * 30 s, 45 s and so on.
     */
    protected static final int NET_TIMEOUT = 15 * 1000;
    /**
     * Response headers that carry the server result code and its URI-encoded message; send reads
     * them before it looks at the HTTP status.
     */
    private static final String HEARER_NAME_RESULT_CODE = "X-Result-Code";
    private static final String HEARER_NAME_RESULT_MSG = "X-Result-Msg";
    
    public final static int TRANSFER_ENCRYPT = 1; // 加密
    public final static int TRANSFER_COMPRESS = 2; // 压缩
    /**
     * Evaluates to 3 (1 | 2) and is sent as the format header in both header builders.
     */
    public final static int NOW_DOWNLOAD_VERSION = TRANSFER_ENCRYPT | TRANSFER_COMPRESS;

    private HttpTask mOwner;

    /**
     * After a response, holds the unpacked body, or is null when the body was too big and went to
     * mResultFile instead.
     */
    private ByteArrayOutputStream mResultStream = null;
    //在缓存不够用的时候使用这个文件
    private File mResultFile = null;
    
    /**
     * Chooses the anonymous header and the "anonymous" key source even when a valid user is logged
     * in.
     */
    private boolean mIsAnonymous;
    private String mPassword;
    /**
     * When true, a non-zero X-Result-Code is not copied into the result, so the response still
     * goes on to the status check and body parsing.
     */
    private boolean mIsHandleHeaderError;
    
    /**
     * Cached key from getSpice, reused for both the request body and the response so both sides
     * use the same derived value.
     */
    private byte[] mSpice;
    
    public TaskHttpConnectionState(HttpTask owner, StateDelegate delegate)
    {
        super(owner, delegate);
        mOwner = owner;
    }
    
    public void setAnonymous(boolean flag)
    {
        mIsAnonymous = flag;
    }
    
    public boolean isAnonymous()
    {
    	return mIsAnonymous;
    }
    
    public void setHandleHeaderError(boolean flag)
    {
    	mIsHandleHeaderError = flag;
    }
    
    public void setUserPassword(String psw)
    {
        mPassword = psw;
    }
    
    public String getPassword()
    {
    	return "";
    }
    
    @Override
    public HttpTask getOwner()
    {
        return mOwner;
    }

    /**
     * Builds the headers first and the entity second; each returns null once the result holds an
     * error, and then nothing is sent, but notifyDone still runs in finally.
     */
    @Override
    public void run()
    {
        Frame.log("TaskHttpConnection", "run mOwner = " + this.getOwner());
        try
        {
            HttpPost post = new HttpPost(this.mOwner.getRequestURI());
            ArrayList<Header> listHeaders;
            HttpEntity entity;

            listHeaders = this.createHeaders();
            entity = this.createEntity();

            if (null != listHeaders && null != entity)
            {
                for (Header header : listHeaders)
                {
                    post.setHeader(header);
                }

                post.setEntity(entity);
                
                int nTimeOut = NET_TIMEOUT;
                // Makes getNetTimeoutCount()+1 attempts at most. Only a -10 timeout with attempts
                // left loops again; success, any other error, or the last timeout ends the loop.
                // With a count of 2, the attempts use timeouts of 15000, 30000 and 45000 ms.
                for (int i = Config.getInstance().getNetTimeoutCount(); i >= 0; --i)
                {
                    if (send(post,nTimeOut))
                    {
                        break;
                    }
                    else if (getResult().getResult() == -10
                            && i > 0)
                    {
                        // 超时，重新发
                        nTimeOut += NET_TIMEOUT;
                        // Clears the timeout code and note, because send and receiveData only
                        // record a new error while getResult().isSucceed() holds.
                        getResult().setResultCode(0);
                        getResult().setNote("");
                    }
                    else
                    {
                        break;
                    }
                }
            }
        }
        finally
        {
            super.notifyDone();
        }
    }

    /**
     * 生成http请求头
     */
    protected ArrayList<Header> createHeaders()
    {
        // Returns null to run when an earlier step already failed or no identity can be sent;
        // otherwise the list always includes uid, format and device headers.
        ArrayList<Header> listHeaders = null;
        if (!getResult().isSucceed())
        {
            // 发生错误
            return null;
        }
        try
        {
            listHeaders = new ArrayList<Header>();

            String uid = GlobalInfo.getInstance().getUid();

            // Picks the identity in this order: the explicit anonymous flag, then a valid user's
            // name and password, then anonymous for any non-empty uid.
            if (isAnonymous())
            {
            	listHeaders.add(new BasicHeader("anonymous", "1"));
            }
            else if (GlobalInfo.getInstance().isValidUser())
            {
				// The user name is trimmed, UTF-8 encoded and Base64 encoded, then prefixed with
				// "===".
				listHeaders.add(new BasicHeader("Username", "==="
						+ Base64.encode(GlobalInfo.getInstance()
								.getValidUserName().trim().getBytes("utf-8"))));
                listHeaders.add(new BasicHeader("Password", (this.getPassword().trim())));
            }
            else if (uid.length() > 0)
            {
                listHeaders.add(new BasicHeader("anonymous", "1"));
            }
            else
            {
                // With no valid user and an empty uid there is no identity to send, so the catch
                // below turns this into result code -13.
                throw new Exception("用户名密码不合法");
            }

            listHeaders.add(new BasicHeader("uid", uid));
            listHeaders.add(new BasicHeader("Connection", "Keep-Alive"));
            listHeaders.add(new BasicHeader("Content-Type",
                    "application/octet-stream"));
            listHeaders.add(new BasicHeader("Accept-Encoding", "identity"));
            listHeaders.add(new BasicHeader("X-format", String
                    .valueOf(NOW_DOWNLOAD_VERSION)));
            listHeaders.add(new BasicHeader("X-Md", GlobalInfo.getInstance()
                    .getDeviceID()));
            listHeaders.add(new BasicHeader("X-Usermark", Frame.DEVICE_UUID));
        }

        catch (Exception e)
        {
            // Notifies the owner straight away, then records -13 only if no earlier error is set,
            // so the first failure's code and note are kept.
            if (null != mOwner)
            {
                mOwner.notifyDone(this);
            }
            String errMsg = e.getMessage() != null ? e.getMessage() : 
                Frame.getAppContext().getString(R.string.unknownError);
            Log.e("TaskHttpConnectionState", "createHeader exception: " + errMsg);
            if (getResult().isSucceed())
            {
                getResult().setResultCode(-13);
                getResult().setNote(
                        String.format("准备阶段出错：%s！请联系Exampleco客服", errMsg));
            }
            return null;
        }

        return listHeaders;
    }

    protected HttpEntity createEntity()
    {
        // Returns null without building anything when the result already holds an error. It also
        // returns null when the owner has no request text, which makes run skip sending.
        HttpEntity body = null;
        if (getResult().isSucceed())
        {
            ByteArrayOutputStream baos = null;
            try
            {
                byte[] spice = getSpice();

                // Uses the cached key, or derives it here first.
                baos = setZippedRequest(spice, SEG_SIZE);

                if (null == baos)
                {
                    // 没有发送请求
                    return null;
                }

                // Takes the packed bytes after setZippedRequest has ciphered them in place inside
                // the stream's own buffer.
                body = new ByteArrayEntity(baos.toByteArray());
            }
            catch (Exception e)
            {
                if (null != mOwner)
                {
                    mOwner.notifyDone(this);
                }
                String errMsg = e.getMessage() != null ? e.getMessage() : 
                    Frame.getAppContext().getString(R.string.unknownError);
                Log.e("TaskHttpConnectionState", "createEntity exception: " + errMsg);
                if (getResult().isSucceed())
                {
                    getResult().setResultCode(-13);
                    getResult().setNote(
                            String.format("准备通信出错：%s！请联系Exampleco客服", errMsg));
                }
            }
            finally
            {
                // Closing is attempted in every path, and failures from close are ignored.
                if (baos != null)
                {
                    try
                    {
                        baos.close();
                    }
                    catch (Exception innerE)
                    {
                    }
                }
            }
        }

        return body;
    }

    /**
     * 获取加密密钥
     */
    private byte[] getSpice()
    {
        // Derives the key once by running the UTF-8 bytes of getOriginalSpice through
        // TranEncoder.cypher with the default key. Later calls return the cached array.
        byte[] spice;
        // 已生成过则直接使用
        if (null != this.mSpice)
        {
            spice = this.mSpice;
        }
        else
        {
            try
            {
                byte[] keySrc = this.getOriginalSpice().getBytes("utf-8");
                spice = TranEncoder.cypher(TranEncoder.getDefaultSpice(), 0,
                        keySrc.length, keySrc);
                this.mSpice = spice;
            }
            catch (Exception e)
            {
                // A failed derivation is not cached, so the next call tries again; callers receive
                // null in the meantime.
                spice = null;
                if (null != e.getMessage())
                {
                    Log.e("HttpTask", "getSpice exception = " + e.getMessage());
                }
            }
        }
        return spice;
    }

    /**
     * 用于生成加密密钥的原始密钥
     * 
     * @return 原始密钥
     */
    protected String getOriginalSpice()
    {
        // Uses the valid user name, or the literal "anonymous" when the anonymous flag is set or
        // the name is empty.
        String key = GlobalInfo.getInstance().getValidUserName();
        if (isAnonymous() || key.length() <= 0)
        {
            key = "anonymous";
        }
        return key;
    }

    /**
     * 生成压缩和加密的输出
     * 
     * @param spice 加密密钥
     * @param segSize 分段加密的段大小
     * @return 没有请求内容时返回null
     * @throws Exception
     */
    private ByteArrayOutputStream setZippedRequest(byte[] spice, int segSize)
            throws Exception
    {
        // Stays null when generateSendRequest returns null or empty text; createEntity reads that
        // as "nothing to send".
        ByteArrayOutputStream outStream = null;

        // The owner receives the key too and may use it while building the request text.
        String requestXML = this.mOwner.generateSendRequest(spice);

        if (null != requestXML && requestXML.length() > 0)
        {
            Frame.log("requestXML", requestXML);

            byte[] requestBuf = requestXML.getBytes("utf-8");

            // toByteArray直接返回内部缓冲区，加密在原数据上进行
            outStream = new ByteArrayOutputStream()
            {
                // Trims the internal array to count once and then returns that same array. The
                // cypher calls below therefore change the stream's contents, and the later
                // toByteArray in createEntity sees the ciphered bytes.
                @Override
                public synchronized byte[] toByteArray()
                {
                    if (buf.length != count)
                    {
                        buf = Arrays.copyOf(buf, count);
                    }
                    return buf;
                }
            };

            ZipWrapper.zipPack(requestBuf, outStream);

            // 加密
            byte[] bs = outStream.toByteArray();

            // Number of segments, rounded up. For example 10000 packed bytes with segSize 4096
            // gives 3 segments.
            int nBlockCount = (int) Math.ceil(bs.length / (double) segSize);

            for (int i = 0, nOffset = 0; i < nBlockCount; ++i, nOffset += segSize)
            {
                // Each segment is full-sized except possibly the last: for 10000 bytes the lengths
                // are 4096, 4096 and 1808, at offsets 0, 4096 and 8192.
                int nLen = Math.min(segSize, bs.length - i * segSize);
                if (nLen > 0)
                {
                    TranEncoder.cypher(bs, nOffset, nLen, spice);
                }
                else
                {
                    break;
                }
            }
        }

        return outStream;
    }

    protected boolean send(HttpUriRequest post,int nTimeOut)
    {
        // Returns true only when receiveData succeeds or the owner takes over error handling.
        // Every other outcome returns false with a code in the result: -8 offline or missing
        // header, the header's own code, -10 timeout, or -4 other failure.
        boolean bSucceed = false;
        try
        {
        	Frame.log("send request", "send request : " + this.mOwner.getClass().getName());
        	// Checks the network before connecting, so an offline device fails with -8 and run
        	// does not retry it.
        	if(!NetWrapper.isNetworkAvailable()){
        	    getResult().setResultCode(-8);
                getResult()
                        .setNote(Frame.getAppContext().getString(R.string.networkOffline));
            }
        	else{
	            HttpResponse httpResponse = NetWrapper.setupNewHttpConnetion(
	                    URI.create(this.mOwner.getRequestSite()), post, nTimeOut,
	                    this.mOwner.getRequestPort());
	
	            Header[] headResultCode = httpResponse
	                    .getHeaders(HEARER_NAME_RESULT_CODE);
	            // A response without X-Result-Code is treated as not coming from the expected
	            // server, and the HTTP status is not examined.
	            if (headResultCode == null || headResultCode.length <= 0)
	            {
	                getResult().setResultCode(-8);
	                getResult()
	                        .setNote(Frame.getAppContext().getString(R.string.netRedirected));
	            } else {
	                Frame.log("UploadJsonBasicTask parse", headResultCode.toString());
                    // 只处理第一个非0的结果码
                    for (Header result : headResultCode)
                    {
                        // Only the first header value other than "0" is acted on; the break after
                        // this block skips the rest.
                        if (!result.getValue().equals("0")) {
                            // When the owner handles errors itself, send reports success here
                            // without reading the body or checking the status.
                            if(this.mOwner.isHandleError()){
                                return true;
                            }
                            if(!mIsHandleHeaderError) {
                            	// A value that is not a number throws NumberFormatException, which
                            	// the catch below records as -4.
                            	getResult().setResultCode(Integer.parseInt(result.getValue()));
                                if (!getResult().isSucceed()) 
                                { 
                                    //自行处理
                                    Header[] headMsg = httpResponse
                                            .getHeaders(HEARER_NAME_RESULT_MSG);
                                    // Uses the first X-Result-Msg value after URI decoding, or a
                                    // generic connection-error text when that header is absent.
                                    getResult()
                                            .setNote(
                                                    headMsg == null
                                                            || headMsg.length <= 0 ? Frame.getAppContext().getString(
                                                            R.string.netwrokConnectError) : Uri.decode(headMsg[0].getValue()));
                                    return false;
                                }
                            }
                            break;
                        }
                    }
                    Frame.log("send request", "send request state : "
                            + HttpStatus.SC_OK);
                    // Any status other than 200 is thrown as an HttpException carrying the code,
                    // so it ends up as -4 below.
                    if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
                    {
                        Frame.log("receiveData", "receiveData");
                        // 获取数据
                        return this.receiveData(httpResponse);
                    }
                    else
                    {
                        throw new HttpException(String.valueOf(httpResponse
                                .getStatusLine().getStatusCode()));
                    }
                }
        	}
        }
        catch (Exception e)
        {
            Frame.log("send request", "error : " + e.getMessage());

            if (null != this.mOwner)
            {
                this.mOwner.notifyDone(this);
            }
            
            // Classifies the failure only if no code was set yet. A message containing both "time"
            // and "out", or the Chinese word for timeout, gives -10, which is the only code run
            // retries.
            if (getResult().isSucceed())
            {
                String errorStr = e.getMessage();
                if (null!=errorStr 
                        && (errorStr.contains("time") && errorStr.contains("out")
                             || errorStr.contains("超时"))) {
                    getResult().setResultCode(-10);
                    getResult().setNote(Frame.getAppContext().getString(R.string.networkTimeout));
                }
                else
                {
                    getResult().setResultCode(-4);
                    getResult().setNote(Frame.getAppContext().getString(R.string.netwrokConnectError)
                            + (null!=errorStr?errorStr:""));
                }
            }
            
            ErrorHandler.printLog("HttpTask send failed", e);
        }
        return bSucceed;
    }

    protected boolean receiveData(HttpResponse httpResponse)
    {
        // Needs a non-null response. The body is deciphered into memory, unpacked, checked for a
        // JSON result block, and only then handed to the owner's parser.
        boolean bSucceed = false;

        if (null != httpResponse)
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try
            {
                // Collects the whole deciphered, still-packed body, because the unpack step below
                // needs all of it.
                decodeToFile(httpResponse, baos);
                mResultStream = new ByteArrayOutputStream();

                // 解压
                try {
                    ZipWrapper.zipUnpack(
                            new ByteArrayInputStream(baos.toByteArray()),
                            mResultStream);
                    // Bodies unpacked to more than a quarter of BitmapCache.MAX_CACHE_SIZE are
                    // unpacked a second time, from the same packed bytes, into a temporary file.
                    if (mResultStream.size() > (BitmapCache.MAX_CACHE_SIZE>>2)) {
                        unzipStreamToFile(baos);
                    }
                } catch (OutOfMemoryError e){
                    // Running out of memory while unpacking falls back to the file path as well.
                    unzipStreamToFile(baos);
                    Frame.logFile(e);
                    Frame.log("receiveData", "error");
                }
                
                Frame.log("result", String.valueOf(mResultStream));

                // 解析返回数据
                if (null != mResultStream)
                {
                    try{
                        // Expects an object with a "result" object holding "errNo" and "msg". A
                        // missing errNo reads as 0, and a missing "result" throws inside this try
                        // and gives -1.
                        JSONObject jsonResult = new JSONObject(mResultStream.toString());
                        JSONObject jsonRet = jsonResult.optJSONObject("result");
                        int nErrCode = jsonRet.optInt("errNo");
                        String errMsg = jsonRet.optString("msg");
                        getResult().setResultCode(nErrCode);
                        getResult().setNote(errMsg);
                    }
                    catch(Exception e){
                        getResult().setResultCode(-1);
                        getResult().setNote("");
                    }
                }
                //解析数据
                if(getResult().isSucceed() 
                        && getOwner().parser(mResultStream))
                {
                    // When the body went to a file, mResultStream is null: the JSON check above is
                    // skipped and parser receives null, so the data can only be reached through
                    // getResultFile.
                    bSucceed = true;
                }

            }
            catch (Exception e)
            {
                // Records -2 only if no earlier error is set; the exception is logged both ways.
                if (getResult().isSucceed())
                {
                    getResult().setResultCode(-2);
                    getResult().setNote(
                            Frame.getAppContext().getString(R.string.netRedirected) + e.getMessage());
                }
                
                ErrorHandler.printLog("HttpTask receive failed!", e);
                Frame.logFile(e);
            }
        }
        return bSucceed;
    }
    
    /**
     * Drops the in-memory copy and writes the unpacked data to a new temporary file named by a
     * random UUID, inside the external download folder or the internal fallback.
     */
    private void unzipStreamToFile(ByteArrayOutputStream baos)
            throws Exception {
        Frame.log("TaskHttpConnectionState", "unZip failed!!! mResultStream is too big, stream size = "
                + mResultStream.size());
        // 数据太大，使用临时文件
        mResultStream = null;
        mResultFile = File.createTempFile(UUID.randomUUID().toString(), ".txt", getSDCardDownloanFolder());
        FileOutputStream fos = new FileOutputStream(mResultFile);
        try {
            ZipWrapper.zipUnpack(
                    new ByteArrayInputStream(baos.toByteArray()),
                    fos);
        } finally {
            fos.close();
        }
    }
    /**
     * Reads the body in 4096-byte blocks, passes each block to cypher when needDecipherStream
     * allows, and writes it to the given stream. The input is closed in every path.
     */
    protected void decodeToFile(HttpResponse httpResponse,
            OutputStream mOutStream) throws Exception
    {
        InputStream is = httpResponse.getEntity().getContent();
        try {
            byte[] buffer = new byte[SEG_SIZE];
            int nReadSize = 0;
            while (true)
            {
                int nPos = 0;
                // Keeps reading until the buffer is full or read returns 0 or -1, so every block
                // except the last is exactly SEG_SIZE bytes, matching the request's segments.
                while ((nReadSize = is.read(buffer, nPos, SEG_SIZE - nPos)) > 0
                        && -1 != nReadSize)
                {
                    nPos += nReadSize;
                    if (nPos >= SEG_SIZE)
                    {
                        break;
                    }
                }

                // A final partial block is still written. For a 10000-byte body the blocks are
                // 4096, 4096 and 1808 bytes.
                if (nPos > 0)
                {
                    // 需要时解密
                    if (needDecipherStream())
                    {
                        TranEncoder.cypher(buffer, 0, nPos, this.getSpice());
                    }

                    mOutStream.write(buffer, 0, nPos);
                }
                // Stops after the block in which the stream ended. With an 8192-byte body, the
                // third pass reads nothing, writes nothing and exits.
                if (nReadSize <= 0)
                {
                    break;
                }
            }
        } finally {
            try {
                is.close();
            } catch (Exception e) {
            }
        }
    }
    /**
     * File form of the method above; exceptions from decoding are swallowed and the file is closed
     * either way.
     */
    protected void decodeToFile(HttpResponse httpResponse,
            File outFile) throws Exception
    {
        FileOutputStream mOutStream = new FileOutputStream(outFile);
        try {
            decodeToFile(httpResponse,mOutStream);
        } catch (Exception e) {
        } finally {
            try {
                mOutStream.close();
            } catch (Exception e) {
            }
        }
    }
 
    //返回的数据流是否需要解密
    protected boolean needDecipherStream(){
        // Subclasses return false when the response body is not ciphered.
        return true;
    }
    /**
     * Uses the data path's "download" folder and falls back to the data path itself when that
     * folder cannot be created.
     */
    private static File getRootFolder()
    {
        File file = null;
        try
        {
            String strPath = Frame.getDataPath() + "/download";
            if (!((file = new File(strPath)).exists()))
            {
                if (!file.mkdirs())
                {
                    // 无法创建下载目录
                    file = new File(Frame.getDataPath());
                }
            }
        }
        catch (Exception e)
        {
            // 无法创建下载目录
            file = new File(Frame.getDataPath());
        }
        return file;
    }
    /**
     * Tries a download folder under external storage, creating it if needed, and falls back to
     * getRootFolder on failure.
     */
    private static File getSDCardDownloanFolder()
    {
        File file = null;
        try
        {
            String strPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/exampleco/download";
            if ((file = new File(strPath)).exists())
            {
                return file;
            }
            else if (file.mkdirs())
            {
                return file;
            }
        }
        catch (Exception e)
        {
        }
        // 不能获取SD卡目录
        return getRootFolder();
    }
    /**
     * Null before a response arrives and after a large body was moved to a file.
     */
    public ByteArrayOutputStream getResultStream()
    {
        return mResultStream;
    }
    public File getResultFile()
    {
        return mResultFile;
    }
    /**
     * Deletes only the internal download folder from getRootFolder, returning true when it does
     * not exist.
     */
    public static boolean cleanHttpTempFile(){
        File file = getRootFolder();
        if(null!=file && file.exists()){
            return FileUtil.deleteFileDir(file);
        }
        return true;
    }
}
