/*
 * Screen for choosing users to mention. On creation it fetches a recent-mention list, derives
 * tabMode from the tab types in that list, and shows either the two-page pager, a single filtered
 * list, or nothing. The search field overrides that view: typing switches to the empty mode, and
 * submitting sends a keyword search whose results fill the search list. tabMode, lastAtList and
 * searchResultList are shared by the network callbacks and the text watcher, so clearing the field
 * redraws whatever mode the last fetch produced.
 */
package com.jalvotra.caimibbssdk.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.app.adapter.BBSAtChoiceAdapter;
import com.jalvotra.caimibbssdk.app.adapter.BBSMyChoiceAdapter;
import com.jalvotra.caimibbssdk.app.adapter.BBSSearchAdapter;
import com.jalvotra.caimibbssdk.app.fragment.MyChoiceFragment;
import com.jalvotra.caimibbssdk.base.BBSBaseActivity;
import com.jalvotra.caimibbssdk.data.BBSLastAtData;
import com.jalvotra.caimibbssdk.data.BBSRequestParams;
import com.jalvotra.caimibbssdk.data.BBSSearchAtData;
import com.jalvotra.caimibbssdk.data.LastDataList;
import com.jalvotra.caimibbssdk.data.SearchDataList;
import com.jalvotra.caimibbssdk.network.BBSNetError;
import com.jalvotra.caimibbssdk.network.BBSRemoteClient;
import com.jalvotra.caimibbssdk.utils.BBSUIHelper;
import com.jalvotra.caimibbssdk.widget.BBSTabPageIndicator;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * @ 选择页面
 *
 */
public class BBSAtActivity extends BBSBaseActivity {

	public static String atNameKey = "bbs_at_name";

	private RequestQueue requestQueue;

	// 我的选择 || 用户 ViewPager
	private ViewPager viewPager;
	private MyChoiceFragment myChoiceFragment;
	private MyChoiceFragment userFragment;
	private SparseArray<Fragment> fragments = new SparseArray<Fragment>();
	private BBSAtChoiceAdapter choiceAdapter;
	private String[] tabTitles = new String[2];

	private RecyclerView atUserRecyclerView;
	private BBSMyChoiceAdapter myChoiceAdapter;
	private RecyclerView searchRecyclerView; // 搜索 list
	private BBSSearchAdapter searchAdapter;

	// -1: 无 tab; 1: 用户; 3: 两个 tab 同时显示; 4: 我的选择
	int tabMode = -1;

	// 本地数据 ，仅在初始时从服务器请求一次
	ArrayList<BBSLastAtData> lastAtList = new ArrayList<BBSLastAtData>();

	// 搜索结果
	ArrayList<BBSSearchAtData> searchResultList = new ArrayList<BBSSearchAtData>();

