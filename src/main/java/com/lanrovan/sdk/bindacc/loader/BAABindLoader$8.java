/*
 * Follows the same shape as BAABindLoader$6 with a different follow-up: it saves the actuator, and
 * when the save emits, BAABindLoader$8$1 schedules a login poll for it.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import rx.Observable;
import rx.functions.Func1;

class BAABindLoader$8
  implements Func1<BAANbkLoginActuator, Observable<Void>>
{
  final BAABindLoader loader;
  
  BAABindLoader$8(BAABindLoader loader)
  {
    this.loader = loader;
  }
  
  @Override
  public Observable<Void> call(BAANbkLoginActuator actuator)
  {
    return this.loader.saveActuator(actuator).map(new BAABindLoader$8$1(this, actuator));
  }
}
