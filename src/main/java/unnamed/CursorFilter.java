/*
 * Runs search-suggestion queries for a cursor adapter and hands the resulting Cursor back to it.
 * performFiltering builds a result from the adapter's query, but only while its anchor view and
 * that view's window are both visible. publishResults then installs the new cursor.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

public final class CursorFilter extends Filter {

  public final CursorAdapter2 adapter;

  public CursorFilter(CursorAdapter2 arrayAdapter) {
    adapter = arrayAdapter;
  }

  @Override
  public final CharSequence convertResultToString(Object resultValue) {
    return adapter.convertToString((Cursor) resultValue);
  }


  @Override
  public final FilterResults performFiltering(CharSequence constraint) {
    // The adapter must really be a SuggestionCursorAdapter; any other CursorAdapter2 makes this
    // cast throw ClassCastException.
    SuggestionCursorAdapter suggestionAdapter = (SuggestionCursorAdapter) adapter;

    View anchor = suggestionAdapter.anchorView;
    String query = constraint == null ? "" : constraint.toString();
    Cursor cursor;
    // Only query while the anchor view is actually shown
    if (anchor.getVisibility() == View.VISIBLE && anchor.getWindowVisibility() == View.VISIBLE) {
      try {
        cursor = suggestionAdapter.querySuggestions(suggestionAdapter.searchConfig, query);
        if (cursor != null) {
          // Calling getCount inside the try means a RuntimeException it raises is caught below and
          // becomes an empty result.
          cursor.getCount();
        } else {
          cursor = null;
        }
      } catch (RuntimeException ex) {
        cursor = null;
      }
    } else {
      cursor = null;
    }

    FilterResults results = new FilterResults();
    if (cursor != null) {
      results.count = cursor.getCount();
      results.values = cursor;
    } else {
      results.count = 0;
      results.values = null;
    }

    return results;
  }

  @Override
  public final void publishResults(CharSequence res, FilterResults results) {
    CursorAdapter2 target = adapter;
    Cursor current = target.cursor;

    Object values = results.values;
    // A null result leaves the adapter's current cursor in place, and getting the same cursor back
    // is skipped so changeCursor is not called with the cursor already held.
    if (values != null && values != current) {
      target.changeCursor((Cursor) values);
    }
  }
}
