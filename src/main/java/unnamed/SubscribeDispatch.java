package unnamed;

/**
 * Subscribes a subscriber to the source held in holderB through the task of holderA (library copy,
 * moved out of MediaManager).
 */
public final class SubscribeDispatch {
    public Object holderB;
    public Object holderA;

    public SubscribeDispatch(Object holderA, Object holderB) {
        this.holderA = holderA;
        this.holderB = holderB;
    }

    public void dispatchRequest(BaseSubscriber subscriber) {
        BaseHolder holder = (BaseHolder) holderB;
        SubscribeTask task = (SubscribeTask) ((MultiTypeHandler) holderA).source;
        try {
            holder.subscribe(new SubscriberBridge(task, subscriber));
        } catch (NullPointerException npe) {
            throw npe;
        } catch (Throwable t) {
            ToastUtils2.propagateIfFatal(t);
            ErrorLogger.report(t);
            // After reporting, any failure other than a NullPointerException is rethrown wrapped
            // in a NullPointerException whose cause is the original throwable.
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(t);
            throw npe;
        }
    }
}
