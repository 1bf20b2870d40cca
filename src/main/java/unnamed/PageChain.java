package unnamed;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * The rest of the plugin chain at one position (ServiceHolder2.loadNext): next() dispatches the
 * event to the following plugin.
 */
public final class PageChain implements Chain {
    public final ServiceHolder2 owner;
    public final int index;
    public final ArrayList handlers;
    public final Subscriber subscriber;
    public final WebViewState state;
    public final WebViewInterceptor interceptor;

    public PageChain(ServiceHolder2 owner, int index, ArrayList handlers, Subscriber subscriber,
                     WebViewState state, WebViewInterceptor interceptor) {
        this.owner = owner;
        this.index = index;
        this.handlers = handlers;
        this.subscriber = subscriber;
        this.state = state;
        this.interceptor = interceptor;
    }

    @Override
    public void next() {
        owner.loadNext(handlers, index + 1, subscriber, state, interceptor);
    }
}
