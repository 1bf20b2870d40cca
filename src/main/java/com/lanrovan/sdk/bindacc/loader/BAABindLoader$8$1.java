/*
 * Runs after the actuator save emits. It ignores the Void value, asks the loader to schedule a
 * login poll on a copy of the actuator, and emits null.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import rx.functions.Func1;

class BAABindLoader$8$1
  implements Func1<Void, Void>
{
  final BAABindLoader$8 parent;
  final BAANbkLoginActuator actuator;
  
  BAABindLoader$8$1(BAABindLoader$8 parent, BAANbkLoginActuator actuator)
  {
    this.parent = parent;
    this.actuator = actuator;
  }
  
  @Override
  public Void call(Void ignored)
  {
    this.parent.loader.scheduleLoginPoll(this.actuator.copy());
    return null;
  }
}
