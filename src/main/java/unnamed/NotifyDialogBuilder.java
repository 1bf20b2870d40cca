package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Notice dialog with a title, a message and up to two buttons. Callers set the public fields and
 * then call show(); a button appears only when its text is set, and its listener gets the click
 * (listeners dismiss the dialog themselves).
 */
public class NotifyDialogBuilder extends Dialog {
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;

    public NotifyDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public void show() {
        Context c = getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 24);
        addText(root, title, 18);
        addText(root, message, 15);
        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        addButton(buttons, negativeText, negativeListener);
        addButton(buttons, positiveText, positiveListener);
        root.addView(buttons);
        setContentView(root);
        super.show();
    }

    private static void addText(LinearLayout parent, CharSequence text, int sp) {
        if (text == null || text.length() == 0) return;
        TextView tv = new TextView(parent.getContext());
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setPadding(0, 0, 0, 24);
        if (text instanceof android.text.Spanned) {
            // agreement names in the text are links
            tv.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        }
        parent.addView(tv);
    }

    private static void addButton(LinearLayout parent, CharSequence text, View.OnClickListener listener) {
        if (text == null || text.length() == 0) return;
        TextView tv = new TextView(parent.getContext());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setPadding(32, 24, 32, 24);
        tv.setOnClickListener(listener);
        parent.addView(tv);
    }
}
