/*
 * Replaces the parent's headers with an X- prefixed set for JSON tasks and adds the per-task
 * request number, version, platform and market fields. The rest of the send and receive path is
 * inherited. Unlike the parent, header building catches no exceptions and does not check whether
 * the Response already failed.
 */
package com.quarevan.financial.task;

import com.quarevan.financial.Config;
import com.quarevan.financial.Frame;
import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.util.Base64;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class TaskJsonConnectionState
  extends TaskHttpConnectionState
{
  private JsonHttpTask jsonTask;
  
  public TaskJsonConnectionState(JsonHttpTask task, StateDelegate listener)
  {
    super(task, listener);
    this.jsonTask = task;
  }
  
  /**
   * An empty account name without a valid session records -13 and returns null, which makes run()
   * stop before sending. The user id here is encoded with the platform default charset.
   */
  @Override
  protected ArrayList<Header> createHeaders()
  {
    ArrayList<Header> headers = new ArrayList<Header>();
    String accountName = GlobalInfo.getInstance().getAccountName();
    if (isAnonymous()) {
      headers.add(new BasicHeader("X-Anonymous", "1"));
    } else if (GlobalInfo.getInstance().isSessionValid()) {
      headers.add(new BasicHeader("X-Username", 
        "===" + Base64.encode(GlobalInfo.getInstance().getUserId().trim().getBytes())));

      headers.add(new BasicHeader("X-Password", getPassword().trim()));
    } else {
      if (accountName.length() <= 0)
      {
        getResponse().applyResultCode(-13);
        getResponse().setNote("准备阶段出错！请联系示例客服");
        return null;
      }
      headers.add(new BasicHeader("X-Anonymous", "1"));
    }
    headers.add(new BasicHeader("X-App", "3"));
    headers.add(new BasicHeader("X-Uid", accountName));
    headers.add(new BasicHeader("Connection", "Keep-Alive"));
    headers.add(new BasicHeader("Content-Type", "application/octet-stream"));
    headers.add(new BasicHeader("X-Fmt", "json"));
    headers.add(new BasicHeader("Accept-Encoding", "identity"));
    headers.add(new BasicHeader("X-Format", String.valueOf(3)));
    // Carries the name from getUsername, the same one getSpice encodes into the body key.
    headers.add(new BasicHeader("X-Formater", getUsername()));
    headers.add(new BasicHeader("X-Formatsize", String.valueOf(4)));
    headers.add(new BasicHeader("X-Reqno", String.valueOf(this.jsonTask.getTransferSuffix())));
    headers.add(new BasicHeader("X-Reqver", Frame.requestVersion));
    headers.add(new BasicHeader("X-Appver", GlobalInfo.getInstance().getAppVersion()));
    headers.add(new BasicHeader("X-Platform", Frame.platform));
    headers.add(new BasicHeader("X-Mc", Config.getInstance().getMarketCode()));
    headers.add(new BasicHeader("X-Md", GlobalInfo.getInstance().getDeviceId2()));
    headers.add(new BasicHeader("X-Usermark", Frame.userMark));
    headers.add(new BasicHeader("X-Resolution", "4"));
    
    return headers;
  }
  
  /**
   * Gives the same result as the parent: the user id, unless the state is anonymous or the id is
   * empty.
   */
  @Override
  protected String getUsername()
  {
    String username = "anonymous";
    String userId = GlobalInfo.getInstance().getUserId();
    if ((!isAnonymous()) && (userId.length() > 0)) {
      username = userId;
    }
    return username;
  }
}
