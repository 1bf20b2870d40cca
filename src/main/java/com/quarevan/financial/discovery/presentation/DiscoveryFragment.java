/*
 * Discovery screen that shows a tag bar and article items in a two-column RecyclerView and acts as
 * the view side of a DiscoveryPresenter. onCreateView builds the adapter, registers four item
 * delegates, then starts the presenter and asks it for the discovery content. The presenter
 * answers through showItem, showItems, showArticles and showMessage. The chosen tag lives in the
 * static fields ArticleSetVM.title and moduleCount, which the tag callback writes and the
 * end-of-list listener reads, so paging loads more of whatever tag was last stored there. The
 * lifecycle overrides only call super and report the event to the analytics helper.
 */
package com.quarevan.financial.discovery.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.quarevan.financial.discovery.presentation.adapter.ArticleItemAdapterDelegate;
import com.quarevan.financial.discovery.presentation.adapter.ArticleSetAdapterDelegate;
import com.quarevan.financial.discovery.presentation.adapter.ErrorAdapterDelegate;
import com.quarevan.financial.discovery.presentation.adapter.LoadmoreAdapterDelegate;
import com.quarevan.financial.discovery.presentation.viewmodel.ArticleSetVM;
import com.quarevan.financial.discovery.presentation.viewmodel.ArticleVM;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends Fragment implements ContractDiscovery.View<ViewModel> {

    /** The horizontal offset of the article tag bar, kept for every tag bar the list shows. */
    public static int tagScrollX;

    /**
     * Created anew in each onCreateView. The span lookup reads this field, and so do the presenter
     * callbacks.
     */
    private MultiTypeAdapter<ViewModel> adapter;
    /**
     * Created after the adapter in onCreateView and destroyed in onDestroyView, so each view gets
     * its own presenter.
     */
    private DiscoveryPresenter presenter;

    /**
     * The list: the module tag bar (article set), then the selected module's articles, two spans
     * wide. Reaching the end of the list loads the module's next page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new MultiTypeAdapter<>();
        RecyclerView list = new RecyclerView(inflater.getContext());
        // Two spans per row. Each item's width comes from adapter.getSpanSize, so an item that
        // returns 2 fills a row and one that returns 1 takes half of it.
        GridLayoutManager layoutManager = new GridLayoutManagerWithSmoothScroller(inflater.getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        list.setLayoutManager(layoutManager);
        adapter.pushAdapterDelegate(new ArticleSetAdapterDelegate(this));
        adapter.pushAdapterDelegate(new ArticleItemAdapterDelegate(this));
        adapter.pushAdapterDelegate(new ErrorAdapterDelegate(getActivity()));
        adapter.pushAdapterDelegate(new LoadmoreAdapterDelegate(getActivity()));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires only when a scroll has settled and the list cannot move further down, that
                // is, when the user has reached the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    // Asks for 10 more items for the stored tag with isLoadMore set to true, so
                    // showArticles appends them instead of replacing the old ones.
                    presenter.loadArticles(ArticleSetVM.title, 10, true);
                }
            }
        });
        // Built only after the adapter and its delegates exist, because loadDiscovery can lead to
        // calls into showItem or showItems.
        presenter = new DiscoveryPresenter(this);
        presenter.loadDiscovery();
        return list;
    }

    @Override
    public void onDestroyView() {
        // Tears down the presenter created in onCreateView; a new one is made if the view is
        // created again.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void showItem(ViewModel vm) {
        // Adds a single view model through insertItem, whereas showItems swaps the whole list.
        adapter.insertItem(vm);
    }

    @Override
    public void showItems(List<ViewModel> viewModels) {
        adapter.setItems(viewModels);
    }

    @Override
    public void showWxBindStatus(boolean bind) {
    }

    @Override
    public void showLoading(boolean isLoadMore) {
    }

    /** The last update time of the list. */
    @Override
    public void showMessage(String errorMessage) {
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    /** A tag picks the module whose articles the list shows; its first page replaces the old one. */
    @Override
    public void onTagSelected(int category, String tagName) {
        // Stored statically so that the scroll listener's load-more call pages through this same
        // tag.
        ArticleSetVM.moduleCount = category;
        ArticleSetVM.title = tagName;
        // With isLoadMore false, showArticles drops the current articles before adding this first
        // page.
        presenter.loadArticles(tagName, 10, false);
    }

    @Override
    public void showArticles(List<ArticleVM> articles, boolean isLoadMore) {
        // Rebuilds the list. Items that are not ArticleVM are always kept in order, while old
        // ArticleVM items are kept only when appending. For example, items [set, a1, a2] with the
        // page [a3] give [set, a1, a2, a3] for load-more and [set, a3] for a tag change.
        List<ViewModel> items = new ArrayList<>();
        for (ViewModel vm : adapter.getItems()) {
            if (isLoadMore || !(vm instanceof ArticleVM)) {
                items.add(vm);
            }
        }
        items.addAll(articles);
        adapter.setItems(items);
    }

    @Override
    public void showIndexParam(ContractDiscovery.IndexParam indexParam) {
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports the hidden change to the analytics helper after the framework handles it, as the
        // other instrumented overrides below do for their events.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
