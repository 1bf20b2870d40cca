/*
 * Full-width carousel view for the home list that shows either regular advert banners or a set of
 * newer banners, and reports page clicks to two trackers. All three constructors reach setupViews,
 * which inflates the layout, binds the ConvenientBanner and registers a page holder factory over
 * the shared bannerInfos list. setBanners and setupNewer each stop turning, rebuild that same list
 * in place, refresh the carousel and start turning again. The click handler reads the list by
 * position, so a clicked page indexes the data currently shown.
 */
package com.finance.home.presentation.view.list.models.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.jalvotra.point.PointSDK;
import com.finance.home.domain.model.Banner;
import com.finance.home.presentation.view.widget.banner.BannerImageHolder;
import com.finance.home.presentation.view.widget.banner.BannerInfo;
import com.finance.home.presentation.view.widget.banner.CBViewHolderCreator;
import com.finance.home.presentation.view.widget.banner.ConvenientBanner;
import com.sdkfinancehome.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页banner
 */

@ModelView
public class HomeBanner extends FrameLayout {
    /**
     * Assigned by ButterKnife.bind in setupViews; every other method relies on the constructor
     * having run that call first.
     */
    @BindView(R.id.vpBanner) ConvenientBanner banner;
    /**
     * One list instance is handed to the carousel by setPages and again by refreshData. It is
     * cleared and refilled rather than replaced, so the carousel and the click handler keep seeing
     * the same object.
     */
    protected ArrayList<BannerInfo> bannerInfos = new ArrayList<>();

    public HomeBanner(Context context) {
        this(context,null);
    }

    public HomeBanner(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors delegate here, so setupViews runs once whatever the entry point.
     */
    public HomeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        // Inflating with this view as root attaches the layout's children directly, which must
        // happen before bind can find vpBanner.
        inflate(getContext(), R.layout.fin_home_sdk_home_banner,this);
        ButterKnife.bind(this);
        banner.setPageIndicator(new int[]{R.drawable.fin_sdk_circle_pager_indicator,
                R.drawable.fin_sdk_circle_pager_indicator_selected});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // The holder factory and the click callback are registered together with bannerInfos; each
        // page gets a new BannerImageHolder.
        banner.setPages(new CBViewHolderCreator(){

            @Override
            public Object createHolder() {
                return newHolder();
            }

            public BannerImageHolder newHolder() {
                return new BannerImageHolder();
            }

            @Override
            public void onItemClick(int position) {
                // Returns without tracking when the list is null or empty, or when the entry at
                // position is null.
                if(bannerInfos == null || bannerInfos.isEmpty() || bannerInfos.get(position) == null) return;
                final BannerInfo bannerInfo = bannerInfos.get(position);
                // a non-zero newer id marks a banner set up through setupNewer
                if (bannerInfo.newerId != 0) {
                    // Newer banners report only their position to PointSDK and a bare event name
                    // to SkylineHelper.
                    Map<String, String> descrptions = new HashMap<>();
                    descrptions.put("position", "" + position);
                    PointSDK.trackEvent("HomeNewerBannerClick", descrptions);
                    SkylineHelper.trackEvent("finance_wcb_home_newerbanner_click");
                }else {
                    // Regular banners send the advert id and position to PointSDK, and id, image
                    // URL, jump URL and position to SkylineHelper; a click on position 2 with id
                    // 17 sends advertId "17" and position "2".
                    Map<String, String> descrptions = new HashMap<>(2);
                    descrptions.put("advertId", String.valueOf(bannerInfo.id));
                    descrptions.put("position", "" + position);
                    PointSDK.trackEvent("HomeOldBannerClick", descrptions);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("lc_banner_id", String.valueOf(bannerInfo.id));
                    map.put("lc_banner_url", bannerInfo.bannerUrl);
                    map.put("lc_jump_url", bannerInfo.jumpUrl);
                    map.put("lc_position", "" + position);
                    SkylineHelper.trackEvent("finance_wcb_home_oldbanner_click",map);
                }
            }
        },bannerInfos);
    }


    @ModelProp()
    public void setBanners(@Nullable List<Banner> banners) {
        // Null or empty input returns before anything changes, so the carousel keeps its current
        // pages and keeps turning.
        if (banners == null || banners.size() == 0) {
            return;
        }
        // Turning stops before the list is cleared and starts again only after refreshData, so it
        // does not run while the list is rebuilt.
        banner.stopTurning();
        // Regular banners use ratio 0.4, while setupNewer uses 0.6.
        banner.setAspectRatio(0.4F);
        bannerInfos.clear();
        // Each Banner maps to one BannerInfo: link to jumpUrl, image to bannerUrl, name to title,
        // advert id to id.
        for (Banner entity : banners) {
            BannerInfo bannerInfo = new BannerInfo();
            bannerInfo.jumpUrl = entity.getAdvertLinkUrl();
            bannerInfo.bannerUrl = entity.getAdvertImgUrl();
            bannerInfo.title = entity.getAdvertName();
            bannerInfo.id = entity.getAdvertId();
            bannerInfos.add(bannerInfo);
        }
        banner.refreshData(bannerInfos);
        banner.startTurning(4000L);
    }

    @ModelProp()
    public void setupNewer(@Nullable int ... newerIds){
        if (newerIds == null || newerIds.length < 1) {
            return;
        }
        banner.stopTurning();
        banner.setAspectRatio(0.6F);
        bannerInfos.clear();
        for (int i = 0; i < newerIds.length; i++) {
            BannerInfo bannerInfo = new BannerInfo();
            bannerInfo.title = "新首页banner" + i;
            bannerInfo.newerId = newerIds[i];
            bannerInfos.add(bannerInfo);
        }
        banner.refreshData(bannerInfos);
        banner.startTurning(4000L);
    }
}
