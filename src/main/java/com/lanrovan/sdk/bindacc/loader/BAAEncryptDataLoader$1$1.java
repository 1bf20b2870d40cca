package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.lib.extension.remote.SimpleThrowable;

import rx.Observable;
import rx.Subscriber;

class BAAEncryptDataLoader$1$1
  implements Observable.OnSubscribe<BAAEncryptDataLoader$EncryptInfo>
{
  final BAAEncryptDataLoader$1 parent;
  final BAAEncryptDataLoader$EncryptInfo info;
  
  BAAEncryptDataLoader$1$1(BAAEncryptDataLoader$1 parent, BAAEncryptDataLoader$EncryptInfo info)
  {
    this.parent = parent;
    this.info = info;
  }
  
  @Override
  public void call(Subscriber<? super BAAEncryptDataLoader$EncryptInfo> subscriber)
  {
    if (this.info == null)
    {
      subscriber.onError(new SimpleThrowable("操作失败，无法加载安全模块！"));
    }
    else
    {
      subscriber.onNext(this.info);
      subscriber.onCompleted();
    }
  }
}
