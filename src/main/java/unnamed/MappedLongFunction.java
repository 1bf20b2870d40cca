/*
 * Rx Func1 that ignores its Long input and returns an Observable emitting the stored WebViewState,
 * delivered on Schedulers2.mainThread(); both mode values take this same path.
 */
package unnamed;

import rx.functions.Func1;

public final class MappedLongFunction implements Func1 {
  public final WebViewState source;
  public final int mode;

  public MappedLongFunction(WebViewState webViewState, int functionMode) {
    this.mode = functionMode;
    this.source = webViewState;
  }

  @Override public final Object call(Object input) {
    switch (mode) {
      case 0:
        Long l = (Long) input;
        // getClass() dereferences cache, so a null cache throws NullPointerException before the
        // Observable is built.
        source.cache.getClass();
        return rx.Observable.just(source).observeOn(Schedulers2.mainThread());
      default:
        Long l2 = (Long) input;
        source.cache.getClass();
        return rx.Observable.just(source).observeOn(Schedulers2.mainThread());
    }
  }
}
