package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.loader.BaseMultiCastLoader;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BAAEncryptDataLoader
  extends BaseMultiCastLoader<BAAEncryptDataLoader$EncryptInfo>
{
  // Reads the cached certificate, downloads it when missing and fails when no key could be loaded.
  @Override
  protected Observable<BAAEncryptDataLoader$EncryptInfo> createObservable()
  {
    return readCertificate().flatMap(new BAAEncryptDataLoader$2(this)).flatMap(new BAAEncryptDataLoader$1(this));
  }
  
  final Observable<BAAEncryptDataLoader$EncryptInfo> readCertificate()
  {
    return Observable.create(new BAAEncryptDataLoader$3(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }
  
  final File getCertFile()
  {
    return new File(FileUtil.getStorageDir(AppContextStatic.getContext()), "jalvotra.der");
  }
}