	// 搜索部分的views
	EditText searchEditText;
	TextView searchButton;
	ImageView cleanButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbs_at_choice);

		requestQueue = Volley.newRequestQueue(this);

		initViews();

		// Fragments, titles and the pager adapter are built on every creation. Index 0 is "my
		// choice" and index 1 is "user", matching tabTitles.
		myChoiceFragment = new MyChoiceFragment();
		userFragment = new MyChoiceFragment();
		fragments.put(0, myChoiceFragment);
		fragments.put(1, userFragment);

		tabTitles[0] = getResources()
				.getString(R.string.bbs_myChoice);
		tabTitles[1] = getResources()
				.getString(R.string.bbs_user);

		// The adapter receives the same lastAtList instance that loadLastAtList later clears and
		// refills in place.
		choiceAdapter = new BBSAtChoiceAdapter(getSupportFragmentManager(),
				fragments, tabTitles, lastAtList);
		viewPager.setAdapter(choiceAdapter);

		BBSTabPageIndicator tabPageIndicator = (BBSTabPageIndicator) findViewById(R.id.indicator);
		tabPageIndicator.setViewPager(viewPager);

		// Called last, after the views and the pager adapter exist, because its callback calls
		// showMode, which touches those views.
		loadLastAtList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in onCreate and handed to the list adapters.
		requestQueue.stop();
	}

	private void initViews() {
		initTitleBar();
		initSearchViews();

		viewPager = (ViewPager) findViewById(R.id.vPager);

		atUserRecyclerView = (RecyclerView) findViewById(R.id.atUserRecyclerView);
		searchRecyclerView = (RecyclerView) findViewById(R.id.searchRecyclerView);

		// Each list gets its own vertical LinearLayoutManager; showUserTab and showMyChoiceTab
		// later replace the one on atUserRecyclerView.
		LinearLayoutManager searchLayoutManager = new LinearLayoutManager(this);
		searchRecyclerView.setLayoutManager(searchLayoutManager);
		LinearLayoutManager atUserLayoutManager = new LinearLayoutManager(this);
		atUserRecyclerView.setLayoutManager(atUserLayoutManager);
	}

	private void searchUsers(String s) {
        try {
            // Non-ASCII keywords are percent-encoded as UTF-8; if encoding throws, the raw text is
            // sent unchanged.
            s = URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
        }
		BBSRequestParams params = new BBSRequestParams();
		params.put("keyword", s);
		BBSRemoteClient.getInstance(this).searchAttention(params,
										  new Response.Listener<SearchDataList>() {
											  @Override
											  public void onResponse(SearchDataList response) {
												  handleSearchResult(response);
											  }

											  public void handleSearchResult(SearchDataList list) {
												  hideLoading();
												  // On an empty result only a toast is shown:
												  // searchResultList keeps its previous contents and
												  // the visible views are not switched.
												  if (list.getSearchList().size() == 0) {
												BBSUIHelper.showToast(BBSAtActivity.this, getResources().getString(R.string.bbs_SearchNoResult));
											} else {
												// The list is cleared and refilled in place before
												// showSearchResults builds a new adapter over it.
												searchResultList.clear();
												searchResultList.addAll(list
																				.getSearchList());
												showSearchResults();
											}
										}
									}, new WacErrorListener() {
											@Override
											public void onErrorResponse(WacError error) {
											hideLoading();
											BBSNetError.showError(
												BBSAtActivity.this, error);
										}
									});
	}

	private void loadLastAtList() {
		BBSRequestParams params = new BBSRequestParams();
		BBSRemoteClient.getInstance(this).fetchAttentionList(params,
										  new Response.Listener<LastDataList>() {
											  @Override
											  public void onResponse(LastDataList response) {
												  showLastAtList(response);
											  }

											  public void showLastAtList(LastDataList list) {
												  // The list is refilled in place so the pager
												  // adapter, which holds this instance, sees the new
												  // entries.
												  lastAtList.clear();
												  lastAtList.addAll(list
														  .getAtList());

												  // Mode comes from the tab types present. Types 2 and
												  // 1 together give 4, then 3; only type 1 gives 1;
												  // only type 2 gives 4; neither, or an empty list,
												  // gives -1.
												  if (lastAtList.size() != 0) {
													tabMode = -1;
													for (int i = 0; i < lastAtList
														.size(); i++) {
													if (lastAtList.get(i).getTabType() == 2) {
														tabMode = 4;
														break;
													}
												}
												// Runs after the type-2 scan, so finding a type-1
												// entry upgrades an earlier 4 to 3.
												for (int i = 0; i < lastAtList
													.size(); i++) {
													if (lastAtList.get(i).getTabType() == 1) {
														if (tabMode == -1)
															tabMode = 1;
														else
															tabMode = 3;
														break;
													}
												}
											} else {
												tabMode = -1;
											}
											showMode(tabMode);
										}
									}, new WacErrorListener() {
											@Override
											public void onErrorResponse(WacError error) {
											BBSNetError.showError(BBSAtActivity.this, error);
										}
									});
	}

	public void initTitleBar() {
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(getResources().getString(R.string.bbs_Choose));
		tvTitle.setVisibility(View.VISIBLE);
		findViewById(R.id.ivMenu0).setVisibility(View.GONE);
		findViewById(R.id.ivMenu1).setVisibility(View.GONE);
		findViewById(R.id.tvMenu0).setVisibility(View.GONE);

		findViewById(R.id.llBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// setOnClickListener keeps one listener, so this one, which also hides the keyboard before
		// going back, replaces the listener set above.
		findViewById(R.id.llBack).setOnClickListener(
										   new View.OnClickListener() {
											   @Override
											   public void onClick(View v) {
												   hideKeyboard();
												   onBackPressed();
											   }
										   }
		);
	}

	/**
	 * 显示最终数据填充后的UI
	 */
	// 总入口控制显示不同的tab
	private void showMode(final int mode) {

		// With no data every list and the pager are hidden, leaving only the search field.
		if (mode == -1) {
			findViewById(R.id.indicator).setVisibility(View.GONE);
			findViewById(R.id.vPager).setVisibility(View.GONE);
			findViewById(R.id.atUserRecyclerView).setVisibility(View.GONE);
			findViewById(R.id.searchRecyclerView).setVisibility(View.GONE);
		} else if (mode == 1) {
			showUserTab();
		} else if (mode == 2) {
			showSearchResults();
		} else if (mode == 3) {
			showPagerTab();
		} else if (mode == 4) {
			showMyChoiceTab();
		}

		// 处理键盘: 开启或收起
		searchEditText.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The keyboard work is posted on the field so it runs on the UI thread after the
				// view change: 300 ms later for the empty mode, 400 ms otherwise. Any exception is
				// printed rather than thrown.
				try {
					// 在无结果时,打开键盘.
					if (mode == -1) {
						searchEditText.requestFocus();
						showKeyboard();
					} else { // 在有结果时,关闭键盘.
						hideKeyboard();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}, mode == -1 ? 300 : 400);
	}

	/** 显示搜索结果列表 */
	final void showSearchResults() {
		findViewById(R.id.indicator).setVisibility(View.GONE);
		findViewById(R.id.vPager).setVisibility(View.GONE);
		findViewById(R.id.atUserRecyclerView).setVisibility(View.GONE);
		findViewById(R.id.rlMyTab).setVisibility(View.GONE);

		// A new adapter is built on each call over the shared searchResultList and requestQueue.
		searchAdapter = new BBSSearchAdapter(this, searchResultList,
											 requestQueue);
		searchRecyclerView.setAdapter(searchAdapter);
		searchRecyclerView.setVisibility(View.VISIBLE);

		searchRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				if (recyclerView != null && recyclerView.getChildCount() > 0) {
					// 检查是否滑动到了顶部
					boolean headerViewVisible = recyclerView.getChildAt(0)
											.getTop() >= 0;

					if (headerViewVisible) {
					}
				}
			}
		});
	}

	/** 显示 用户Tab */
	private void showUserTab() {
		// Hides the pager and search list so only atUserRecyclerView shows the type-1 entries.
		findViewById(R.id.indicator).setVisibility(View.GONE);
		findViewById(R.id.vPager).setVisibility(View.GONE);
		findViewById(R.id.searchRecyclerView).setVisibility(View.GONE);

		TextView tvMyTab = (TextView) findViewById(R.id.tvMyTab);
		tvMyTab.setText(getString(R.string.bbs_user));
		// The label text is set, but the label row itself stays hidden.
		findViewById(R.id.rlMyTab).setVisibility(View.GONE);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		atUserRecyclerView.setLayoutManager(layoutManager);
		// For tab type 1, entries with item type 1 go in the first list argument and item type 2
		// in the second.
		myChoiceAdapter = new BBSMyChoiceAdapter(this, filterUserAt(lastAtList, 1),
										   filterMyChoiceAt(lastAtList, 1),
										   requestQueue);
		atUserRecyclerView.setAdapter(myChoiceAdapter);
		atUserRecyclerView.setVisibility(View.VISIBLE);
	}

	/** 显示 我的选择 Tab */
	private void showMyChoiceTab() {
		findViewById(R.id.indicator).setVisibility(View.GONE);
		findViewById(R.id.vPager).setVisibility(View.GONE);
		findViewById(R.id.searchRecyclerView).setVisibility(View.GONE);

		TextView tvMyTab = (TextView) findViewById(R.id.tvMyTab);
		tvMyTab.setText(getString(R.string.bbs_myChoice));
		findViewById(R.id.rlMyTab).setVisibility(View.GONE);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		atUserRecyclerView.setLayoutManager(layoutManager);
		// Same split as showUserTab, but over entries with tab type 2.
		myChoiceAdapter = new BBSMyChoiceAdapter(this, filterUserAt(lastAtList, 2),
										   filterMyChoiceAt(lastAtList, 2),
										   requestQueue);
		atUserRecyclerView.setAdapter(myChoiceAdapter);
		atUserRecyclerView.setVisibility(View.VISIBLE);
	}

	/** 显示 Pager的 tab */
	private void showPagerTab() {
		// Both-tabs mode shows the indicator and pager from onCreate and hides the single lists.
		findViewById(R.id.atUserRecyclerView).setVisibility(View.GONE);
		findViewById(R.id.searchRecyclerView).setVisibility(View.GONE);
		findViewById(R.id.rlMyTab).setVisibility(View.GONE);

		findViewById(R.id.indicator).setVisibility(View.VISIBLE);
		findViewById(R.id.vPager).setVisibility(View.VISIBLE);
	}

	/**
	 * Returns a new list of entries whose tab type equals mode and whose item type is 2;
	 * lastAtList is not modified. An empty input gives an empty list.
	 */
	private ArrayList<BBSLastAtData> filterMyChoiceAt(ArrayList<BBSLastAtData> lastAtList, int mode) {
		ArrayList<BBSLastAtData> filter = new ArrayList<BBSLastAtData>();
		for (BBSLastAtData data : lastAtList) {
			if (data.getTabType() == mode && data.getItemType() == 2) filter.add(data);
		}
		return filter;
	}

	/**
	 * Same as filterMyChoiceAt but keeps item type 1.
	 */
	private ArrayList<BBSLastAtData> filterUserAt(ArrayList<BBSLastAtData> lastAtList, int mode) {
		ArrayList<BBSLastAtData> filter = new ArrayList<BBSLastAtData>();
		for (BBSLastAtData data : lastAtList) {
			if (data.getTabType() == mode && data.getItemType() == 1) filter.add(data);
		}
		return filter;
	}

	// 初始化搜索的按钮
	private void initSearchViews() {
		searchEditText = (EditText) findViewById(R.id.etSearchContent);
		searchButton = (TextView) findViewById(R.id.btn_search);
		cleanButton = (ImageView) findViewById(R.id.btnCleanEdit);

		// 清除输入内容
		cleanButton.setVisibility(View.GONE);
		cleanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchEditText.setText("");
			}
		});

		// 点击软键盘中的搜索
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v,
										  int actionId, KeyEvent event) {
				// The keyboard search action is ignored on empty text, and returning true consumes
				// the action in every case.
				if (!TextUtils.isEmpty(searchEditText.getText())) {
					showLoading(BBSAtActivity.this);
					searchUsers(searchEditText.getText().toString());
				}
				return true;
			}
		});

		// 点击搜索按钮
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No empty check here; the text watcher hides this button whenever the field is
				// empty.
				showLoading(BBSAtActivity.this);
				searchUsers(searchEditText.getText().toString());
			}
		});

		// 监听EditText输入的文字
		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s,
										  int start, int count,
										  int after) {

			}

			@Override
			public void onTextChanged(CharSequence s,
									  int start, int before,
									  int count) {
				// 清除键显示与否,搜索键显示与否
				if (TextUtils.isEmpty(s)) {
					// Clearing the field restores the view for the tabMode of the last fetch,
					// which also schedules closing the keyboard when that mode is not -1.
					searchButton.setVisibility(View.GONE);
					cleanButton.setVisibility(View.GONE);
					showMode(tabMode);
				} else {
					searchButton.setVisibility(View.VISIBLE);
					cleanButton.setVisibility(View.VISIBLE);
					// Any non-empty text switches to the empty mode, hiding the lists and pager
					// and keeping the keyboard open until a search is submitted.
					showMode(-1);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
}
