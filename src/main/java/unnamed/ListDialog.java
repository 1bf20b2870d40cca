package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ListView;

/**
 * A dialog holding one list (android.R.id.list) that the caller fills. style: the list style the
 * caller names (the web view's chooser passes 1, the only one used).
 */
public final class ListDialog extends Dialog {

    public ListDialog(Context context, int style) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView list = new ListView(context);
        list.setId(android.R.id.list);
        setContentView(list);
    }
}
