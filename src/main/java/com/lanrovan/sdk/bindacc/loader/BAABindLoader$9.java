/*
 * Refreshes the captcha once the preceding Void step emits. It sends the prepared refresh request
 * through the msgpack remote client and passes that response stream, with a copy of the actuator,
 * to accessBindStatusStream.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.BAASDK;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginRefreshCaptchaRequest;
import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import rx.Observable;
import rx.functions.Func1;

class BAABindLoader$9
  implements Func1<Void, Observable<BAANbkLoginActuator>>
{
  final BAABindLoader loader;
  final BAANbkLoginActuator actuator;
  /**
   * Built by the code that constructs this function and sent unchanged.
   */
  final BAANbkLoginRefreshCaptchaRequest request;
  
  BAABindLoader$9(BAABindLoader loader, BAANbkLoginActuator actuator, BAANbkLoginRefreshCaptchaRequest request)
  {
    this.loader = loader;
    this.actuator = actuator;
    this.request = request;
  }
  
  @Override
  public Observable<BAANbkLoginActuator> call(Void ignored)
  {
    return BAABindLoader.accessBindStatusStream(this.actuator.copy(), BAASDK.getMsgPackRemoteClient().refreshCaptcha(this.request));
  }
}
