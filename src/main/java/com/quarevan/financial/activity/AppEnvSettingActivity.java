package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarevan.financial.app.UrlCenter;

/**
 * Developer screen that switches the servers the app talks to: each button applies one environment
 * of UrlCenter and closes the screen. The debug scheme it was opened with, if any, is shown on top.
 */
public class AppEnvSettingActivity extends Activity {

    public static void start(Context context, String debugScheme) {
        Intent intent = new Intent(context, AppEnvSettingActivity.class);
        intent.putExtra("debug_scheme", debugScheme);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String scheme = getIntent().getStringExtra("debug_scheme");
        if (!TextUtils.isEmpty(scheme)) {
            TextView schemeView = new TextView(this);
            schemeView.setText(scheme);
            root.addView(schemeView);
        }
        String[] names = {"Release", "Staging", "Test", "QA", "Dev"};
        for (int i = 0; i < names.length; i++) {
            final int env = i;
            Button button = new Button(this);
            button.setText(names[i]);
            button.setOnClickListener(v -> {
                apply(env);
                finish();
            });
            root.addView(button);
        }
        setContentView(root);
    }

    private static void apply(int env) {
        switch (env) {
            case 0: UrlCenter.useRelease(); break;
            case 1: UrlCenter.useStaging(); break;
            case 2: UrlCenter.useTest(); break;
            case 3: UrlCenter.useQa(); break;
            default: UrlCenter.useDev(); break;
        }
    }
}
