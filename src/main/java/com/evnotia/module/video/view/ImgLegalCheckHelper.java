/*
 * Bridges an RxJava Single to a callback: CheckResultObserver takes the success value as a list of
 * strings and hands it to its listener field. Its onError does nothing, so a failed Single never
 * reaches the listener.
 */
package com.evnotia.module.video.view;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 图片合法性审核
 */
public class ImgLegalCheckHelper {

    private static final Map<String, Boolean> cache = new HashMap<>();

    interface OnFinishedListener {
        /**
         * 共享结果
         *
         * @param imgs 图片列表
         */
        void onFinished(List<String> imgs);
    }

    static final class CheckResultObserver extends DisposableSingleObserver {
      ImgLegalCheckHelper.OnFinishedListener listener;

      @Override
      public void onSuccess(Object result) {
        // Only the List type is checked at runtime, not the element type.
        onResult((List<String>)result);
      }

      public void onResult(List<String> imgs) {
        if (this.listener != null)
          this.listener.onFinished(imgs);
      }

      @Override
      public void onError(Throwable e) {}
    }
}
