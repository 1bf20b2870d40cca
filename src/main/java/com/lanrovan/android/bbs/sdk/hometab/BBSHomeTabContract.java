package com.lanrovan.android.bbs.sdk.hometab;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lanrovan.android.bbs.lib.profession.base.BBSBasePresenter;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseView;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabTagData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;

import rx.Observable;

/** The forum home tab: sign-in and search bar, topic, tags, feeds with tips, ad strip. */
interface BBSHomeTabContract {

    interface BBSHomeTabView extends BBSBaseView {
        View createView();

        void showAd(BBSPiaoDaiData.DataBean ad, View.OnClickListener adClickListener, View.OnClickListener closeClickListener);

        void setAdVisibility(int visibility);

        void scrollToTop();

        void setSignStatus(boolean signed);

        void setTopic(BBSTopic topic);

        BBSTopic getTopic();

        void setTopicLoading(boolean loading);

        void setTags(BBSHomeTabTagData tags);

        BBSHomeTabTagData getTags();

        void setTagsLoading(boolean loading);

        void setFeeds(BBSHomeTabFeedsData feeds);

        BBSHomeTabFeedsData getFeeds();

        void setFeedsLoading(boolean loading);

        void showRefreshing();

        void hideRefreshing();

        void setFooterStatus(BBSFooterHolder.FooterStatus status);

        BBSFooterHolder.FooterStatus getFooterStatus();

        void notifyDataChanged();

        void setFeedsTips(BBSHomeTabFeedsTipsData feedsTips);

        void setFeedsTipsEnabled(boolean enabled);

        void showUpdateTips(int count);

        void setButtonMode(int mode);

        void setSdkModeVisible(boolean visible);

        void setSdkModeSelected(boolean selected);

        void refreshProtocolVisibility(boolean refreshWhenAgree);

        void stopPostAnimation();
    }

    interface BBSHomeTabPresenter extends BBSBasePresenter {
        Activity getActivity();

        Bundle getArguments();

        void refresh();

        void loadMore();

        void onSearchClick();

        void onSignClick();

        void onProtocolAgreed();
    }

    interface BBSHomeTabRepository {
        Observable<Boolean> loadSignStatus(boolean useCache);

        Observable<BBSTopic> loadTopic(boolean useCache);

        Observable<BBSHomeTabTagData> loadTags(boolean useCache);

        Observable<BBSHomeTabFeedsTipsData> loadFeedsTips(boolean useCache);

        Observable<BBSHomeTabFeedsData> loadFeeds(boolean useCache);

        Observable<BBSHomeTabFeedsData> loadMoreFeeds(long lastId);

        /** Emits once, when every request started so far has ended: true if none failed. */
        Observable<Boolean> waitForRequests();

        Observable<BBSPiaoDaiData> loadPiaoDaiAd();
    }
}
