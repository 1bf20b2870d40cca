package com.mitator.qarecordlib.http.framework;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Shows the loading dialog while the request runs (unless its screen is closing) and closes it on the answer. */
public class DialogSubscriber implements Observer<Object> {
    private final Context context;
    private final LoadingDialog dialog;

    public DialogSubscriber(Context context, LoadingDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (dialog != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            dialog.show();
        }
    }

    @Override
    public void onNext(Object o) {
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
