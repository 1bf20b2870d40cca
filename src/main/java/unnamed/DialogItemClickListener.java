package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * A list dialog's item click: closes the dialog, then hands the click on.
 */
public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Dialog dialog;
    public final AdapterView.OnItemClickListener next;

    public DialogItemClickListener(int kind, Dialog dialog, AdapterView.OnItemClickListener next) {
        this.kind = kind;
        this.dialog = dialog;
        this.next = next;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        next.onItemClick(parent, view, position, id);
    }
}
