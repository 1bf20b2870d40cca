package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.common.utils.MD5Util;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;

import rx.Observable;
import rx.Subscriber;

class BAAEncryptDataLoader$3
  implements Observable.OnSubscribe<BAAEncryptDataLoader$EncryptInfo>
{
  final BAAEncryptDataLoader loader;
  
  BAAEncryptDataLoader$3(BAAEncryptDataLoader loader)
  {
    this.loader = loader;
  }
  
  @Override
  public void call(Subscriber<? super BAAEncryptDataLoader$EncryptInfo> subscriber)
  {
    byte[] certBytes = FileUtil.readBytes(this.loader.getCertFile());
    if (certBytes == null)
    {
      subscriber.onNext(null);
      subscriber.onCompleted();
      return;
    }
    PublicKey key = null;
    try
    {
      key = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(certBytes)).getPublicKey();
    }
    catch (Exception e)
    {
      // an unreadable certificate is reported like a missing one
    }
    if (key == null)
    {
      subscriber.onNext(null);
      subscriber.onCompleted();
      return;
    }
    BAAEncryptDataLoader$EncryptInfo info = new BAAEncryptDataLoader$EncryptInfo();
    info.publicKey = key;
    info.md5 = MD5Util.md5(certBytes);
    subscriber.onNext(info);
    subscriber.onCompleted();
  }
}
