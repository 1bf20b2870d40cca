/*
 * Declares the contract between the discovery screen and its presenter. The presenter loads
 * discovery items and article pages and pushes them to the view. IndexParam carries the positions
 * and counts of each item kind found during one discovery load, and the presenter hands it to the
 * view when that load ends.
 */
package com.quarevan.financial.discovery.presentation;

import android.app.Activity;

import com.quarevan.financial.discovery.presentation.viewmodel.ArticleVM;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

/**
 * @description: contract view and presenter for discovery
 */
public interface ContractDiscovery {

    /**
     * Positions are list indexes counted during a load, and counts are tallies of each kind. A
     * position of -1 means no item of that kind has been seen yet.
     */
    class IndexParam {
        public int articleSetPosition = -1;
        public int funcEntrancePosition = -1;
        public int articlePosition = -1;
        public int funcEntranceCount = 0;
        public int articleCount = 0;

        /**
         * The presenter calls this before each discovery load, so values never carry over from an
         * earlier load.
         */
        public void reset(){
            articleSetPosition = -1;
            funcEntrancePosition = -1;
            articlePosition = -1;
            funcEntranceCount = 0;
            articleCount = 0;
        }
    }

    interface View<T extends ViewModel> {
        void showItem(ViewModel vm);

        void showItems(List<ViewModel> viewModels);

        void showWxBindStatus(boolean bind);

        void showLoading(boolean isLoadMore);

        void showMessage(String errorMessage);

        Activity getActivity();

        void onTagSelected(int category, String tagName);

        void showArticles(List<ArticleVM> articles, boolean isLoadMore);

        void showIndexParam(IndexParam indexParam);
    }

    interface Presenter {
        void loadDiscovery();

        void loadArticles(String channelName, int pageCount, boolean loadMore);

        void refresh();

        void destroy();
    }
}
