package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * A page's contact request (the compatGetContact bridge): its host activity, the request's texts
 * (an InvestmentContent) and whether the contact picker has been opened.
 */
public final class Editor {
    private final WeakReference<Activity> activity;
    public Object content;
    public boolean launched;

    public Editor(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activity.get();
    }

    /** Without the contacts helper app, the page's download hint is shown instead. */
    public void handleContent(String text) {
        Activity host = getActivity();
        if (host != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(host, text, Toast.LENGTH_LONG).show();
        }
    }
}
