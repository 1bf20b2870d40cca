/*
 * Starts an entry login once the preceding Void step emits. It calls accessLoadEncryptedData with
 * true and the input, lets BAABindLoader$7$1 put the resulting string into the request and send
 * it, and passes that login stream with a copy of the actuator to accessBindStatusStream.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginByEntryRequest;
import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import rx.Observable;
import rx.functions.Func1;

class BAABindLoader$7
  implements Func1<Void, Observable<BAANbkLoginActuator>>
{
  final BAABindLoader loader;
  final BAANbkLoginActuator actuator;
  final String input;
  final BAANbkLoginByEntryRequest request;
  
  BAABindLoader$7(BAABindLoader loader, BAANbkLoginActuator actuator, String input, BAANbkLoginByEntryRequest request)
  {
    this.loader = loader;
    this.actuator = actuator;
    this.input = input;
    this.request = request;
  }
  
  @Override
  public Observable<BAANbkLoginActuator> call(Void ignored)
  {
    return BAABindLoader.accessBindStatusStream(this.actuator.copy(), BAABindLoader.accessLoadEncryptedData(true, this.input).flatMap(new BAABindLoader$7$1(this)));
  }
}
