/*
 * Contract between the home screen presenters and the view that draws them. Presenters push each
 * section's data through a show method; some methods wrap the data in ModelWithUser, and some pair
 * it with a ViewError. The title and refreshComplete calls drive the title bar and the
 * pull-to-refresh state. getHostActivity exposes the hosting Activity.
 */
package com.finance.home.presentation.view;

import android.app.Activity;

import com.finance.home.domain.model.Announce;
import com.finance.home.domain.model.Banner;
import com.finance.home.domain.model.Classify;
import com.finance.home.domain.model.HeadNewerIMG;
import com.finance.home.domain.model.Headline;
import com.finance.home.domain.model.HomeBottom;
import com.finance.home.domain.model.HomeFunc;
import com.finance.home.domain.model.MarketBanner;
import com.finance.home.domain.model.MarketInfo;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.domain.model.NewerEntrance;
import com.finance.home.domain.model.User;

import java.util.List;

public interface HomeView {

    /**
     * visibility chooses the newer title over the old one; isPreLoad sets the message visibility
     * on both, as Home2Fragment applies it.
     */
    void setTitleVisibility(boolean visibility, boolean isPreLoad);

    void setTitleLoading(boolean isLoading);

    void refreshComplete();

    /**
     * Home2Fragment ignores the user here and uses the call to start the refresh presenter.
     */
    void showUser(User user);

    /**
     * In Home2Fragment this also starts loading most sections before sending the entry events.
     */
    void trackHomeEntry(User user);

    void showP2P(ModelWithUser<List<Classify>> classifies, ViewError errorType);

    void showFundProducts(List<Classify> classifies);

    /**
     * Takes the Classify type from the finance domain package, written in full because the
     * imported Classify is a different type.
     */
    void showClassifies(List<com.lanrovan.android.finance.domain.model.Classify> classifies, ViewError viewError);

    void showFuncs(ModelWithUser<List<HomeFunc>> data);

    void showAnnounce(Announce announce);

    void showMarketInfo(MarketInfo marketInfo);

    void showMarketBanners(ModelWithUser<List<MarketBanner>> marketBanners);

    void showHeadNewerImg(ModelWithUser<HeadNewerIMG> headImgs);

    void showHeadline(Headline headline);

    void showEntrance(Headline.Entrance entrance);

    void showBanners(List<Banner> banners);

    void showNewerEntrance(ModelWithUser<NewerEntrance> newerEntrance);

    void showBottom(ModelWithUser<HomeBottom> bottom);

    Activity getHostActivity();

}
