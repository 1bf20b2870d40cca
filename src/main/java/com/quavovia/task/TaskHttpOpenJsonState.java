/*
 * Variant of the HTTP state for plain JSON endpoints. It posts once, with no custom headers and no
 * body, and hands the raw response to the owner's parser without deciphering or unpacking it.
 * Result codes come only from send's header and exception handling.
 */
package com.quavovia.task;

import android.util.Log;

import com.quavovia.Frame;
import com.quavovia.R;
import com.quavovia.util.ErrorHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;

public class TaskHttpOpenJsonState extends TaskHttpConnectionState
{
    public TaskHttpOpenJsonState(HttpTask owner, StateDelegate delegate)
    {
        super(owner, delegate);
    }

    /**
     * A single attempt with the base 15 s timeout and no retry loop; notifyDone runs whatever
     * happens.
     */
    @Override
    public void run()
    {
        Log.i("TaskHttpConnection", "run");
        try
        {
            HttpPost post = new HttpPost(this.getOwner().getRequestURI());
            int nTimeOut = NET_TIMEOUT;
            send(post, nTimeOut);
        }
        catch (Exception e)
        {
            if (getResult().isSucceed())
            {
                getResult().setResultCode(-2);
                getResult().setNote(
                        Frame.getAppContext().getString(R.string.netRedirected) + e.getMessage());
                
                // 接收中如果出现错误，跳转错误提示
                ErrorHandler.printLog("HttpTask receive failed!", e);
            }
        }
        finally
        {
            super.notifyDone();
        }
    }


    /**
     * Copies the raw body into memory and passes it straight to the owner's parser. It does not
     * look for a JSON result block, and getResultStream stays null for this state.
     */
    @Override
    protected boolean receiveData(HttpResponse httpResponse)
    {
        boolean bSucceed = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try
        {
            // needDecipherStream returns false here, so the bytes are copied unchanged.
            decodeToFile(httpResponse, baos);
            // 解析数据
            if (getResult().isSucceed() && getOwner().parser(baos))
            {
                bSucceed = true;
            }
        }
        catch (Exception e)
        {
            if (getResult().isSucceed())
            {
                getResult().setResultCode(-2);
                getResult().setNote(
                        Frame.getAppContext().getString(R.string.netRedirected) + e.getMessage());

                // 接收中如果出现错误，跳转错误提示
                ErrorHandler.printLog("HttpTask receive failed!", e);
            }
        }  
        
        finally{
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bSucceed;
    }

    /**
     * Turns off the per-block cypher in decodeToFile for this state's responses.
     */
    @Override
    protected boolean needDecipherStream()
    {
        // 无需解密
        return false;
    }

}
