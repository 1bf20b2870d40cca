/*
 * Sits between launch and the main screen. It requests runtime permissions through RxPermissions
 * and then routes on by the "from" extra. permissions has zero length, so the request in onCreate
 * takes the else branch straight to routeNext.
 */
package com.quarevan.financial.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quarevan.financial.R;
import com.quarevan.financial.widget.dialog.PermissionDialog;

import java.util.HashMap;

import unnamed.ActionSubscriber;
import unnamed.AbstractSubscriber2;
import unnamed.LockConfig;
import unnamed.SdkHelper;
import unnamed.ServiceHub2;
import unnamed.TaggedSubscriber;
import rx.Observable;

public class PermissionActivity extends AppCompatActivity {
    public PermissionDialog permissionDialog;
    /**
     * When true, the next onResume repeats the permission request once and clears the flag.
     */
    public boolean needRecheck;

    public final HashMap resultMap = new HashMap();
   public final  HashMap requestMap = new HashMap();
    public final String[] permissions = new String[0];

    @Override public final void onCreate(Bundle savedInstanceState) {
        SdkHelper.fixSavedStateClassLoader(this, savedInstanceState);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.finance_activity_permission);

        requestPermissions(permissions);

        permissionDialog = new PermissionDialog(this);
        permissionDialog.setListener(new ServiceHub2(this));
        permissionDialog.setCancelable(false);
    }

    public final void requestPermissions(final String[] perms) {
        // A null or empty array skips the request. Otherwise requestEach emits one result per
        // permission to the subscriber.
        if (null != perms && perms.length != 0 ) {
            Observable observable = new com.tbruyelle.rxpermissions.RxPermissions(this).requestEach(perms);

            ActionSubscriber action = new ActionSubscriber(this, 1);
            observable.subscribe(new TaggedSubscriber(action));
        } else {
            routeNext();
        }
    }

    /**
     * "BlinkScreen" opens the main screen with the "url" extra passed on as "openUrl".
     * "GuideScreen" calls openRecommend. Anything else, including a null "from" value, opens the
     * main screen. Both main launches add the same two flags, and the screen then finishes.
     */
    public final void routeNext() {
        Intent intent;
        String comeFormValue = getIntent().getStringExtra("from");
        if ("BlinkScreen".equals(comeFormValue)) {
            final String openUrl = getIntent().getStringExtra("url");
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("openUrl", openUrl);
            intent.addFlags(67108864);
            intent.addFlags(536870912);
            startActivity(intent);
            finish();
        } else if ("GuideScreen".equals(comeFormValue)) {
            AbstractSubscriber2.openRecommend(this);
        } else {
            intent = new Intent(this, MainActivity.class);
            intent.addFlags(67108864);
            intent.addFlags(536870912);
            startActivity(intent);
        }

        finish();
    }

    @Override public final void onResume() {
        super.onResume();

        if (needRecheck) {
            requestPermissions(permissions);
            // Cleared after the request, so each time the flag is set causes exactly one recheck.
            needRecheck = false;
        }
    }
}
