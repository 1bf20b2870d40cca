/*
 * Runnable that acts on a SearchView: mode 0 calls its k method, and any other mode clears the
 * cursor of its suggestion adapter.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

public final class SearchViewTask implements Runnable {
    public final int mode;

    public final SearchView searchView;

    public SearchViewTask(final SearchView searchView, final int mode) {
        this.mode = mode;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        final SearchView searchView = this.searchView;
        switch (mode) {
            case 0:
                searchView.k();
                break;
            default:
                final CursorAdapter2 suggestionCursorAdapter = searchView.z;
                // Only a SuggestionAdapter gets its cursor replaced with null; a different
                // adapter, or none, is left as it is.
                if (suggestionCursorAdapter instanceof SuggestionAdapter) {
                    suggestionCursorAdapter.changeCursor(null);
                    break;
                }
                break;
        }
    }
}
