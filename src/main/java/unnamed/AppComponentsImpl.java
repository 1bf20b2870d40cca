/*
 * Builds one bundle of four components (scheduler, state machine, interactor, repository) in one
 * of four shapes, recorded in `kind`. The first constructor makes the two base shapes: kind 4, or
 * any other value passed as `kind`. The Context constructor makes kind 1. The two composing
 * constructors cast fields of the holders they are given, so they must be called after, and with,
 * the right shapes: kind 2 needs a kind-4 holder plus a default holder, and kind 3 needs a kind-2
 * holder plus a kind-1 holder. Any other input fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class AppComponentsImpl implements AppComponents {

    public final int kind;
    public final Interactor interactor;
    public final Interactor repository;
    public final StateMachine stateMachine;
    public final Scheduler scheduler;

    public AppComponentsImpl(ServiceHolder serviceHolder, int option, int kind) {
        this.kind = kind;
        // Kind 4 shares one StreamInteractor between `interactor` and the wrapped `repository`.
        // The default branch gives each slot its own instance, and it uses the shared scheduler
        // singleton.
        switch (kind) {
            case 4: {
                scheduler = new Dns2(9);
                StreamInteractor streamInteractor = new StreamInteractor(serviceHolder, option);
                interactor = streamInteractor;
                stateMachine = new Dns2(3);
                repository = new ComponentHolder(streamInteractor, 1);
                return;
            }
            default:
                repository = new ComponentHolder(new StreamInteractor(serviceHolder, option), 1);
                interactor = new CachedInteractor(serviceHolder, option);
                stateMachine = new Dns2(3);
                scheduler = SharedScheduler.INSTANCE;
                return;
        }
    }

    @Override
    public final Scheduler getScheduler() {
        return scheduler;
    }

    @Override
    public final StateMachine getStateMachine() {
        return stateMachine;
    }

    // The composed form (kind 2) keeps its combined interactor in the repository slot.
    @Override
    public final Interactor getInteractor() {
        return kind == 2 ? repository : interactor;
    }

    @Override
    public final Interactor getRepository() {
        // This is the mirror of the swap in getInteractor: for kind 2 it returns the first
        // holder's repository, which is stored in `interactor`.
        return kind == 2 ? interactor : repository;
    }

    public AppComponentsImpl(AppComponentsImpl bitmapHolder, AppComponentsImpl streamHolder) {
        kind = 2;
        stateMachine = bitmapHolder.stateMachine;
        // The casts hold only when bitmapHolder came from kind 4 (Dns2 scheduler,
        // StreamInteractor) and streamHolder from the default branch (SharedScheduler,
        // CachedInteractor).
        scheduler = new ServiceHolder2((Dns2) bitmapHolder.scheduler, (SharedScheduler) streamHolder.scheduler, 13);
        interactor = bitmapHolder.repository;
        repository = new CompositeInteractor(10,
                (StreamInteractor) bitmapHolder.interactor, (CachedInteractor) streamHolder.interactor);
    }

    public AppComponentsImpl(Context context, ServiceHolder serviceHolder) {
        kind = 1;
        interactor = new ContextInteractor(context, serviceHolder);
        repository = new ComponentHolder(interactor, 1);
        stateMachine = new ConfigDiffer(serviceHolder);
        scheduler = new Dns2(9);
    }

    public AppComponentsImpl(AppComponentsImpl composedHolder, AppComponentsImpl contextHolder, ServiceHolder serviceHolder) {
        kind = 3;
        // `composedHolder.repository` is a CompositeInteractor only in a kind-2 holder, and
        // `contextHolder` must be kind 1. Kind 3 stores `combined` as its real interactor, because
        // getInteractor swaps only for kind 2.
        CombinedInteractor combined = new CombinedInteractor(
                (CompositeInteractor) composedHolder.repository, (ContextInteractor) contextHolder.interactor, serviceHolder);
        repository = new ComponentHolder(new ServiceHub2(combined), 1);
        interactor = combined;
        stateMachine = new ServiceHolder2(composedHolder.stateMachine, (ConfigDiffer) contextHolder.stateMachine, 11);
        scheduler = composedHolder.scheduler;
    }
}
