/*
 * Shows an AppCompatSpinner's choices in a single-choice AlertDialog. setAdapter and setTitle
 * store the adapter and the hint, and setPopupSize builds a new dialog from them and shows it. A
 * click in the dialog sets the spinner's selection, fires its item-click listener if one is set,
 * and dismisses the dialog. The background, offset and selection setters do nothing, and their
 * getters return fixed values.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

public final class SpinnerPopupPresenter implements PopupWindowApi, DialogInterface.OnClickListener {
    /**
     * Null whenever no dialog is open; dismiss resets it, so isShowing reports false afterwards.
     */
    public AlertDialog popup;
    public SpinnerDropDownAdapter adapter;
    public CharSequence hint;
    public final AppCompatSpinner spinner;

    public SpinnerPopupPresenter(AppCompatSpinner appCompatSpinner) {
        this.spinner = appCompatSpinner;
    }

    @Override
    public final Drawable getBackground() {
        return null;
    }

    @Override
    public final void setBackgroundDrawable(Drawable background) {
    }

    @Override
    public final void setHorizontalOffset(int offset) {
    }

    @Override
    public final void setVerticalOffset(int offset) {
    }

    @Override
    public final CharSequence getTitle() {
        return this.hint;
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.hint = title;
    }

    @Override
    public final int getSelectedPosition() {
        return 0;
    }

    @Override
    public final void setSelection(int position) {
    }

    @Override
    public final void dismiss() {
        if (this.popup != null) {
            this.popup.dismiss();
            this.popup = null;
        }
    }

    @Override
    public final boolean isShowing() {
        if (this.popup != null) {
            return this.popup.isShowing();
        }
        return false;
    }

    @Override
    public final void setAdapter(ListAdapter adapter) {
        // The cast accepts only a SpinnerDropDownAdapter; any other ListAdapter throws
        // ClassCastException.
        this.adapter = (SpinnerDropDownAdapter) adapter;
    }

    @Override
    public final int getWidth() {
        return 0;
    }

    /**
     * This method opens the dialog. It does nothing without an adapter; otherwise it pre-checks
     * the spinner's current position and applies the two arguments as text direction and alignment
     * on the dialog's list.
     */
    @Override
    public final void setPopupSize(int direction, int align) {
        if (this.adapter != null) {
            androidx.appcompat.app.a builder = new androidx.appcompat.app.a(this.spinner.getPopupContext());
            if (this.hint != null) {
                builder.setTitle(this.hint);
            }
            builder.setSingleChoiceItems(this.adapter, this.spinner.getSelectedItemPosition(), this);
            this.popup = builder.create();
            ListView listView = this.popup.getListView();
            listView.setTextDirection(direction);
            listView.setTextAlignment(align);
            this.popup.show();
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int value) {
        this.spinner.setSelection(value);
        if (this.spinner.getOnItemClickListener() != null) {
            this.spinner.performItemClick(null, value, this.adapter.getItemId(value));
        }
        dismiss();
    }
}
