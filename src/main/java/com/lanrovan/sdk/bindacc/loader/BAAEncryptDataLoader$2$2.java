package com.lanrovan.sdk.bindacc.loader;

import rx.Observable;
import rx.Subscriber;

class BAAEncryptDataLoader$2$2
  implements Observable.OnSubscribe<BAAEncryptDataLoader$EncryptInfo>
{
  final BAAEncryptDataLoader$2 parent;
  final BAAEncryptDataLoader$EncryptInfo info;
  
  BAAEncryptDataLoader$2$2(BAAEncryptDataLoader$2 parent, BAAEncryptDataLoader$EncryptInfo info)
  {
    this.parent = parent;
    this.info = info;
  }
  
  @Override
  public void call(Subscriber<? super BAAEncryptDataLoader$EncryptInfo> subscriber)
  {
    subscriber.onNext(this.info);
    subscriber.onCompleted();
  }
}
