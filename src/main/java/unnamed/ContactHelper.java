package unnamed;

import com.quarevan.financial.activity.ContactUsActivity;

/** The "contact us" page's helper, rebuilt on each refresh of the page. */
public final class ContactHelper {
    public final ContactUsActivity activity;
    public final int kind;

    public ContactHelper(ContactUsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
