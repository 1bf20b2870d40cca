/*
 * Shows a paged intro of full-screen images and an enter button. Devices whose brand string
 * contains any of three markers get two pages, all others get three. Tapping the button submits a
 * tagged callback built with this activity. onNewIntent forwards new intents to push tracking, and
 * activity keeps a reference to this instance.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.quarevan.financial.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ApiConfig;
import unnamed.DeviceRomInfo;
import unnamed.ExifReader;
import unnamed.GuidePageChangeListener;
import unnamed.SdkHelper;
import unnamed.TaggedCallback;
import unnamed.ViewListPagerAdapter;

public class GuideActivity extends Activity implements View.OnClickListener {

    public ViewPager viewPager;
    public View startTv;
    public GuideActivity activity;

    @Override public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        activity = this;
        // Runs on the saved bundle before super.onCreate reads it.
        SdkHelper.fixSavedStateClassLoader(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finance_activity_guide);

        viewPager = (ViewPager)findViewById(R.id.viewpager);
        startTv = findViewById(R.id.enterAppBtn);

        final ArrayList<View> views = new ArrayList<>(3);
        // contains is case-sensitive, so the match depends on the case DeviceRomInfo.BRAND is
        // stored in.
        if (DeviceRomInfo.BRAND.contains("huawei")
                || DeviceRomInfo.BRAND.contains("honor")
                || DeviceRomInfo.BRAND.contains("hinova")) {
            views.add(createPageView(R.drawable.finance_img_guide_yhssl_1));
            views.add(createPageView(R.drawable.finance_img_guide_yhssl_2));
        } else {
            views.add(createPageView(R.drawable.finance_img_guide_1));
            
            views.add(createPageView(R.drawable.finance_img_guide_2));
            
            views.add(createPageView(R.drawable.finance_img_guide_3));
        }

        final ViewListPagerAdapter adapter = new ViewListPagerAdapter(views);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count (2 or 3), so every page stays attached and
        // none is rebuilt while swiping.
        viewPager.setOffscreenPageLimit(views.size());
        viewPager.addOnPageChangeListener(new GuidePageChangeListener());
        startTv.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        final int id = v.getId();

        // Only the enter button submits. Every click, including other ids, is still tracked below.
        if (id == R.id.enterAppBtn) {
            final ExifReader callback = new ExifReader(this, 10);
            ApiConfig.submit(new TaggedCallback(13, this, callback));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Uses GifImageView so each resource may be an animated GIF or a plain image. FIT_CENTER keeps
     * the whole image visible at its aspect ratio.
     */
    public final GifImageView createPageView(final int resId) {
        final GifImageView pageView = new GifImageView(this);
        pageView.setImageResource(resId);
        pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return pageView;
    }

}
