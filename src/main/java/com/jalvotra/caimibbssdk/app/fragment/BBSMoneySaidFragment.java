/*
 * Shows a paged list of feeds in a RecyclerView, choosing the remote call from the "page_type"
 * argument. Page 1 replaces the list; each later page is added to it and sends back the pageCursor
 * that the server returned last. When scrolling stops on the last item and the progress bar is
 * gone, the next page is requested; the progress bar's visibility works as the lock that stops a
 * second request. Each scroll event is passed to an OnScrollTopListener, looked up on the target
 * fragment, then the parent fragments, then the activity.
 */
package com.jalvotra.caimibbssdk.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.app.BBSApplication;
import com.jalvotra.caimibbssdk.app.adapter.BBSMoneySaidAdapter;
import com.jalvotra.caimibbssdk.data.BBSRequestParams;
import com.jalvotra.caimibbssdk.data.BBSViewFeed;
import com.jalvotra.caimibbssdk.data.WeiboList;
import com.jalvotra.caimibbssdk.network.BBSNetError;
import com.jalvotra.caimibbssdk.network.BBSRemoteClient;
import com.jalvotra.caimibbssdk.utils.BBSUIHelper;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

public class BBSMoneySaidFragment extends Fragment {
	
	/**
	 * Looked up again on every scroll event by getScrollTopListener, so the receiver can change
	 * between events.
	 */
	public interface OnScrollTopListener {
		public void onScrollTop(RecyclerView parent, int x, int y);
	}

	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	protected BBSMoneySaidAdapter adapter;
	protected ArrayList<BBSViewFeed> feeds;
	/**
	 * Created in onCreate, stopped in onDestroy, and handed to the adapter when the view is built.
	 */
	private RequestQueue requestQueue;
	View rootView = null;
	/**
	 * Page number that the next scroll-triggered load asks for. reload sets it back to 2 because
	 * page 1 is the initial load; after loadPage(2) it becomes 3.
	 */
	int nextPage = 2;
	/**
	 * Holds the server's firstPageRequestTime, sent with every page after 1 and replaced by each
	 * successful response.
	 */
	String pageCursor = "";
	/**
	 * Written in onScrolled and read in onScrollStateChanged to tell whether the last item is on
	 * screen.
	 */
	int lastVisiblePosition = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built before onCreateView so that the adapter can be given it.
		requestQueue = Volley.newRequestQueue(getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
	}

