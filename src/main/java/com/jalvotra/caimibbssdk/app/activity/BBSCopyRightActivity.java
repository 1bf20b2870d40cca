/*
 * Shows the usage agreement, loaded from a bundled HTML asset, in a WebView under a header that
 * shows only the back button and the agreement title.
 */
package com.jalvotra.caimibbssdk.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.base.BBSBaseActivity;

public class BBSCopyRightActivity extends BBSBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbs_copy_right);

        initViews();
        WebView content = (WebView) findViewById(R.id.bbs_copy_right);
        WebSettings setting = content.getSettings();
        // The asset is plain HTML, so scripts are turned off and the page does not take initial
        // focus.
        setting.setJavaScriptEnabled(false);
        setting.setNeedInitialFocus(false);
        content.loadUrl("file:///android_asset/bbs_copy_right.html");
    }

    /**
     * The shared header layout also holds tab and menu views; this hides them, keeps back wired to
     * the click handler, and sets both the header and window titles.
     */
    private void initViews() {
        View back = findViewById(R.id.llBack);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tvTitle);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.bbs_use_agreement);
        this.setTitle(R.string.bbs_use_agreement);
        View tab = findViewById(R.id.tabSwitch);
        tab.setVisibility(View.GONE);
        findViewById(R.id.ivMenu0).setVisibility(View.GONE);
        findViewById(R.id.tvMenu0).setVisibility(View.GONE);
        findViewById(R.id.ivMenu1).setVisibility(View.GONE);
    }

}
