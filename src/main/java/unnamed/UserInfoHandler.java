package unnamed;

import rx.Observable;
import rx.functions.Func1;

/** kind 1: whether the user's info came in (a JSON answer; FALSE when the route is missing). */
public final class UserInfoHandler implements Func1 {
    public final int kind;
    public final UserInfoInterceptor interceptor;
    public final WebViewState state;

    public UserInfoHandler(int kind, UserInfoInterceptor interceptor, WebViewState state) {
        this.kind = kind;
        this.interceptor = interceptor;
        this.state = state;
    }

    @Override
    public Object call(Object result) {
        return Observable.just(Boolean.valueOf(result instanceof String));
    }
}
