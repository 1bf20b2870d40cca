package com.lanrovan.android.bbs.sdk.tipstab;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionType;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;

import java.util.List;

import rx.Observable;

/** The Q&A tab: banner, question types with a feed each, members to follow, and on the home tab the badge, sign status and ad. */
public interface BBSTipsTabContract {

    interface BBSTipsTabView {
        BBSBannerData getBanner();

        void showBanner(BBSBannerData banner);

        void showBannerLoading(boolean loading);

        List<BBSQuestionType.DataBean> getTypes();

        void setTypes(List<BBSQuestionType.DataBean> types);

        BBSQuestionType.DataBean getSelectedType();

        void setSelectedType(BBSQuestionType.DataBean type);

        BBSTipsTabFeedsData getFeeds();

        /** The feed of the selected type; showBanner says whether the banner goes above it. */
        void showFeeds(BBSTipsTabFeedsData feeds, boolean showBanner);

        void showFeedsLoading(boolean loading);

        void resetFeeds();

        void notifyFeedsChanged();

        BBSFooterHolder.FooterStatus getFooterStatus();

        void setFooterStatus(BBSFooterHolder.FooterStatus status);

        void showDarenList(List<BBSTipsTabDarenData.DataBean> darenList);

        void showDarenLoading(boolean loading);

        void showSignStatus(boolean signed);

        void showTabBadge(int count);

        void showProgress();

        void startRefreshing();

        void stopRefreshing();

        void setAdVisibility(int visibility);

        void showAd(BBSPiaoDaiData.DataBean ad, View.OnClickListener clickListener, View.OnClickListener closeListener);
    }

    interface BBSTipsTabPresent {
        void start();

        void reload();

        void refresh();

        void onStateChanged(boolean expand);

        void onTypeSelected(BBSQuestionType.DataBean type);

        Fragment getFragment();

        void refreshTips();

        void showProgress();

        void loadMoreFeeds();
    }

    interface BBSTipsTabRepository {
        Observable<BBSBannerData> getBanner(boolean pullCache);

        Observable<BBSTipsTabFeedsData> getFeeds(BBSQuestionType.DataBean type, boolean pullCache);

        Observable<BBSTipsTabFeedsData> searchFeeds(BBSQuestionType.DataBean type, String lastQuestionId);

        Observable<BBSQuestionType> getQuestionTypes(boolean pullCache);

        /** Emits once, when the requests started so far have ended: true if none failed. */
        Observable<Boolean> awaitIdle();

        Observable<List<BBSTipsTabDarenData.DataBean>> getDarenList();

        Observable<Boolean> getSignStatus(boolean pullCache);

        Observable<BBSPiaoDaiData> getPiaoDai();
    }
}
