package com.lanrovan.sdk.bindacc.loader;

import rx.Observable;
import rx.functions.Func1;

class BAAEncryptDataLoader$2$1
  implements Func1<String, Observable<BAAEncryptDataLoader$EncryptInfo>>
{
  final BAAEncryptDataLoader$2 parent;
  
  BAAEncryptDataLoader$2$1(BAAEncryptDataLoader$2 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public Observable<BAAEncryptDataLoader$EncryptInfo> call(String result)
  {
    return this.parent.loader.readCertificate();
  }
}
