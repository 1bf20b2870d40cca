/*
 * Supplies the public key used for encryption, taken from an X.509 certificate file in app
 * storage. createObservable chains three steps. ReadCertOnSubscribe reads and parses the file on
 * an io thread and emits null when the file is absent or cannot be parsed. DownloadIfMissingFunc
 * passes a non-null result on, or fetches the certificate and reads the same file again.
 * RequireInfoFunc turns a null that remains into an error. The resulting EncryptInfo carries the
 * key and an MD5 of the certificate bytes.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.common.utils.MD5Util;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.loader.BaseMultiCastLoader;
import com.lanrovan.lib.extension.remote.SimpleThrowable;
import com.lanrovan.sdk.bindacc.BAASDK;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkPublicKeyRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BAAEncryptDataLoader
  extends BaseMultiCastLoader<BAAEncryptDataLoader.EncryptInfo>
{
  // Reads the cached certificate, downloads it when missing and fails when no key could be loaded.
  @Override
  protected Observable<EncryptInfo> createObservable()
  {
    return readCertificate().flatMap(new DownloadIfMissingFunc(this)).flatMap(new RequireInfoFunc(this));
  }
  
  final Observable<EncryptInfo> readCertificate()
  {
    // File reading runs on the io scheduler, and the emitted value is delivered on the Android
    // main thread.
    return Observable.create(new ReadCertOnSubscribe(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }
  
  final File getCertFile()
  {
    // The initial read and the reread after download both use this one path, so the reread looks
    // exactly where the download was directed.
    return new File(FileUtil.getStorageDir(AppContextStatic.getContext()), "jalvotra.der");
  }

  /**
   * Final step: a null reaching it means no certificate could be parsed, either from the cache or
   * after the download.
   */
  static class RequireInfoFunc
    implements Func1<EncryptInfo, Observable<EncryptInfo>>
  {
    final BAAEncryptDataLoader loader;
  
    RequireInfoFunc(BAAEncryptDataLoader loader)
    {
      this.loader = loader;
    }
  
    @Override
    public Observable<EncryptInfo> call(EncryptInfo info)
    {
      return Observable.create(new RequireInfoOnSubscribe(this, info));
    }

    static class RequireInfoOnSubscribe
      implements Observable.OnSubscribe<EncryptInfo>
    {
      final RequireInfoFunc parent;
      final EncryptInfo info;
  
      RequireInfoOnSubscribe(RequireInfoFunc parent, EncryptInfo info)
      {
        this.parent = parent;
        this.info = info;
      }
  
      @Override
      public void call(Subscriber<? super EncryptInfo> subscriber)
      {
        // Null becomes an error here instead of a value, so a subscriber to createObservable
        // receives only a non-null EncryptInfo or an error.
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
  }

  static class DownloadIfMissingFunc
    implements Func1<EncryptInfo, Observable<EncryptInfo>>
  {
    final BAAEncryptDataLoader loader;
  
    DownloadIfMissingFunc(BAAEncryptDataLoader loader)
    {
      this.loader = loader;
    }
  
    @Override
    public Observable<EncryptInfo> call(EncryptInfo info)
    {
      Observable observable;
      if (info == null)
      {
        // no usable cached certificate: download it to the cert file and read it again
        BAANbkPublicKeyRequest request = new BAANbkPublicKeyRequest();
        request.type = "der";
        // getPublicKey is given the cert file path, and the chained RereadCertFunc then reads that
        // file instead of using the returned string.
        observable = BAASDK.getMsgPackRemoteClient().getPublicKey(request, this.loader.getCertFile().getPath()).flatMap(new RereadCertFunc(this));
      }
      else
      {
        // Wraps the info that is already loaded in a one-item stream, so both branches return the
        // same observable type.
        observable = Observable.create(new CachedInfoOnSubscribe(this, info));
      }
      return observable;
    }

    static class RereadCertFunc
      implements Func1<String, Observable<EncryptInfo>>
    {
      final DownloadIfMissingFunc parent;
  
      RereadCertFunc(DownloadIfMissingFunc parent)
      {
        this.parent = parent;
      }
  
      @Override
      public Observable<EncryptInfo> call(String result)
      {
        // The downloaded result string is ignored. If this second read still yields null,
        // RequireInfoFunc emits the error.
        return this.parent.loader.readCertificate();
      }
    }

    /**
     * Emits the given info once and completes, with no I/O.
     */
    static class CachedInfoOnSubscribe
      implements Observable.OnSubscribe<EncryptInfo>
    {
      final DownloadIfMissingFunc parent;
      final EncryptInfo info;
  
      CachedInfoOnSubscribe(DownloadIfMissingFunc parent, EncryptInfo info)
      {
        this.parent = parent;
        this.info = info;
      }
  
      @Override
      public void call(Subscriber<? super EncryptInfo> subscriber)
      {
        subscriber.onNext(this.info);
        subscriber.onCompleted();
      }
    }
  }

  static class ReadCertOnSubscribe
    implements Observable.OnSubscribe<EncryptInfo>
  {
    final BAAEncryptDataLoader loader;
  
    ReadCertOnSubscribe(BAAEncryptDataLoader loader)
    {
      this.loader = loader;
    }
  
    @Override
    public void call(Subscriber<? super EncryptInfo> subscriber)
    {
      // A null from readBytes is handled as no cached certificate, which leads to the download
      // branch.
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
        // Parses the bytes as an X.509 certificate and keeps only its public key.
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
      EncryptInfo info = new EncryptInfo();
      info.publicKey = key;
      // Hash of the raw certificate bytes, not of the key alone, so it changes whenever the file
      // content changes.
      info.md5 = MD5Util.md5(certBytes);
      subscriber.onNext(info);
      subscriber.onCompleted();
    }
  }

  /**
   * Whenever ReadCertOnSubscribe emits an instance, publicKey is non-null and md5 is set.
   */
  public static class EncryptInfo
  {
    public String md5;
    public PublicKey publicKey;
  }
}
