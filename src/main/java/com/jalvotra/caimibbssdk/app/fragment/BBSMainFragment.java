/*
 * Hosts the forum home screen: a title bar, a tab strip of forum boards over a ViewPager, an error
 * placeholder and an overlay for managing which boards appear. On first view creation initData
 * builds a HomePresenter and wires the title bar and pager. loadData then fetches the board list,
 * which applyForums stores in the presenter before resetPager rebuilds the adapter and tab strip
 * at the default tab. The presenter is the state shared by the pager adapter, the manager overlay
 * and the URL interceptor, which switches tabs when a web page links to a board. Two static flags
 * let other screens request a reload or a refresh, and onResume consumes each request once.
 */
package com.jalvotra.caimibbssdk.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.UrlIntercepter;
import com.jalvotra.caimibbssdk.app.BBSApplication;
import com.jalvotra.caimibbssdk.app.activity.BBSChangeNameActivity;
import com.jalvotra.caimibbssdk.app.activity.BBSPostActivity;
import com.jalvotra.caimibbssdk.app.adapter.BBSViewPagerAdapter;
import com.jalvotra.caimibbssdk.base.BBSBaseFragment;
import com.jalvotra.caimibbssdk.data.BBSForumData;
import com.jalvotra.caimibbssdk.data.BBSPlates;
import com.jalvotra.caimibbssdk.data.JsonObj;
import com.jalvotra.caimibbssdk.network.BBSNetError;
import com.jalvotra.caimibbssdk.network.BBSRemoteClient;
import com.jalvotra.caimibbssdk.presenter.HomePresenter;
import com.jalvotra.caimibbssdk.utils.BBSAppHelper;
import com.jalvotra.caimibbssdk.utils.BBSUIHelper;
import com.jalvotra.caimibbssdk.utils.BStore;
import com.jalvotra.caimibbssdk.widget.PagerSlidingTabStrip;
import com.jalvotra.point.PointSDK;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.wacwebview.util.WvNetUtil;

