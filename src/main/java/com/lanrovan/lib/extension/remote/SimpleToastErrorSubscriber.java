package com.lanrovan.lib.extension.remote;

import android.widget.Toast;

import com.lanrovan.lib.extension.app.AppContextStatic;

import rx.Subscriber;

/**
 * A subscriber that shows a toast when the stream fails: the error's own message when it is a
 * {@link SimpleThrowable}, else the message given here.
 */
public abstract class SimpleToastErrorSubscriber<T> extends Subscriber<T> {

    private final String errorMessage;

    public SimpleToastErrorSubscriber(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        String text = e instanceof SimpleThrowable && e.getMessage() != null ? e.getMessage() : errorMessage;
        Toast.makeText(AppContextStatic.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
