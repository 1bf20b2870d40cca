package com.quarevan.financial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quarevan.financial.R;
import com.quarevan.financial.data.entity.StartPageBean;
import com.quarevan.financial.util.PreferenceManager;

import unnamed.SplashBannerClickListener;

/**
 * The splash. A first start goes to the guide. Otherwise message 100 carries on to
 * PermissionActivity ("BlinkScreen") with the link it holds: the splash banner's when tapped, none
 * when no banner is shown.
 */
public class BlinkActivity extends BaseActivity {
    public StartPageBean.SplashBean splashBean;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 100 || isFinishing()) {
                return;
            }
            removeMessages(100);
            Intent intent = new Intent(BlinkActivity.this, PermissionActivity.class);
            intent.putExtra("url", (String) msg.obj);
            intent.putExtra("from", "BlinkScreen");
            startActivity(intent);
            finish();
        }
    };

    /**
     * The banner comes in several shapes; screens taller than 16:9 take the second image when
     * there is one.
     */
    public static String resizeImageUrl(String[] imgUrls, int width, int height) {
        if (imgUrls == null || imgUrls.length == 0) {
            return null;
        }
        return imgUrls.length > 1 && height * 9 > width * 16 ? imgUrls[1] : imgUrls[0];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PreferenceManager.isGuideShown()) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.finance_activity_blink);
        findViewById(R.id.blink_splash).setOnClickListener(new SplashBannerClickListener(this));
        handler.sendMessage(handler.obtainMessage(100, null));
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
