package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

// Runs a query with a cancellation signal passed in as a plain Object.
public abstract class QueryCompat {
    /**
     * signalAfterObject must be a CancellationSignal or null; any other type throws
     * ClassCastException.
     */
    public static Cursor query(ContentResolver cr, Uri uri, String[] projection, String selection,
                                 String[] selectionArgs, String sortOrder, Object signalAfterObject) {
        return cr.query(
                uri,
                projection,
                selection,
                selectionArgs,
                sortOrder, (CancellationSignal) signalAfterObject
        ); 
    }
}
