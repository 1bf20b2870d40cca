package unnamed;

/**
 * Loads the asset page (banners, pending transfers, positions, level, announcement and ad, see
 * HomeStore) into the fragment its holder keeps; one load at a time.
 */
public final class AssetPresenter {
    public final FragmentHolder holder;
    public final HomeStore store = new HomeStore();

    public AssetPresenter(FragmentHolder holder) {
        this.holder = holder;
    }

    /** Starts a load unless one is running; AssetSubscriber clears the flag when it ends. */
    public void load() {
        if (holder.loading.compareAndSet(false, true)) {
            store.loadAndSubscribe(new AssetSubscriber(holder), null);
        }
    }

    /** Drops the running loads when the page goes. */
    public void detach() {
        ((CompositeSubscription2) store.store).unsubscribe();
    }
}
