/*
 * Hosts a WacWebViewFragment that shows either an HTML string or a URL taken from intent extras.
 * onCreate copies the extras into the fragment's arguments. When the URL has deep=1 it lets
 * content draw under the status bar, and it then adds or reuses the fragment tagged "webview".
 * Back presses go to the fragment first; otherwise the activity exits, but never sooner than one
 * second after it was constructed. Activity starts go through the fragment, so results return to
 * it.
 */
package com.android.lanrovan.webview.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import unnamed.ContentViewFinder;
import unnamed.RefreshCallback;
import unnamed.StatusBarHelper;

public class WacWebViewActivity extends androidx.fragment.app.FragmentActivity implements RefreshCallback {

    private String mOriginUrl;

    private ContentViewFinder mFixKeyBoardOverlapInput;
    /**
     * Set in the constructor and read by onBackPressed to hold back an early exit.
     */
    private final long mEnterTime;
    private WacWebViewFragment mWacWebViewFragment;

    public WacWebViewActivity() {
        mEnterTime = System.currentTimeMillis();
    }


    private void invokeSuperOnBackPressed() {
        super.onBackPressed();
    }


    @Override
    public final void onRefresh() {
        // Relies on onCreate having assigned the fragment.
        mWacWebViewFragment.onRefresh();
    }

    @Override
    public final void onBackPressed() {
        if (isFinishing()) {
            return;
        }

        if (null != mWacWebViewFragment) {
            // If the fragment handles the back press, for example by going back in its own
            // history, the activity stays open.
            if (mWacWebViewFragment.handleBackPress()) {
                return;
            }
        }

        // Pressed 300 ms after construction: 300 - 1000 = -700, so the exit is posted 700 ms
        // later, at the one-second mark. Pressed at 1500 ms: 500, so the exit happens at once.
        long shouldDelayMills = System.currentTimeMillis() - mEnterTime - 1000;
        if (shouldDelayMills < 0) {
            // 进入activity不足1秒钟即退出时，延迟退出activity
            new Handler().postDelayed(() -> invokeSuperOnBackPressed(), Math.abs(shouldDelayMills));
        } else {
            // Exceptions from the immediate exit are discarded.
            try {
                invokeSuperOnBackPressed();
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = new Bundle();
        // from_html wins; the URL, namespace and post data extras are read only when it is empty.
        String from_html = getIntent().getStringExtra("from_html");
        if (TextUtils.isEmpty(from_html)) {
            String url = getIntent().getStringExtra("from_url");
            url = url == null ? "" : url.trim();
            // With no usable URL the activity is finishing, yet onCreate goes on with "" so the
            // fragment setup still completes.
            if (TextUtils.isEmpty(url)) {
                finish();
                url = "";
            }
            mOriginUrl = url;
            bundle.putString("from_url", url);
            bundle.putString("nuetron_name_space", getIntent().getStringExtra("nuetron_name_space"));
            // The POST body is passed on only when present, so a missing extra leaves the key out
            // of the arguments.
            byte[] bytes = getIntent().getByteArrayExtra("post_data");
            if (null != bytes) {
                bundle.putByteArray("post_data", bytes);
            }
        } else {
            bundle.putString("from_html", from_html);
        }

        // On the from_html path mOriginUrl stays null, so the status bar setup is skipped.
        if (!TextUtils.isEmpty(mOriginUrl)) {
            Uri url_data = Uri.parse(mOriginUrl);
            // "?deep=1" or "?deep=1" in any letter case turns it on, while "deep=0" or no deep
            // parameter leaves it off.
            boolean openTitleDeep = url_data == null ? false : "1".equalsIgnoreCase(url_data.getQueryParameter("deep"));

            // These window flags and system UI options are applied only on Lollipop and later.
            if (openTitleDeep && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                View decorView = window.getDecorView();
                // Lays content out full screen behind the status bar, keeping a stable layout as
                // the system bars appear and hide.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);

                // 让app的内容可以定位到状态栏下
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                StatusBarHelper.applyToWindow(window);
            }
        }

        // Created on every onCreate and kept in a field for the activity's lifetime.
        mFixKeyBoardOverlapInput = new ContentViewFinder(this);

        // After recreation the fragment manager may already hold the restored "webview" fragment,
        // and reusing it avoids stacking a second copy.
        if (null != savedInstanceState) {
            mWacWebViewFragment = (WacWebViewFragment) getSupportFragmentManager().findFragmentByTag("webview");
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (null == mWacWebViewFragment) {
                // Only when no restored fragment exists is a new one made from the freshly built
                // arguments.
                mWacWebViewFragment = (WacWebViewFragment) Fragment.instantiate(this, WacWebViewFragment.class.getName(), bundle);
                ft.add(android.R.id.content, mWacWebViewFragment, "webview");
            }
            ft.show(mWacWebViewFragment);
            // commitAllowingStateLoss lets the commit go through even if the state has already
            // been saved, at the risk of losing this change.
            ft.commitAllowingStateLoss();
        } else {
            mWacWebViewFragment = (WacWebViewFragment) Fragment.instantiate(this, WacWebViewFragment.class.getName(), bundle);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, mWacWebViewFragment, "webview");
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public final void setTitle(int res) {
        // Resolves the string resource and passes it to setTitle(CharSequence).
        this.setTitle(getString(res));
    }

    @Override
    public final void startActivity(Intent intent) {
        // Starting through the fragment makes the fragment the receiver of any result. Before the
        // fragment exists the activity starts it itself.
        if (mWacWebViewFragment != null) {
            mWacWebViewFragment.startActivity(intent);
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        // Results for this request code go to the fragment's onActivityResult instead of the
        // activity's.
        if (mWacWebViewFragment != null) {
            mWacWebViewFragment.startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }


}
