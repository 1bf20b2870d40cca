package com.evnotia.module.video.view;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

final class ImgLegalCheckHelper$1 extends DisposableSingleObserver {
  ImgLegalCheckHelper.OnFinishedListener listener;

  @Override
  public void onSuccess(Object paramObject) {
    // Unchecked cast: the emitted value must be a List, or this throws ClassCastException.
    onResult((List<String>)paramObject);
  }

  public void onResult(List<String> paramList) {
    // With no listener set, the result is dropped.
    if (this.listener != null)
      this.listener.onFinished(paramList);
  }

  /**
   * On failure the listener is not notified.
   */
  @Override
  public void onError(Throwable paramThrowable) {}
}
