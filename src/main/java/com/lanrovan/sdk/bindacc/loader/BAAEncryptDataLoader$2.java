package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.BAASDK;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkPublicKeyRequest;

import rx.Observable;
import rx.functions.Func1;

class BAAEncryptDataLoader$2
  implements Func1<BAAEncryptDataLoader$EncryptInfo, Observable<BAAEncryptDataLoader$EncryptInfo>>
{
  final BAAEncryptDataLoader loader;
  
  BAAEncryptDataLoader$2(BAAEncryptDataLoader loader)
  {
    this.loader = loader;
  }
  
  @Override
  public Observable<BAAEncryptDataLoader$EncryptInfo> call(BAAEncryptDataLoader$EncryptInfo info)
  {
    Observable observable;
    if (info == null)
    {
      // no usable cached certificate: download it to the cert file and read it again
      BAANbkPublicKeyRequest request = new BAANbkPublicKeyRequest();
      request.type = "der";
      observable = BAASDK.getMsgPackRemoteClient().getPublicKey(request, this.loader.getCertFile().getPath()).flatMap(new BAAEncryptDataLoader$2$1(this));
    }
    else
    {
      observable = Observable.create(new BAAEncryptDataLoader$2$2(this, info));
    }
    return observable;
  }
}
