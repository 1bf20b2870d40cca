/*
 * Hosts a web fragment that opens a redirect target taken from the URL passed in the intent, and
 * asks for a gesture password when the user comes back to the app. onCreate creates the loading
 * dialog and calls gotoWeb, which extracts the redirect, pushes a FundFragment onto mPopStack and
 * shows it. onUserLeaveHint sets Global.mIsBack, and a later onResume consumes that flag, calling
 * the gesture listener when gestures are enabled.
 */
package com.jalvotra.financessdk.finances;

import android.os.Bundle;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.iframe.BaseFundActivity;
import com.jalvotra.financessdk.util.Global;
import com.jalvotra.financessdk.widget.LoadingDialog;
import com.jalvotra.fund.util.Helper;
import com.quavovia.Frame;

public class PopActivity extends BaseFundActivity {
    public static final String EXTRA_URL = "extra.url";
    /**
     * True until the first onResume after creation; onDestroy sets it back to true.
     */
    private boolean mIsFirst = true;

    @Override
    public int getFragmentContainer() {
        return R.id.content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Frame.log("b", "b");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_activity);

        mDialog = new LoadingDialog(this);

        String url = getIntent().getStringExtra(EXTRA_URL);
        gotoWeb(url);
    }

    public void gotoWeb(String url) {
        FundFragment fragment;
        // Helper.getSubStr is asked for the part between "gotoNew?" and "&hurl"; if that result is
        // invalid, the "goto?" marker is tried instead.
        String redirect = Helper.getSubStr(url, "gotoNew?", "&hurl");
        if (Helper.isInvalid(redirect)) {
            redirect = Helper.getSubStr(url, "goto?", "&hurl");
        }
        fragment = new FundFragment();
        fragment.setRedirect(redirect);
        mPopStack.add(fragment);
        getSupportFragmentManager().beginTransaction().replace(getFragmentContainer(), fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the first resume after creation is skipped; later ones after leaving the app ask for the gesture password
        if (mIsFirst) {
            mIsFirst = false;
        } else {
            if (Global.mIsBack) {
                if (Global.sGesturesOpen && Global.sActionListener != null) {
                    Global.sActionListener.onGesturePassword();
                }
                // Clears the flag, since it was true here, so one trip out of the app triggers at
                // most one prompt.
                Global.mIsBack = !Global.mIsBack;
            }
        }
    }

    @Override
    public void finish() {
        // Sets the slide-out animation before the activity finishes.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        super.finish();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Global.mIsBack = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsFirst = true;
    }
}
