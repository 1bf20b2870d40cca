package com.lanrovan.android.bbs.sdk.jz.hometab;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanrovan.android.bbs.lib.profession.base.BBSBasePresenter;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseView;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSJzTypeVO;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;

import java.util.List;

import rx.Observable;

/** The bookkeeping ("jz") home tab: search, banner, buttons, group types with a feed each, ad strip. */
public interface BBSHomeTabContract {

    interface BBSTipsTabView extends BBSBaseView {
        View createView();

        void refreshAdapter();

        void scrollToTop();

        void showPiaodai(BBSPiaoDaiData.DataBean data, View.OnClickListener imageClickListener,
                View.OnClickListener closeClickListener);

        void setPiaodaiVisibility(int visibility);

        BBSBannerData getBannerData();

        void setBannerData(BBSBannerData data);

        void setBannerVisible(boolean visible);

        BBSHomeTabFeedsData getFeedsData();

        /** create: the feed starts anew (first page) rather than growing. */
        void setFeedsData(BBSHomeTabFeedsData data, boolean create);

        void setFeedsLoading(boolean visible);

        void setDarenList(List<BBSTipsTabDarenData.DataBean> data);

        void setFeedsEnd(boolean visible);

        void setTopic(BBSTopic topic);

        BBSTopic getTopic();

        void setTopicLoading(boolean visible);

        void setFeedsTips(BBSHomeTabFeedsTipsData tips);

        void setFeedsTipsVisible(boolean visible);

        void setFooterStatus(BBSFooterHolder.FooterStatus status);

        BBSFooterHolder.FooterStatus getFooterStatus();

        void showRefreshing();

        void hideRefreshing();

        void setJzTypes(List<BBSJzTypeVO.DataBean> types);

        void setSelectedType(BBSJzTypeVO.DataBean selectedType);

        BBSJzTypeVO.DataBean getSelectedType();

        List<BBSJzTypeVO.DataBean> getJzTypes();

        void scrollToTypeBar();

        void selectButton(int position);

        void setButtonVisible(boolean visible);

        void setButtonLoading(boolean visible);

        void setButtonEnabled(boolean enabled);

        void openNeutronPage();

        void resetTypeHolder();
    }

    interface BBSTipsTabPresent extends BBSBasePresenter {
        Fragment getFragment();

        void start();

        void refresh();

        void loadMore();

        void selectTab(BBSJzTypeVO.DataBean type);
    }

    interface BBSTipsTabRepository {
        Observable<BBSBannerData> getBanner(boolean fromCache);

        Observable<BBSHomeTabFeedsData> getFeeds(BBSJzTypeVO.DataBean selectedType, long beforeId, boolean fromCache);

        Observable<BBSJzTypeVO> getJzTypes(boolean fromCache);

        /** Emits once, when the requests started so far have ended: true if none failed. */
        Observable<Boolean> watchLoadingFinished();

        Observable<List<BBSTipsTabDarenData.DataBean>> getDarenList();

        Observable<Boolean> getSavedFlag(boolean fromCache);

        Observable<BBSPiaoDaiData> getPiaodai();

        Observable<BBSTopic> getTopic(boolean fromCache);

        Observable<BBSHomeTabFeedsTipsData> getFeedsTips(boolean fromCache);
    }
}