	/**
	 * target 1 asks for the first page with no cursor and replaces the list; any other target adds
	 * the cursor and appends. Needs arguments that hold "page_type".
	 */
	private void loadPage(int target) {
		int pageType = getArguments().getInt("page_type");
		// page_type 5 sends only paging parameters to fetchWeiboList; any other value also sends
		// the "code" and "mc" arguments to fetchWeiboListByUid.
		if (pageType == 5) {
			if (target == 1) {
				BBSRequestParams brp = new BBSRequestParams();
				brp.put("pullPage", "" + 1);
				BBSRemoteClient.getInstance(getActivity()).fetchWeiboList(brp, new Response.Listener<WeiboList>() {

					@Override
					public void onResponse(WeiboList response) {
						updateList(response);
					}

					// for load the first page
					public void updateList(final WeiboList weiboList) {
						pageCursor = weiboList.getFirstPageRequestTime();
						feeds.clear();
						// An empty first page hides the list and shows the placeholder, whose text
						// depends on login state.
						if (weiboList.getFeeds().size() == 0) {
							showNoData();
						} else {
							rootView.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
							rootView.findViewById(R.id.rlNoData).setVisibility(View.GONE);
							feeds.addAll(weiboList.getFeeds());
							adapter.notifyDataSetChanged();
						}
					}
				}, new WacErrorListener() {

					@Override
					public void onErrorResponse(WacError error) {
						BBSNetError.showError(getActivity(), error);
					}
				});
			} else {
				BBSRequestParams brp = new BBSRequestParams();
				brp.put("pullPage", "" + target);
				brp.put("firstPageRequestTime", pageCursor);
				BBSRemoteClient.getInstance(getActivity()).fetchWeiboList(brp, new Response.Listener<WeiboList>() {

					@Override
					public void onResponse(WeiboList response) {
						appendList(response);
					}

					// for load the second page and more
					public void appendList(final WeiboList weiboList) {
						pageCursor = weiboList.getFirstPageRequestTime();
						// An empty later page keeps the list and shows a toast. The progress bar
						// is hidden in both branches, which lets the scroll loader fire again.
						if (weiboList.getFeeds().size() == 0) {
							// The response can arrive after the fragment has detached; this check
							// guards only the toast.
							if (getActivity() != null) {
								BBSUIHelper.showToast(getActivity(), getResources().getString(R.string.bbs_IsLastOne));
							}
						} else {
							rootView.findViewById(R.id.rlNoData).setVisibility(View.GONE);
							feeds.addAll(weiboList.getFeeds());
						}
						rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					}
				}, new WacErrorListener() {

					@Override
					public void onErrorResponse(WacError error) {
						// nextPage was already raised when the request was sent, so a failed page
						// 3 leaves nextPage at 4 and the next trigger asks for page 4.
						BBSNetError.showError(getActivity(), error);
						rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					}
				});

			}
		} else {
			String type = getArguments().getString("code");
			String userType = getArguments().getString("mc");
			if (target == 1) {
				BBSRequestParams brp = new BBSRequestParams();
				brp.put("code", type);
				brp.put("mc", userType);
				// -1 sends no "type" parameter; any other value is sent as text, so pageType 2
				// becomes "type"="2".
				if (pageType != -1) {
					brp.put("type", "" + pageType);
				}

				brp.put("pullPage", "" + target);

				BBSRemoteClient.getInstance(getActivity()).fetchWeiboListByUid(brp, new Response.Listener<WeiboList>() {

					@Override
					public void onResponse(WeiboList response) {
						replaceList(response);
					}

					// for load the first page
					public void replaceList(final WeiboList weiboList) {
						// Unlike the page_type 5 path, an empty first page here still shows the
						// list, now empty, and never calls showNoData.
						pageCursor = weiboList.getFirstPageRequestTime();
						feeds.clear();
						feeds.addAll(weiboList.getFeeds());
						rootView.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
						adapter.notifyDataSetChanged();
					}
				}, new WacErrorListener() {

					@Override
					public void onErrorResponse(WacError error) {
						BBSNetError.showError(getActivity(), error);
					}
				});
			} else {
				BBSRequestParams brp = new BBSRequestParams();
				brp.put("code", type);
				brp.put("mc", userType);
				if (pageType != -1) {
					brp.put("type", "" + pageType);
				}

				brp.put("pullPage", "" + target);
				brp.put("firstPageRequestTime", pageCursor);

				BBSRemoteClient.getInstance(getActivity()).fetchWeiboListByUid(brp, new Response.Listener<WeiboList>() {

					@Override
					public void onResponse(WeiboList response) {
						appendPage(response);
					}

					// for load the second page and more
					public void appendPage(final WeiboList weiboList) {
						pageCursor = weiboList.getFirstPageRequestTime();
						if (weiboList.getFeeds().size() == 0) {
							if (getActivity() != null) {
								BBSUIHelper.showToast(getActivity(), getResources().getString(R.string.bbs_IsLastOne));
							}
						} else {
							feeds.addAll(weiboList.getFeeds());
						}
						rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					}
				}, new WacErrorListener() {

					@Override
					public void onErrorResponse(WacError error) {
						BBSNetError.showError(getActivity(), error);
						rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					}
				});
			}
		}

		// A first page hides the spinner once queued; a later page hides it when its answer arrives.
		if (target == 1 && rootView != null && rootView.findViewById(R.id.progressBar) != null) {
			rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no container, nothing is inflated and no request is made.
		if (container == null) {
			return null;
		}

		// The request may start before the view exists. Its handlers use rootView, feeds and adapter,
		// which are assigned further down in this same call. Paging starts again from the second page.
		reload();

		// The view is built only once; later calls reuse rootView and only reload.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.bbs_recycle_view, null);
			recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
			rootView.findViewById(R.id.rlNoData).setVisibility(View.GONE);
			layoutManager = new LinearLayoutManager(getActivity());

			recyclerView.setLayoutManager(layoutManager);
			feeds = new ArrayList<BBSViewFeed>();
			adapter = new BBSMoneySaidAdapter(getActivity(), feeds, requestQueue);
			adapter.setPraiseClickListener(new BBSMoneySaidAdapter.OnPraiseClick() {

				@Override
				public void onPraiseChanged(String fid, boolean isPraise) {
					// The like request passes false and has no success listener. On failure,
					// reload fetches page 1 again so the list matches the server, and then the
					// error is shown.
					BBSRemoteClient.getInstance(getActivity()).likeThreadOrWeibo(fid, false, null,
							new WacErrorListener() {

								@Override
								public void onErrorResponse(WacError error) {
									reload();
									BBSNetError.showError(getActivity(), error);
								}
							});
				}
			});
			recyclerView.setAdapter(adapter);
			recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

					super.onScrolled(recyclerView, dx, dy);
					OnScrollTopListener listener = getScrollTopListener();
					// The cast holds because layoutManager is always given a LinearLayoutManager
					// above.
					lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
					if (listener != null) {
						listener.onScrollTop(recyclerView, dx, dy);
					}
				}
				
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
					if (newState == RecyclerView.SCROLL_STATE_IDLE) {
						// Fires only when scrolling has stopped and the last item is visible: with
						// 20 items, position 19 gives 19 + 1 == 20. Making the progress bar
						// visible before the call blocks repeat triggers until a response hides it
						// again.
						if (lastVisiblePosition + 1 == adapter.getItemCount()
								&& rootView.findViewById(R.id.progressBar).getVisibility() == View.GONE) {
							rootView.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
							loadPage(nextPage);
							// Raised as soon as the request is queued, not when it succeeds.
							nextPage++;
						}
					}
				}
			});
		}

		return rootView;
	}

	// 重新加载
	public void reload() {
		// Paging restarts so that the next scroll-triggered load asks for page 2.
		nextPage = 2;
		loadPage(1);
	}

	/**
	 * Needs rootView to be set; it is called only from the first-page handler.
	 */
	final void showNoData() {
		rootView.findViewById(R.id.recyclerView).setVisibility(View.GONE);
		// Logged-in users see the no-data text with the login button hidden; other users see the
		// need-login text and a visible login button.
		if (BBSApplication.isLoggedIn()) {
			rootView.findViewById(R.id.rlNoData).setVisibility(View.VISIBLE);
			((TextView) rootView.findViewById(R.id.tvText)).setText(R.string.bbs_WeiboNoData);
			Button btLogin = (Button) rootView.findViewById(R.id.btLogin);
			btLogin.setVisibility(View.GONE);
		} else {
			rootView.findViewById(R.id.rlNoData).setVisibility(View.VISIBLE);
			((TextView) rootView.findViewById(R.id.tvText)).setText(R.string.bbs_NeedLoginToSeeWeibo);
			Button btLogin = (Button) rootView.findViewById(R.id.btLogin);
			btLogin.setVisibility(View.VISIBLE);
			btLogin.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens the login link and sets the shared BBSNetError.loginExpired flag.
					JumpLink.jump(getActivity(), "lanrovan://login", null);
					BBSNetError.loginExpired = true;
				}
			});
		}
	}

	// 查找列表滑动状态回调
	protected OnScrollTopListener getScrollTopListener() {
		// The target fragment is checked first, then the nearest parent fragment that implements
		// the interface, then the activity; null if none of them does.
		Fragment target = getTargetFragment();

		if ((target != null) && (target instanceof OnScrollTopListener)) {
			return (OnScrollTopListener) target;
		}

		OnScrollTopListener parent = findScrollTopListener(getParentFragment());

		if (parent != null) {
			return parent;
		}

		FragmentActivity activity = getActivity();

		if ((activity != null) && (activity instanceof OnScrollTopListener)) {
			return (OnScrollTopListener) activity;
		}

		return null;
	}

	/**
	 * Walks up the parent chain one fragment at a time until it finds an implementer or runs out
	 * of parents.
	 */
	private OnScrollTopListener findScrollTopListener(Fragment fragment) {
		if (fragment == null) {
			return null;
		}

		if (fragment instanceof OnScrollTopListener) {
			return (OnScrollTopListener) fragment;
		}

		return findScrollTopListener(fragment.getParentFragment());
	}
}
