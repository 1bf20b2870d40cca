/*
 * Implements ScopedComponents by keeping its own context and scope and forwarding the state
 * machine, interactor, repository and scheduler lookups to the wrapped AppComponents. The
 * constructor stores all three references without checks, so the getters return whatever was
 * passed, null included. Delegate lookups happen again on every call, with no caching.
 */
package unnamed;

public final class ForwardingContext implements ScopedComponents {
    public final Font2 context;
    public final ra1 scope;
    public final AppComponents delegate;

    public ForwardingContext(Font2 context, ra1 scope, AppComponents delegate) {
        this.context = context;
        this.scope = scope;
        this.delegate = delegate;
    }

    @Override
    public final StreamSerializable getStateMachine() {
        return this.delegate.getStateMachine();
    }

    @Override
    public final ra1 getScope() {
        return this.scope;
    }

    @Override
    public final Interactor getInteractor() {
        return this.delegate.getInteractor();
    }

    @Override
    public final Component getRepository() {
        return this.delegate.getRepository();
    }

    @Override
    public final Component getScheduler() {
        return this.delegate.getScheduler();
    }

    @Override
    public final Font2 getContext() {
        return this.context;
    }
}
