/*
 * Backs a multi-choice dialog list with a database Cursor. Each row's label column fills a
 * CheckedTextView, and its checked column sets the list's checked state at that row's position.
 * Column indices are resolved once in the constructor from the names in DialogParams, and rows are
 * inflated from the controller's multi-choice layout.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import androidx.appcompat.app.AlertController$RecycleListView;

public final class CheckedCursorAdapter extends CursorAdapter {
    public final DialogParams owner;
    public final AlertController$RecycleListView listView;
    public final DialogController callback;
    public final int labelColumn;
    public final int checkedColumn;

    public CheckedCursorAdapter(DialogParams params, ContextThemeWrapper themeWrapper, Cursor cursor, AlertController$RecycleListView recycleListView, DialogController controller) {
        // Passing false turns off auto-requery, so later changes to the cursor's data are not
        // picked up automatically.
        super(themeWrapper, cursor, false);
        this.owner = params;
        this.listView = recycleListView;
        this.callback = controller;
        Cursor adapterCursor = getCursor();
        // getColumnIndexOrThrow throws IllegalArgumentException when a named column is missing, so
        // a wrong column name fails at construction and not during binding.
        this.labelColumn = adapterCursor.getColumnIndexOrThrow(params.labelColumnName);
        this.checkedColumn = adapterCursor.getColumnIndexOrThrow(params.checkedColumnName);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(this.labelColumn));
        int position = cursor.getPosition();
        boolean checked = false;
        // Only the exact value 1 counts as checked; 0, 2 or any other value leaves the row
        // unchecked.
        if (cursor.getInt(this.checkedColumn) == 1) {
            checked = true;
        }
        // The checked state is stored on the list by position, not on the row view, so recycled
        // row views do not carry stale checks.
        this.listView.setItemChecked(position, checked);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and the list adds the
        // view itself.
        return this.owner.inflater.inflate(this.callback.multiChoiceItemLayout, parent, false);
    }
}
