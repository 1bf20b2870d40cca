/*
 * Watches a cursor's content for a CursorAdapter2. When autoRequery is set, it re-runs the
 * cursor's query and stores the returned success flag in the adapter's dataValid.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class CursorObserver extends ContentObserver {
    public final CursorAdapter2 owner;

    public CursorObserver(CursorAdapter2 cursorAdapter) {
        // The no-argument Handler binds to the constructing thread's Looper, so onChange is
        // delivered on that thread.
        super(new Handler());
        this.owner = cursorAdapter;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public final void onChange(boolean selfChange) {
        CursorAdapter2 cursorAdapter = this.owner;
        // A null or closed cursor is skipped, and dataValid then keeps its previous value.
        if (cursorAdapter.autoRequery && cursorAdapter.cursor != null && !cursorAdapter.cursor.isClosed()) {
            cursorAdapter.dataValid = cursorAdapter.cursor.requery();
        }
    }
}
