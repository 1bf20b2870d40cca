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
  protected Observable<BAAEncryptDataLoader$EncryptInfo> loadEncryptInfo()
  {
    return readCertificate().c(new BAAEncryptDataLoader$2(this)).c(new BAAEncryptDataLoader$1(this));
  }
  
  final Observable<BAAEncryptDataLoader$EncryptInfo> readCertificate()
  {
    return Observable.a(new BAAEncryptDataLoader$3(this)).b(Schedulers.io()).a(AndroidSchedulers.mainThread());
  }
  
  final File getCertFile()
  {
    return new File(FileUtil.getStorageDir(AppContextStatic.getContext()), "jalvotra.der");
  }
}
