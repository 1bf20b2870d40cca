package com.finance.home.presentation.view.list.models.newerBanner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.lanrovan.android.finance.domain.model.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The market banners of the newer home: one page per banner, dots only for two or more, and the
 * block hidden when a load brings none.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketNewerBannerTest {
    @Test
    public void showsEachMarketBannerAndHidesOnEmptyLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarketNewerBanner view = new MarketNewerBanner(activity);

        view.setBanners(Arrays.asList(banner("a"), banner("b")));
        assertEquals(View.VISIBLE, view.banner.getVisibility());
        assertEquals(2, view.bannerInfos.size());
        assertEquals("http://127.0.0.1/img/b", view.bannerInfos.get(1).imgPath);
        assertEquals(2, view.banner.getViewPager().getAdapter().getRealCount());
        view.banner.stopTurning();

        view.setBanners(Collections.<Banner>emptyList());
        assertEquals(View.GONE, view.banner.getVisibility());
    }

    private static Banner banner(String key) {
        Banner banner = new Banner();
        banner.setImg("http://127.0.0.1/img/" + key);
        banner.setUrl("http://127.0.0.1/act/" + key);
        banner.setEventCode("market_" + key);
        return banner;
    }
}
