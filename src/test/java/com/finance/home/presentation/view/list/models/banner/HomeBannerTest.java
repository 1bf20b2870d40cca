package com.finance.home.presentation.view.list.models.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.finance.home.domain.model.Banner;
import com.sdkfinancehome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The home banner block shows one page per banner the home loads, and keeps its pages when a
 * load brings none.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerTest {
    @Test
    public void showsOnePagePerBannerAndKeepsThemOnAnEmptyLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeBanner homeBanner = new HomeBanner(activity);
        ViewPager pager = findPager(homeBanner.findViewById(R.id.vpBanner));
        assertNotNull(pager);

        homeBanner.setBanners(Arrays.asList(banner(201, "新手专享"), banner(202, "基金定投")));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("新手专享", homeBanner.bannerInfos.get(0).title);
        assertEquals(202, homeBanner.bannerInfos.get(1).id);

        homeBanner.setBanners(Collections.<Banner>emptyList());
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void rebindWithoutNewerIdsShowsTheBannersAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeBanner homeBanner = new HomeBanner(activity);
        List<Banner> banners = Arrays.asList(banner(201, "新手专享"), banner(202, "基金定投"));

        HomeBannerModel_ newer = new HomeBannerModel_().setBanners(banners).setNewerIds(new int[]{7, 9});
        newer.bind(homeBanner);
        assertEquals(7, homeBanner.bannerInfos.get(0).newerId);

        // Same banners, newer ids gone: the regular banners come back, as on a full bind.
        new HomeBannerModel_().setBanners(banners).setNewerIds(null).bind(homeBanner, newer);
        assertEquals("新手专享", homeBanner.bannerInfos.get(0).title);
        assertEquals(202, homeBanner.bannerInfos.get(1).id);
    }

    private static Banner banner(int id, String name) {
        Banner banner = new Banner();
        banner.setAdvertId(id);
        banner.setAdvertName(name);
        banner.setAdvertLinkUrl("http://127.0.0.1/act/" + id);
        return banner;
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = findPager(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }
}
