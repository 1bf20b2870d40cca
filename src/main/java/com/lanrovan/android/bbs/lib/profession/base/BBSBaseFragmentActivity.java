package com.lanrovan.android.bbs.lib.profession.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Shows one forum page (a fragment named in the intent, with its arguments) as a standalone
 * screen, for routes that open a tab's page on its own.
 */
public class BBSBaseFragmentActivity extends FragmentActivity {
    static final String EXTRA_FRAGMENT = "bbs_fragment_class";
    static final String EXTRA_ARGUMENTS = "bbs_fragment_arguments";
    /** Argument asking a page to show its own back button. */
    public static final String ARG_SHOW_BACK = "bbs_show_back";

    public static Intent createIntent(Activity activity, Class<? extends Fragment> fragment, Bundle arguments) {
        Intent intent = new Intent(activity, BBSBaseFragmentActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragment.getName());
        intent.putExtra(EXTRA_ARGUMENTS, arguments == null ? new Bundle() : arguments);
        return intent;
    }

    /** True when the fragment is shown on its own screen rather than inside a host's tab. */
    public static boolean isStandalonePage(Fragment fragment) {
        return fragment.getActivity() instanceof BBSBaseFragmentActivity;
    }

    /** Whether a page's arguments ask for its own back button. */
    public static boolean isShowBack(Bundle arguments) {
        return arguments != null && arguments.getBoolean(ARG_SHOW_BACK, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.primary);
        setContentView(container);
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
            if (name == null) {
                finish();
                return;
            }
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), name);
            fragment.setArguments(getIntent().getBundleExtra(EXTRA_ARGUMENTS));
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
        }
    }
}
