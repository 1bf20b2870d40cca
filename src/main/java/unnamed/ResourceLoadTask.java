package unnamed;

import android.os.AsyncTask;

/**
 * Off the main thread, merges the installed package records with the built-in ones of the
 * dispatcher's record store, so the pages can be served from them.
 */
public final class ResourceLoadTask extends AsyncTask<Void, Void, Void> {
    public final WaxDispatcher dispatcher;

    public ResourceLoadTask(WaxDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        ((ResourceRecordStore) dispatcher.tertiary).mergeRecords();
        return null;
    }
}
