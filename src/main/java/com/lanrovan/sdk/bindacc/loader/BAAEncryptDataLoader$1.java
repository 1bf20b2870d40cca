package com.lanrovan.sdk.bindacc.loader;

import rx.Observable;
import rx.functions.Func1;

class BAAEncryptDataLoader$1
  implements Func1<BAAEncryptDataLoader$EncryptInfo, Observable<BAAEncryptDataLoader$EncryptInfo>>
{
  final BAAEncryptDataLoader loader;
  
  BAAEncryptDataLoader$1(BAAEncryptDataLoader loader)
  {
    this.loader = loader;
  }
  
  @Override
  public Observable<BAAEncryptDataLoader$EncryptInfo> call(BAAEncryptDataLoader$EncryptInfo info)
  {
    return Observable.create(new BAAEncryptDataLoader$1$1(this, info));
  }
}
