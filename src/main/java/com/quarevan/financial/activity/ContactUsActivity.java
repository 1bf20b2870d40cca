/*
 * Sets up a settings-style screen: onCreate looks up its views, gives four rows a click listener
 * built with this activity and a distinct index from 0 to 3, then calls refreshView. refreshView
 * fills the version text, shows or hides the update row from a shared switch value and wires the
 * phone text with index 4. onResume posts a runnable on the header view each time and re-runs
 * refreshView on every resume except the first, because onCreate has already run it by then.
 */
package com.quarevan.financial.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quarevan.financial.R;
import com.quarevan.financial.data.entity.SwitchBean;
import com.lanrovan.android.financelib.widget.DoubleTextView;

import unnamed.AppContext;
import unnamed.ContactHelper;
import unnamed.ContactUsClickListener;
import unnamed.DispatchRunnable;
import com.quarevan.financial.widget.LoadingDialog;
import unnamed.ComponentHolder;
import unnamed.SdkHelper;
import unnamed.SwitchHolder;

public class ContactUsActivity extends BaseActivity {
    public View updateItem;
    public DoubleTextView phoneTv;

    public View headerView;

    /**
     * False until the first onResume finishes, so that first pass skips a second refreshView right
     * after onCreate.
     */
    public boolean resumed;

    public ContactHelper helper;

    /** Shown while the update check runs (from the update row). */
    public LoadingDialog checkingDialog;

    /**
     * Reads updateItem and phoneTv, so it must only run after onCreate has assigned them. Each
     * call replaces helper with a new instance and attaches a new listener to the phone text.
     */
    public final void refreshView( ) {
        ((TextView) findViewById(2131297449)).setText(SdkHelper.getAppVersionName(this));

        ComponentHolder holder = ComponentHolder.shared;
        holder.ensureDefaultMode();
        // holder.target is cast to SwitchBean, so any other value type throws ClassCastException.
        // Only the exact value 1 shows the row. 0 or any other value hides it with GONE, so it
        // takes no layout space.
        if (1L == ((SwitchBean) holder.target).appUpdateSwitch) {
            updateItem.setVisibility(View.VISIBLE);
        } else {
            updateItem.setVisibility(View.GONE);
        }

        helper = new ContactHelper(this, 0);
        phoneTv.getTwoTextView().setOnClickListener(new ContactUsClickListener(this, 4));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finance_activity_contact_us);

        headerView = findViewById(R.id.header_view);
        updateItem = findViewById(R.id.more_update);
        phoneTv = (DoubleTextView) findViewById(R.id.more_phone);
        checkingDialog = new LoadingDialog(this);

        findViewById(R.id.more_user_agreement).setOnClickListener(new ContactUsClickListener(this, 0));
        findViewById(R.id.more_privacy).setOnClickListener(new ContactUsClickListener(this, 1));
        findViewById(R.id.more_feature).setOnClickListener(new ContactUsClickListener(this, 2));
        updateItem.setOnClickListener(new ContactUsClickListener(this, 3));

        // Must follow the lookups above, since refreshView dereferences updateItem and phoneTv.
        refreshView();
    }

    @Override public final void onResume() {
        super.onResume();

        // Guards against a layout with no header_view. post defers the runnable until the view's
        // message queue runs it.
        if (null != headerView) {
            headerView.post(new DispatchRunnable(this, 7));
        }

        // First resume: resumed is false, so the refresh is skipped and the flag is set. Every
        // later resume refreshes again.
        if (resumed) {
            refreshView();
        }
        resumed = true;
    }
}
