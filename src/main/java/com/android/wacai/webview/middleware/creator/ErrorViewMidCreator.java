package com.android.wacai.webview.middleware.creator;

import android.view.View;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IMiddleWare;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

import rx.functions.Func1;

/**
 * Makes the middleware that gives each page's host its error view: the view creator builds for the
 * page, shown in place of a page that failed to load.
 */
public final class ErrorViewMidCreator {

    private ErrorViewMidCreator() {
    }

    public static IMiddleWare a(final Func1 creator) {
        return new IOnWebViewCreate() {
            @Override
            public void onWebViewCreate(final WacWebViewContext context, Stop stop, Next next) {
                context.getHost().setErrorViewCreator(() -> (View) creator.call(context));
                next.proceed();
            }
        };
    }
}
