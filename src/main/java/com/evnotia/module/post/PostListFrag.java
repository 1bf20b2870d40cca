/*
 * Shows one paged list of posts whose type is read from EXTRA_KEY_POST_LIST_TYPE and passed to
 * PostListPresenter. For types the presenter says need login, a placeholder with a login button
 * replaces the list while the user is logged out. The fragment listens for the post-list refresh
 * broadcast from initListener until onDestroyView. On resume it either refreshes, if the user has
 * logged in since the last check, or restores the saved position. updateItem patches rows in
 * place, and onLoadFailure also stops the owning DiscoveryFrag's refresh.
 */
package com.evnotia.module.post;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evnotia.R;
import com.evnotia.model.PostInfo;
import com.evnotia.module.base.BaseFrag;
import com.evnotia.module.page.DiscoveryFrag;
import com.evnotia.module.post.view.PostItemView;

import java.util.Objects;

import unnamed.AppContext;
import unnamed.BroadcastHelper;
import unnamed.CallbackDispatcher;
import unnamed.ClickDispatcher;
import unnamed.DiscoveryAdapter;
import unnamed.LoginState;
import unnamed.PostRefreshReceiver;
import unnamed.PostStore;
import unnamed.PostListPresenter;

public class PostListFrag extends BaseFrag<PostListPresenter> {
    public View emptyView;
    public SmartRefreshLayout refreshLayout;
    public View loginView;
    public View placeholderContainer;
    public Button loginButton;
    public DiscoveryAdapter postAdapter;
    public DiscoveryFrag discoveryFrag;
    public RecyclerView postList;
    public final PostRefreshReceiver loginReceiver = new PostRefreshReceiver(this);
    /**
     * Login state as of construction or the last onResume, compared in onResume to detect a fresh
     * login.
     */
    public boolean wasLoggedIn;
    /**
     * Passed to presenter.restore on resume; -1 is its starting value.
     */
    public int lastPosition = -1;

    public PostListFrag() {
        wasLoggedIn = isLoggedIn();
    }

    public static boolean isLoggedIn() {
        AppContext.getInstance();
        return LoginState.instance.isLoggedIn();
    }

    @Override
    public final void setPresenter() {
        Bundle bundle = this.getArguments();
        // Throws NullPointerException if the fragment was created without arguments; DiscoveryFrag
        // supplies them in its constructor.
        Objects.requireNonNull(bundle);

        int type = bundle.getInt("EXTRA_KEY_POST_LIST_TYPE");
        presenter = new PostListPresenter(this, type);
    }

    @Override
    public final int layoutId() {
        return R.layout.discovery_frag_post_list;
    }

    @Override
    public final void injectView(View rootView) {
        postList = rootView.findViewById(R.id.rv_posts);
        placeholderContainer = rootView.findViewById(R.id.sv_placeholder_container);
        refreshLayout = rootView.findViewById(R.id.srl_refresh);
        emptyView = rootView.findViewById(R.id.v_empty_view);
        loginView = rootView.findViewById(R.id.v_login_view);
        loginButton = rootView.findViewById(R.id.btn_login);
    }

    @Override
    public final void initView() {
        // Starts in the empty state (list hidden, empty view shown, load-more off); it relies on
        // the presenter already being set.
        updateViews(false);
        postAdapter = new DiscoveryAdapter(this, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        postAdapter.setHasStableIds(true);
        postList.setAdapter(postAdapter);
    }

    @Override
    public final void initListener() {
        if (loginReceiver != null) {
            // Registered here and unregistered in onDestroyView, so the receiver lives only as
            // long as this fragment's view.
            BroadcastHelper.getInstance(activity).registerReceiver(loginReceiver, new IntentFilter("ACTION_NOTIFY_POST_LIST_REFRESH"));
        }

        refreshLayout.setOnLoadMoreListener(new CallbackDispatcher(this, 21));
        loginButton.setOnClickListener(new ClickDispatcher(this, 14));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (loginReceiver != null) {
            BroadcastHelper.getInstance(activity).unregisterReceiver(loginReceiver);
        }
        // PostStore.cache is a static field, so destroying any list's view clears it for every
        // list.
        PostStore.cache.clear();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Login may have changed while the fragment was hidden, so the placeholder is rechecked
        // when it is shown again.
        if (!hidden)
            refreshLoginView();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean lastValue = wasLoggedIn;
        wasLoggedIn = isLoggedIn();
        // Example: the user was logged out at the last check and has logged in since, so a
        // login-only list reloads; in every other case the view is updated and the last position
        // restored.
        if (this.presenter.needsLogin() && !lastValue && isLoggedIn()) {
            this.presenter.refresh();
        } else {
            this.refreshLoginView();
            this.presenter.restore(this.lastPosition);
        }
    }

    public final void refreshLoginView() {
        if (!this.presenter.needsLogin()) {
            this.placeholderContainer.setVisibility(View.GONE);
        } else {
            boolean loggedIn = isLoggedIn();
            // While logged out, the placeholder takes the place of both the list and the empty
            // view, and paging is turned off.
            if (!loggedIn) {
                this.placeholderContainer.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
                this.postList.setVisibility(View.GONE);
                refreshLayout.setEnableLoadMore(false);
            }

            this.loginView.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        }
    }

    public final void updateItem(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) postList.getLayoutManager();
        if (layoutManager != null) {
            // A row that is off screen has no view, so it is marked changed and rebinds when
            // shown; a visible row has only its follow state, like icon and counts updated, which
            // assumes rows are PostItemView.
            PostItemView postItem = (PostItemView) layoutManager.findViewByPosition(position);
            if (postItem == null) {
                postAdapter.notifyItemChanged(position);
            } else {
                PostInfo postInfo = (PostInfo) postAdapter.getData().get(position);
                postItem.updateAttentionVisibility(postInfo.isHasConcerns(), postInfo.isSelfPost());
                postItem.updatePraiseIcon(postInfo.isLikedStatus());
                postItem.viewCountView.setText(Integer.toString(postInfo.getViews()));
                postItem.praiseCountView.setText(Integer.toString(postInfo.getLikes()));
                postItem.shareCountView.setText(Integer.toString(postInfo.getShares()));
                postItem.commentCountView.setText(Integer.toString(postInfo.getReplies()));
            }
        }
    }

    public final void updateViews(boolean hasContent) {
        boolean showPlaceholder = this.presenter.needsLogin();
        if (showPlaceholder) {
            // For lists that need login, the placeholder is shown only when there is nothing to
            // list.
            placeholderContainer.setVisibility(hasContent ? View.GONE : View.VISIBLE);
        } else {
            placeholderContainer.setVisibility(View.GONE);
        }

        postList.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(hasContent ? View.GONE : View.VISIBLE);
        refreshLayout.setEnableLoadMore(hasContent);
        // Runs last so that a logged-out state overrides the list and empty-view visibility set
        // just above.
        refreshLoginView();
    }

    public final void onLoadFailure() {
        // Load-more belongs to this list, while pull-to-refresh lives in DiscoveryFrag's layout,
        // so both are stopped; without an owning DiscoveryFrag only load-more is finished.
        this.refreshLayout.finishLoadMore(false);
        DiscoveryFrag discovery = discoveryFrag;
        if (discovery != null) {
            discovery.refreshLayout.finishRefresh(0, false, null);
            discovery.refreshLayout.finishLoadMore(false);
        }
    }
}
