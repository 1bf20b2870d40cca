/*
 * Second step of the entry-login chain built in BAABindLoader$7: it takes the encrypted password,
 * writes it into the parent's request, and sends the login-by-entry call through the msgpack
 * remote client.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.sdk.bindacc.BAASDK;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkLoginStatusResult;

import rx.Observable;
import rx.functions.Func1;

class BAABindLoader$7$1
  implements Func1<String, Observable<BAANbkLoginStatusResult>>
{
  final BAABindLoader$7 parent;
  
  BAABindLoader$7$1(BAABindLoader$7 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public Observable<BAANbkLoginStatusResult> call(String encryptedPassword)
  {
    // The parent holds this same request object, so the request must be complete before the call
    // below sends it.
    this.parent.request.password = encryptedPassword;
    if (Log.enabled) {
      Log.debug("BindAsset", "month.encryptFinish  agr=" + this.parent.actuator.toString());
    }
    return BAASDK.getMsgPackRemoteClient().loginByEntry(this.parent.request);
  }
}
