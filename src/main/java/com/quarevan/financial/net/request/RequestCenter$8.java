package com.quarevan.financial.net.request;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class RequestCenter$8
  implements Observable.Transformer<Object, Object>
{
  @Override
  public Observable<Object> call(Observable<Object> paramObservable)
  {
    // Subscribes upstream on the io scheduler and delivers results on the Android main thread.
    return paramObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }
}