import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BBSMainFragment extends BBSBaseFragment {

    /**
     * Messages page opened by the rl_msg entry; built from the BBS host when the class is loaded.
     */
    private static final String systemMessageUrl =
            BBSApplication.getBbsHost() + "/home.php?mod=space&do=pm&subop=system&need_zinfo=1";
    /**
     * Sign-in page opened from the back button slot when BBSApplication.getEnabled() is false;
     * need_login=1 is part of its query.
     */
    private static final String signInUrl = BBSApplication.getBbsHost() +
            "/app/member/sign?need_login=1&navTitle=每日签到";

    /**
     * Static so other screens can set them without a reference to this fragment; onResume reads
     * them and then resets both to false, so each request is handled once. reloadOnResume wins
     * when both are set.
     */
    private static boolean refreshOnResume = false;
    private static boolean reloadOnResume = false;

    private View rootView;
    private ViewPager forumPager;

    /**
     * Non-null exactly while the board manager overlay is attached; toggleForumManager uses this
     * to choose between opening and closing.
     */
    private BBSForumManagerFragment forumManagerFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_main_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The interceptor is registered here and cleared in onDestroy, so links are redirected to
        // tabs only while this fragment exists.
        BBSApplication.setUrlInterceptor(new BBSUrlIntercepter());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BBSApplication.setUrlInterceptor(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so inflation and initData, including
        // the network load, run once per fragment instance; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            initData();
        }
        return rootView;
    }

    @Override
    public void initData() {
        // The presenter must exist before initForumPager passes it to the adapter and before
        // loadData's callbacks store boards in it.
        presenter = new HomePresenter();
        initTitleBar();
        initForumPager();
        loadData();
    }

    /**
     * Looks up views in the cached root instead of getView(), so it works inside onCreateView
     * before the view has been returned.
     */
    @Override
    protected View findViewById(int id) {
        return rootView.findViewById(id);
    }

    protected void initTitleBar() {
        // A missing argument bundle or a missing key both default to showing the action bar; only
        // an explicit false hides it.
        if (getArguments() != null && !getArguments().getBoolean("isNeedShowActionBar", true)) {
            findViewById(R.id.llCusActionBar).setVisibility(View.GONE);
        }
        // SDK types 71, 72 and 75 get the message entry instead of the more menu, and all other
        // types get the reverse; onClick repeats this check for ivMenu1.
        if (BBSAppHelper.isSdkType71() || BBSAppHelper.isSdkType72() || BBSAppHelper.isSdkType75()) {
            findViewById(R.id.rl_msg).setVisibility(View.VISIBLE);
            findViewById(R.id.ivMenu1).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl_msg).setVisibility(View.GONE);
            findViewById(R.id.ivMenu1).setVisibility(View.VISIBLE);
        }
        setupBackButton();
        TextView title = (TextView) findViewById(R.id.tvTitle);
        title.setVisibility(View.VISIBLE);
        if (BBSAppHelper.isSdkType72()) {
            title.setText(R.string.bbs_txtLoan);
        } else if (BBSAppHelper.isSdkType75()) {
            title.setText(R.string.bbs_txtCredit);
        } else {
            title.setText(R.string.bbs_txtBBS);
        }
        findViewById(R.id.tabSwitch).setVisibility(View.GONE);

        // The post button is shown for every SDK type; its click is handled in onClick and
        // requires login.
        findViewById(R.id.ivMenu0).setVisibility(View.VISIBLE);
        findViewById(R.id.ivMenu0).setOnClickListener(this);
        findViewById(R.id.ivMenu1).setOnClickListener(this);
        findViewById(R.id.tvMenu0).setVisibility(View.GONE);

        findViewById(R.id.rl_msg).setOnClickListener(this);
        findViewById(R.id.bbs_fourm_bar_ll).setVisibility(View.VISIBLE);
        findViewById(R.id.bbs_fourm_arrow_iv).setOnClickListener(this);
        findViewById(R.id.refreshNetData).setOnClickListener(this);
    }

    /**
     * Replaced by resetPager whenever the board list changes; the listeners below read this field
     * at call time, so they always act on the current adapter.
     */
    BBSViewPagerAdapter pagerAdapter;
    PagerSlidingTabStrip tabStrip;
    HomePresenter presenter;

    /**
     * Runs the title bar updates 200 ms after the manager overlay transaction is committed.
     */
    private Handler handler = new Handler();

    private void initForumPager() {
        pagerAdapter = new BBSViewPagerAdapter(getActivity(), getChildFragmentManager(), presenter);

        forumPager = (ViewPager) findViewById(R.id.bbs_fourm_pager);
        forumPager.setAdapter(pagerAdapter);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.bbs_forum_tabs);
        tabStrip.setViewPager(forumPager);
        // Tapping the tab that is already selected forces a refresh of that page; when offline a
        // toast is shown, but the refresh is still requested.
        tabStrip.setOnSameTabClickListener(new PagerSlidingTabStrip.OnSameTabClickListener() {
            @Override
            public void onSameTabClick(int position) {
                if (!WvNetUtil.isNetworkAvailable()) {
                    Toast.makeText(getActivity(), R.string.bbs_offline_error, Toast.LENGTH_SHORT).show();
                }
                pagerAdapter.refreshPage(position);
            }
        });
        tabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!WvNetUtil.isNetworkAvailable()) {
                    Toast.makeText(getActivity(), R.string.bbs_offline_error, Toast.LENGTH_SHORT).show();
                }
                // targetTab equals position when the selection came from a tab tap, which is
                // logged as a click and then cleared to -1; any other selection, such as a swipe,
                // is logged as a move.
                if (tabStrip.targetTab == position) {
                    tabStrip.targetTab = -1;
                    PointSDK.onEvent("BBS_Tab_Clicked", String.valueOf(position));
                } else {
                    PointSDK.onEvent("BBS_Tab_Moved", String.valueOf(position));
                }
                pagerAdapter.loadPage(position);
            }
        });
    }

    private void applyForums(ArrayList<BBSForumData> forums) {
        // A null or empty board list leaves the presenter and pager unchanged, so any earlier list
        // stays on screen.
        if (forums == null || forums.isEmpty()) {
            return;
        }
        presenter.setForums(forums);
        // The starting tab comes from the fragment arguments, as resolved by
        // getDefaultTabPosition.
        resetPager(getDefaultTabPosition(getArguments()));
    }

    /**
     * 将需要后移的版块排到末尾，其余版块保持原顺序
     *
     * @param forums 版块列表，会被原地重排
     */
    public static ArrayList<BBSForumData> sortForums(ArrayList<BBSForumData> forums) {
        // Partitions in one pass and keeps the relative order within each group; for example A,
        // B(move), C, D(move) becomes A, C, B, D. The same list object is returned.
        ArrayList<BBSForumData> afters = new ArrayList<>();
        ArrayList<BBSForumData> moves = new ArrayList<>();
        for (BBSForumData data : forums) {
            if (data.isMove) {
                moves.add(data);
            } else {
                afters.add(data);
            }
        }
        forums.clear();
        forums.addAll(afters);
        forums.addAll(moves);
        return forums;
    }

    /**
     * A non-negative plate id argument takes priority over the position argument. Example: with 5
     * boards, no plate id and extra-key-position 7, the value is out of range and falls back to 0;
     * a negative index from indexOfForum also falls back to 0.
     */
    private int getDefaultTabPosition(Bundle args) {
        int position = 0;
        if (args != null) {
            int plateId = args.getInt("extra-key-plate-id", -1);
            if (plateId < 0) {
                position = args.getInt("extra-key-position", 0);
            } else {
                position = presenter.indexOfForum(plateId);
            }
        }
        if (position < 0 || position >= presenter.getForums().size()) {
            position = 0;
        }
        return position;
    }

    private void loadData() {
        // The offline check comes before any request: the placeholder with the refreshNetData
        // button is shown and nothing is fetched.
        if (!BBSUIHelper.isNetworkAvailable(getActivity())) {
            BBSUIHelper.showToast(getActivity(), getString(R.string.bbs_NetUnavailable));
            showNoData(true);
            return;
        } else {
            showNoData(false);
        }
        // Both branches fetch the board list with identical callbacks; a logged-in user also gets
        // the profile request, whose member object is cached in BStore under more_data.
        if (BBSApplication.isLoggedIn()) {
            BBSRemoteClient.getInstance(getActivity()).fetchPlates(new Response.Listener<BBSPlates>() {
                @Override
                public void onResponse(BBSPlates response) {
                    applyForums(response.getForums());
                    hideLoading();
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    // On failure the pager is hidden behind the placeholder, so the refreshNetData
                    // button can retry through onClick.
                    BBSNetError.showError(getActivity(), wacError);
                    hideLoading();
                    showNoData(true);
                }
            });
            BBSRemoteClient.getInstance(getActivity()).fetchUserInfo(new Response.Listener<JsonObj>() {
                @Override
                public void onResponse(final JsonObj response) {
                    // A response without a member object leaves any earlier cached value in place.
                    JSONObject member = response.getJson().optJSONObject("member");
                    if (member != null) {
                        BStore.getInstance().putString2("more_data", member.toString());
                    }
                }
            }, null);
        } else {
            BBSRemoteClient.getInstance(getActivity()).fetchPlates(new Response.Listener<BBSPlates>() {
                @Override
                public void onResponse(BBSPlates response) {
                    applyForums(response.getForums());
                    hideLoading();
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    BBSNetError.showError(getActivity(), wacError);
                    hideLoading();
                    showNoData(true);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results can arrive before initData has built the adapter; nothing is refreshed in that
        // case.
        if (pagerAdapter == null) {
            return;
        }
        // Request code 107 refreshes the current page whatever the result code; 101 (new post) and
        // 102 refresh only on RESULT_OK.
        if (requestCode == BBSUIHelper.requestCode107) {
            int currentItem = forumPager.getCurrentItem();
            pagerAdapter.refreshPage(currentItem);
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {//发帖
                // Clears the flag so the onResume that follows this result does not refresh the
                // same page a second time.
                BBSMainFragment.setRefreshOnResume(false);
                int currentItem = forumPager.getCurrentItem();
                pagerAdapter.refreshPage(currentItem);
            } else if (requestCode == 102) {
                int currentItem = forumPager.getCurrentItem();
                pagerAdapter.refreshPage(currentItem);
            }
        }
    }

    /**
     * Switches between the placeholder and the pager; after any call exactly one of the two is
     * visible.
     */
    final void showNoData(boolean isNeed) {
        if (isNeed) {
            findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
            findViewById(R.id.bbs_fourm_pager).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_no_data).setVisibility(View.GONE);
            findViewById(R.id.bbs_fourm_pager).setVisibility(View.VISIBLE);
        }
    }

    public static void openChangeNickname(final Context context) {
        // Picks the test or the production host; the same host is used both for the edit page and
        // inside its url parameter.
        boolean env = BBSAppHelper.isTestEnv();
        final String HOST;
        if (env) {
            HOST = "http://www.test-site.example";
        } else {
            HOST = "https://www.main-site.example";
        }
        // Concatenates the host twice, once as the page and once inside the url parameter, and
        // then appends need_zinfo=1 to the whole string.
        final String EDIT_PLATAFORM = HOST + "/user/editNickname.action?url=" + HOST + "/m/";
        String url = EDIT_PLATAFORM + "&need_zinfo=1";

        Intent intent = new Intent(context, BBSChangeNameActivity.class);

        intent.putExtra("from_url", url);

        context.startActivity(intent);
    }

    public static void setRefreshOnResume(boolean c) {
        refreshOnResume = c;
    }

    public static void setReloadOnResume(boolean c) {
        reloadOnResume = c;
    }

    @Override
    public void onClick(View v) {
        // refreshNetData and, for SDK types other than 71, 72 and 75, the more menu are handled
        // before the login check, so they work for guests; every other click below requires login.
        if (v.getId() == R.id.refreshNetData) {
            loadData();
            return;
        } else if (v.getId() == R.id.ivMenu1 && !(BBSAppHelper.isSdkType71() || BBSAppHelper.isSdkType72() || BBSAppHelper.isSdkType75())) {
            if (BBSUIHelper.isNetworkAvailable(getActivity())) {
                String url = BBSApplication.getBbsHost() + "/app/member/more?need_zinfo=1";
                startActivity(BBSApplication.buildBbsIntent(getActivity(), url));
            } else {
                BBSUIHelper.showToast(getActivity(), getString(R.string.bbs_NetUnavailable));
            }
            return;
        }
        // Guests are sent to the login screen; promptLogin also sets loginExpired so that the next
        // onResume rebuilds the pager.
        if (!BBSApplication.isLoggedIn()) {
            promptLogin();
            return;
        }

        // The checks below are separate ifs rather than else-ifs, but a view has one id, so at
        // most one of them runs.
        if (v.getId() == R.id.ivMenu0) {//发帖
            if (BBSUIHelper.isNetworkAvailable(getActivity())) {
                Intent intent = new Intent(getActivity(), BBSPostActivity.class);
                intent.putExtra("page_type", 6);
                // Posts into the board of the tab currently shown; result code 101 is handled in
                // onActivityResult.
                intent.putExtra("plates_id", getCurrentPlateId());
                startActivityForResult(intent, 101);
            } else {
                BBSUIHelper.showToast(getActivity(), getString(R.string.bbs_NetUnavailable));
            }
        }
        if (v.getId() == R.id.bbs_fourm_arrow_iv) {
            // The arrow only opens the overlay; closing goes through onBackPressed or the llBack
            // handler.
            if (forumManagerFragment == null || !forumManagerFragment.isShowing()) {
                toggleForumManager();
            }
        }
        if (v.getId() == R.id.rl_msg) {
            BBSUIHelper.openBrowserUrl(getActivity(), systemMessageUrl, 0);
        }
    }

    /**
     * Takes the last fid=<digits> in the tab URL's query; for a query of mod=forumdisplay&fid=42
     * it returns "42", and without any fid it returns an empty string. If the URI cannot be
     * parsed, or has no query so matching throws, the board's own fid field is used.
     */
    public String getCurrentPlateId() {
        String plateId;
        int item = forumPager.getCurrentItem();
        try {
            URI uri = new URI(presenter.getForums().get(item).url);
            String query = uri.getQuery();
            // 创建 Pattern 对象
            Pattern p = Pattern.compile("fid=(\\d+)");
            // 现在创建 matcher 对象
            Matcher m = p.matcher(query);
            plateId = "";
            while (m.find()) {
                plateId= m.group(1);
            }
        } catch (Exception e) {
            plateId = presenter.getForums().get(item).fid;
        }
        return plateId;
    }

    /**
     * Opening and closing share one transaction with the same custom animations; the branch
     * depends only on whether forumManagerFragment is set.
     */
    private void toggleForumManager() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.page_down, R.anim.page_up);
        final ImageView arrow = (ImageView) findViewById(R.id.bbs_fourm_arrow_iv);
        final View tabs = findViewById(R.id.bbs_forum_manager_tabs);
        //关闭频道管理界面
        if (forumManagerFragment != null) {
            fragmentTransaction.remove(forumManagerFragment);
            fragmentTransaction.commit();
            forumManagerFragment = null;
            // Board edits made in the overlay are applied by rebuilding the pager at the first tab
            // and then saved to the server. The modified flag is cleared only when the save
            // succeeds, so after a failed save the next close sends the list again.
            if (presenter.isModified()) {
                resetPager(0);
                BBSRemoteClient.getInstance(getActivity()).saveNav(presenter.getForums(), new Response.Listener<JsonObj>() {
                    @Override
                    public void onResponse(JsonObj response) {
                        BBSUIHelper.showToast(getActivity(), getString(R.string.bbs_SendPlateSuccess));
                        presenter.setModified(false);
                    }
                }, new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError wacError) {
                        BBSNetError.showError(getActivity(), wacError);
                    }
                });
            }
            // Hides the manager tab row and turns the arrow down 200 ms after the commit.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabs.setVisibility(View.INVISIBLE);
                    arrow.setImageResource(R.drawable.bbs_ico_forum_arrowdown);
                }
            }, 200);
        } else {//展开频道管理界面
            // The overlay gets this same presenter, so its edits show up here through isModified()
            // and getForums().
            forumManagerFragment = new BBSForumManagerFragment();
            forumManagerFragment.setPresenter(presenter);
            fragmentTransaction.add(R.id.bbs_fourm_manager_fl, forumManagerFragment);
            fragmentTransaction.commit();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabs.setVisibility(View.VISIBLE);
                    arrow.setImageResource(R.drawable.bbs_ico_forum_arrowup);
                }
            }, 200);
        }
    }

    /**
     * Always reports the press as handled: it closes the overlay if it is open and otherwise
     * leaves the page.
     */
    public boolean onBackPressed() {
        if (forumManagerFragment != null) {
            toggleForumManager();
        } else {
            exitPage();
        }
        return true;
    }


    /**
     * Builds a new adapter instead of notifying the old one, so pages come from the presenter's
     * current board list; it does nothing before initForumPager has set forumPager.
     */
    private void resetPager(int position) {
        if (forumPager != null) {
            pagerAdapter = new BBSViewPagerAdapter(getActivity(), getChildFragmentManager(), presenter);
            forumPager.setAdapter(pagerAdapter);
            tabStrip.populateTabs(position);
        }
    }

    /**
     * 刷新消息条数
     */
    private void refreshMessageCount() {
        // Guests never see a count badge.
        if (BBSApplication.isLoggedIn()) {
            WacErrorListener errorListener = new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    BBSNetError.showError(getActivity().getApplicationContext(), wacError);
                    findViewById(R.id.view_msg_count).setVisibility(View.GONE);
                }
            };
            BBSRemoteClient.getInstance(getActivity().getApplicationContext()).fetchNotifyCount(new Response.Listener<JsonObj>() {
                @Override
                public void onResponse(JsonObj response) {
                    if (response.getJson() == null) {
                        findViewById(R.id.view_msg_count).setVisibility(View.GONE);
                        return;
                    }
                    // Sums likes, replies, private messages and follows, each defaulting to 0; for
                    // example 50 + 40 + 10 + 5 = 105 is shown as 99+, and a total of 0 hides the
                    // badge.
                    int unreadMsgCount = response.getJson().optInt("like", 0) +
                            response.getJson().optInt("reply", 0) +
                            response.getJson().optInt("privatemsg", 0);
                    unreadMsgCount += response.getJson().optInt("follow", 0);
                    if (unreadMsgCount > 0) {
                        ((TextView) findViewById(R.id.view_msg_count)).setText(unreadMsgCount > 99 ? "99+" : String.valueOf(unreadMsgCount));
                        findViewById(R.id.view_msg_count).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.view_msg_count).setVisibility(View.GONE);
                    }
                }
            }, errorListener);
        } else {
            findViewById(R.id.view_msg_count).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Set after a login prompt or a maintenance error; the pager is rebuilt at the default tab
        // and both flags are cleared, so this happens once per event.
        if (BBSNetError.loginExpired || BBSNetError.maintenanceHandled) {
            resetPager(getDefaultTabPosition(getArguments()));
            BBSNetError.loginExpired = false;
            BBSNetError.maintenanceHandled = false;
        }
        // A reload fetches the board list again, while a refresh only reloads the visible page;
        // both flags are cleared below, whichever one ran.
        if (reloadOnResume) {
            loadData();
        } else if (refreshOnResume) {
            int currentItem = forumPager.getCurrentItem();
            pagerAdapter.refreshPage(currentItem);
        }
        setReloadOnResume(false);
        setRefreshOnResume(false);
        // The badge is refreshed on every resume, not only on the first load.
        refreshMessageCount();
        super.onResume();
    }


    public void selectForum(String plateId) {
        int index = presenter.findForumIndex(plateId);
        tabStrip.setTab(index);
    }

    /**
     * A board counts as selected when its presenter index equals the strip's selected position;
     * the interceptor uses this to skip the tab already shown.
     */
    public boolean isForumSelected(String plateId) {
        return presenter.findForumIndex(plateId) == tabStrip.getSelectedPosition();
    }

    private void setupBackButton() {
        // With getEnabled false the back slot becomes a sign-in button; otherwise it closes the
        // overlay or leaves the page, like onBackPressed.
        if (!BBSApplication.getEnabled()) {
            findViewById(R.id.ivBack).setBackgroundResource(R.drawable.bbs_sign);
            findViewById(R.id.llBack).setOnClickListener(this::onBackClicked);
        } else {
            findViewById(R.id.ivBack).setBackgroundResource(R.drawable.bbs_btn_back);
            findViewById(R.id.llBack).setOnClickListener(this::onManagerArrowClicked);
        }
    }

    private void onBackClicked(View v) {
        if (!BBSApplication.isLoggedIn()) {
            promptLogin();
        } else {
            BBSUIHelper.openBrowserUrl(getActivity(), signInUrl, 0);
        }
    }

    private void onManagerArrowClicked(View v) {
        if (forumManagerFragment != null) {
            toggleForumManager();
        } else {
            exitPage();
        }
    }

    /**
     * Shows a toast and opens the app's login link; loginExpired makes the next onResume rebuild
     * the pager at the default tab.
     */
    private void promptLogin() {
        BBSUIHelper.showToast(getActivity(), getString(R.string.bbs_DoLogin));
        JumpLink.jump(getActivity(), "demoapp://login", null);
        BBSNetError.loginExpired = true;
    }

    /**
     * Implemented by a host activity that has its own tabs; the interceptor acts only when the
     * activity implements it.
     */
    public interface ITabSwitchSupport {
        void selectTab(String plateId);
    }

    public class BBSUrlIntercepter implements UrlIntercepter {

        /**
         * Returning true consumes the URL and switches tabs instead of loading the page; every
         * failed check returns false, so the WebView handles the URL as usual.
         */
        @Override
        public boolean shouldOverrideUrl(WebView view, String url) {
            if (getActivity() == null) {
                return false;
            }
            if (!(getActivity() instanceof ITabSwitchSupport)) {
                return false;
            }
            Uri uri = Uri.parse(url);
            String host = Uri.parse(BBSApplication.getBbsHost()).getHost();
            // Only links to the BBS host itself are candidates for a tab switch.
            if (!TextUtils.equals(uri.getHost(), host)) {
                return false;
            }
            // plateId stays null unless a rule matches: feed and recommend paths, with or without
            // a trailing slash, map to fixed ids from the presenter.
            String plateId = null;
            // 对于Feed/推荐使用特定的forumId
            if (uri.getPath().equals("/m/feed") || uri.getPath().equals("/m/feed/")) {
                plateId = presenter.getFeedForumId();
            } else if (uri.getPath().equals("/app/recommend") || uri.getPath().equals("/app/recommend/")) {
                plateId = presenter.getRecommendForumId();
            } else {
                // Matched against the whole URL, so fid must come right after /m/forum?; for
                // example .../m/forum?fid=37 gives tag 37, which the presenter translates to a
                // plate id.
                Pattern p = Pattern.compile("/m/forum\\?fid=([\\d]+)");
                Matcher m = p.matcher(url);
                if (m.find()) {
                    String tagId = m.group(m.groupCount());
                    plateId = presenter.getForumIdByTag(tagId);
                }
            }
            // Unknown links and links to the board already shown fall through to normal loading.
            if (StrUtils.isEmpty(plateId) || isForumSelected(plateId)) {
                return false;
            }
            ((ITabSwitchSupport) getActivity()).selectTab(plateId);
            // The host activity has just been switched; this moves this fragment's own tab strip
            // to the same board.
            selectForum(plateId);
            return true;
        }
    }
}
