/*
 * Shows a full-width row holding a carousel of banner images. The layout is inflated and the
 * carousel is configured once, at construction. After that, setBanners turns each domain Banner
 * into a BannerInfo and restarts auto-scrolling. One bannerInfos list is shared by the page-change
 * callback, the carousel's pages and setBanners, which clears and refills it in place. When a page
 * becomes current, the callback looks up that page's entry and reports its event code.
 */
package com.finance.home.presentation.view.list.models.newerBanner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.finance.home.presentation.view.widget.banner.HomeMarketConvenientBanner;
import com.sdkfinancehome.R;
import com.lanrovan.android.finance.domain.model.Banner;
import com.lanrovan.android.finance.presentation.view.widget.banner.BannerImageHolder;
import com.lanrovan.android.finance.presentation.view.widget.banner.BannerInfo;
import com.lanrovan.android.finance.presentation.view.widget.banner.CBViewHolderCreator;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

import java.util.ArrayList;
import java.util.List;

@ModelView
public class MarketNewerBanner extends LinearLayout {
    /**
     * ButterKnife.bind in initViews fills this field, so it stays null until inflation has run,
     * and no banner call can come earlier.
     */
    @BindView(com.lanrovan.android.finance.R.id.banners)
    HomeMarketConvenientBanner banner;

    protected ArrayList<BannerInfo> bannerInfos = new ArrayList<>();

    public MarketNewerBanner(Context context) {
        this(context, null);
    }

    public MarketNewerBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketNewerBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this view as root must come before ButterKnife.bind, because the binding
        // looks up the banners view among the inflated children.
        inflate(getContext(), R.layout.fin_home_sdk_market_newer_banners, this);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        banner.setPointDrawables(new int[]{R.drawable.fin_sdk_circle_pager_indicator_red_unselected, R.drawable.fin_sdk_circle_pager_indicator_red_selected});
        banner.setIndicatorAlign(HomeMarketConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return createBannerImageHolder();
            }
            public BannerImageHolder createBannerImageHolder() {
                return new BannerImageHolder();
            }

            // Reports the event code of the banner page that became current
            @Override
            public void onPoint(int index) {
                // Returns without tracking when there is no data, so page changes before the first
                // setBanners produce no event.
                if (bannerInfos == null || bannerInfos.isEmpty() || bannerInfos.get(index) == null) {
                    return;
                }
                BannerInfo info = bannerInfos.get(index);
                if (info == null) {
                    return;
                }
                // Banners with no event code are still shown but are not tracked.
                if (TextUtils.isEmpty(info.eventCode)) {
                    return;
                }
                SkylineHelper.trackEvent(info.eventCode);
            }

        }, bannerInfos);
    }

    @ModelProp
    public void setBanners(@Nullable List<Banner> updateData) {
        // A null or empty list hides the carousel and returns early, leaving the previous entries
        // and any running scroll as they were.
        if (updateData == null || updateData.size() == 0) {
            banner.setVisibility(GONE);
            return;
        }
        banner.setVisibility(VISIBLE);
        // Scrolling is stopped before the aspect ratio and list are reset, and it is restarted
        // only after updateData2 has the new entries.
        banner.stopTurning();
        banner.setAspectRatio(0.25373134f);
        // Clearing in place keeps the same instance that was given to setPages, so onPoint reads
        // the new entries. For example, three banners give indices 0 to 2 in input order.
        bannerInfos.clear();
        for (Banner b : updateData) {
            BannerInfo info = new BannerInfo();
            info.path = b.getUrl();
            info.imgPath = b.getImg();
            info.eventCode = b.getEventCode();
            bannerInfos.add(info);
        }
        banner.updateData2(bannerInfos);
        // Auto-scroll interval in milliseconds
        banner.startTurning(4000L);
    }
}
