/*
 * Inflates an add-account button and, when it is tapped, jumps to the choose-bind page. The ebank
 * and broker flags only choose the label; the jump data is the same either way. The activity is
 * held only through a WeakReference, so a tap after the activity has been collected does nothing.
 */
package com.lanrovan.sdk.bindacc.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.lib.link.vo.TDChooseBindData;
import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.config.BAALink;

import java.lang.ref.WeakReference;

public class BAAAddAccountHolder implements View.OnClickListener {
    private View view;
    private TextView addButton;
    private WeakReference<Activity> activityRef;
    private final boolean ebankOnly;
    private final boolean brokerOnly;

    public BAAAddAccountHolder(LayoutInflater inflater, Activity actvity, boolean ebank, boolean broker) {

        // With a null activity, activityRef stays null and every click is ignored.
        if (actvity != null) {

            activityRef = new WeakReference<>(actvity);
        }
        this.ebankOnly = ebank;
        this.brokerOnly = broker;
        initView(inflater);
    }

    public View getView() {
        return view;
    }

    private void initView(LayoutInflater inflater) {
        // Inflated with a null parent, so layout attributes on the root of the XML are not applied
        // until a caller adds the view.
        view = inflater.inflate(R.layout.baa_lay_btn_addacounts, null);
        addButton = (TextView) view.findViewById(R.id.tvAddBtn);
        // ebank is checked first, so when both flags are true the ebank label is shown.
        if (ebankOnly) {
            addButton.setText(R.string.baa_accouns_add_btn_ebank);

        } else if (brokerOnly) {
            addButton.setText(R.string.baa_accouns_add_btn_broker);

        } else {
            addButton.setText(R.string.baa_accouns_add_btn_all);
        }
        // The listener is set on the whole inflated view, not only on the text view.
        view.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        Activity activity = null;

        if (activityRef != null) {
            activity = activityRef.get();
        }

        if (activity != null) {
            TDChooseBindData chooseBindData = new TDChooseBindData();
            chooseBindData.fromAccounts = true;
            // The request is marked as coming from the accounts screen, with source 1.
            chooseBindData.source = 1;

            // The jump result is ignored; on failure the tap does nothing visible.
            BAALink.jump(activity, "lanrovan://choose_bind", chooseBindData);
        }

    }
}
