/*
 * Shows a forum web page in a web view fragment and, for thread and article pages, adds a native
 * bottom bar for praising, replying and sharing. onCreate reads the from_url extra, parseUrl sorts
 * it into pageType and threadId, and for page types 1 and 2 fetches a ThreadDetail whose arrival
 * drives updateBottomBar. The click handler and togglePraise change that shared threadDetail, and
 * refreshPraiseView redraws the praise icon and count from it. Posting screens are started with
 * request codes 101 or 102, and a RESULT_OK return from either reloads the page.
 */
package com.jalvotra.caimibbssdk.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.base.BBSBaseActivity;
import com.jalvotra.caimibbssdk.base.BBSBaseWebViewFragment;
import com.jalvotra.caimibbssdk.data.JsonObj;
import com.jalvotra.caimibbssdk.data.ThreadDetail;
import com.jalvotra.caimibbssdk.network.BBSNetError;
import com.jalvotra.caimibbssdk.network.BBSRemoteClient;
import com.jalvotra.caimibbssdk.utils.BBSUIHelper;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.wacwebview.WvWebViewActivity;
import com.lanrovan.wacwebview.WvWebViewFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BBSBrowseActivity extends WvWebViewActivity implements View.OnClickListener {

    /**
     * Used both to look up a retained fragment and to register a new one, so both lookups must use
     * this same tag.
     */
    private static final String webViewFragmentTag = WvWebViewActivity.class.getSimpleName();

    /**
     * The URL from the from_url extra; it is handed to a newly created fragment and parsed for
     * page type and id.
     */
    private String fromUrl;
    // 1：表示文章页 2：表示帖子页 3：表示版块页
    private int pageType = 0;
    /**
     * The tid or id query parameter for page types 1 and 2, or the extracted forum number for page
     * type 3, where it becomes "" if nothing matched.
     */
    private String threadId;
    @Override
    protected WvWebViewFragment installWebViewFragment() {
        return attachWebViewFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that fromUrl is already set if the fragment is built
        // through installWebViewFragment during base setup.
        fromUrl = getIntent().getStringExtra("from_url");
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(fromUrl)) {
            parseUrl(fromUrl);
        }
    }

    /**
     * Returns the first child of the window content frame, or null when the frame has no children
     * or any step throws, for example when that child is not a ViewGroup.
     */
    private static ViewGroup getContentRoot(Activity activity) {
        ViewGroup root = null;
        try {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            root = (ViewGroup) content.getChildAt(0);
        } catch (Exception e) {
        }
        return root;
    }

    protected BBSBaseWebViewFragment attachWebViewFragment() {
        // After recreation the fragment manager may already hold the fragment under the tag;
        // reusing it keeps its state, and only otherwise is a new one built from fromUrl.
        Fragment fm = getSupportFragmentManager().findFragmentByTag(webViewFragmentTag);
        BBSBaseWebViewFragment webViewFragment;
        if (fm != null && fm instanceof BBSBaseWebViewFragment) {
            webViewFragment = (BBSBaseWebViewFragment) fm;
        } else {
            webViewFragment = BBSBaseWebViewFragment.newInstance(fromUrl);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.wv_content, webViewFragment, webViewFragmentTag);
        transaction.commit();
        return webViewFragment;
    }

    public void parseUrl(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();

        // Paths ending in /m/thread or /app/thread are posts (type 2) and paths ending in viewFeed
        // are articles (type 1); any other path leaves pageType at 0 and threadId unset.
        if (path.endsWith("/m/thread") || path.endsWith("/app/thread")) {
            threadId = uri.getQueryParameter("tid");
            pageType = 2;
        } else if (path.endsWith("viewFeed")) {
            threadId = uri.getQueryParameter("id");
            pageType = 1;
        } else if (path.startsWith("/forum-") || path.startsWith("/user")) {
            // For "/forum-12-3.html" the match is "-12-3.html" and group 1 is "12"; the loop keeps
            // the last match if several are found.
            Pattern pattern = Pattern.compile("-(\\d+)-\\d+\\.html");
            Matcher matcher = pattern.matcher(path);
            // 取最后一次匹配到的版块 id
            String fetchFid = "";
            while (matcher.find()) {
                fetchFid = matcher.group(1);
            }
            threadId = fetchFid;
            pageType = 3;
        }

        // Only posts and articles load details; when offline nothing is fetched, so threadDetail
        // stays null and no bottom bar appears.
        if (pageType == 2 || pageType == 1) {
            if (!BBSBaseActivity.isNetworkAvailable(getApplicationContext())) {
                return;
            }
            // The boolean asks for a thread when true (type 2) and an article when false (type 1).
            BBSRemoteClient.getInstance(this).fetchThreadOrWeibo(threadId,
                    pageType == 2 ? true : false, new Response.Listener<ThreadDetail>() {
                        @Override
                        public void onResponse(ThreadDetail jsonObj) {
                            onThreadLoaded(jsonObj);
                        }

                        public void onThreadLoaded(ThreadDetail result) {
                            // Storing the result before updateBottomBar matters, because
                            // updateBottomBar returns at once while threadDetail is null.
                            threadDetail = result;
                            updateBottomBar();
                        }

                    }, new WacErrorListener() {
                        @Override
                        public void onErrorResponse(WacError e) {
                            BBSNetError.showError(BBSBrowseActivity.this, e);
                        }
                    });
        } else {
            // For forum pages and unknown paths this returns early, since no detail has been
            // loaded.
            updateBottomBar();
        }
    }

    ThreadDetail threadDetail;

    /**
     * The bar layout is inflated into the content root only when it is not already present, so
     * repeated calls do not add a second copy.
     */
    final void updateBottomBar() {
        if (threadDetail == null)
            return;
        View bottomBar = findViewById(R.id.llBrowseBottomBar);
        if (bottomBar == null) {
            ViewGroup rootView = getContentRoot(this);
            bottomBar = getLayoutInflater().inflate(R.layout.bbs_bottom_bar, rootView);
        }

        // Articles show praise, share and reply; posts show praise and reply with share hidden;
        // any other page type hides the bar.
        if (pageType == 1) {
            bottomBar.setVisibility(View.VISIBLE);

            // init and bind
            findViewById(R.id.llPraise).setOnClickListener(this);
            findViewById(R.id.llShare).setOnClickListener(this);
            findViewById(R.id.llReplay).setOnClickListener(this);

            refreshPraiseView();
        } else if (pageType == 2) {
            bottomBar.setVisibility(View.VISIBLE);

            findViewById(R.id.llPraise).setOnClickListener(this);
            findViewById(R.id.llReplay).setOnClickListener(this);
            findViewById(R.id.llShare).setVisibility(View.GONE);

            refreshPraiseView();
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the like state locally and adjusts the count by one: 5 likes not liked becomes 6
     * liked, and a second call restores 5 not liked.
     */
    final void togglePraise() {

        int numLikes = threadDetail.getLikeNum();
        if (threadDetail.isLiked()) {
            threadDetail.setLikeNum(numLikes - 1);

        } else {
            threadDetail.setLikeNum(numLikes + 1);
        }
        threadDetail.setLiked(! threadDetail.isLiked());
        refreshPraiseView();
    }

    /**
     * Shows the red icon when liked, and the number of likes when it is above zero, otherwise the
     * plain praise label.
     */
    private void refreshPraiseView() {
        ImageView ivPraise = (ImageView) findViewById(R.id.ivPraise);
        TextView tvPraise = (TextView) findViewById(R.id.tvPraise);
        if (threadDetail.isLiked()) {
            ivPraise.setImageResource(R.drawable.bbs_ico_praise_red);
        } else {
            ivPraise.setImageResource(R.drawable.bbs_ico_praise);
        }

        if (threadDetail != null) {
            int numLike = threadDetail.getLikeNum();
            // A negative count such as -1 is clamped to 0, which then shows the label instead of a
            // number.
            if (numLike <= 0) numLike = 0;

            if (numLike > 0) {
                String like = String.valueOf(numLike);
                tvPraise.setText(like);
            } else {
                tvPraise.setText(getString(R.string.bbs_txtPraise));
            }
        } else {
            tvPraise.setText(getString(R.string.bbs_txtPraise));
        }
    }

    @Override
    public void onClick(View v) {
        // On a forum page this icon opens the posting screen with page_type 1 and the forum number
        // as plates_id.
        if (R.id.ivMenu0 == v.getId() && pageType == 3) {
            Intent intent = new Intent(this, BBSPostActivity.class);
            intent.putExtra("page_type", 1);
            intent.putExtra("plates_id", threadId);
            startActivityForResult(intent, 101);
        } else {
            // Every other action needs loaded details and a logged-in user; without a login it
            // shows a toast and jumps to the login link instead.
            if (threadDetail == null) return;
            int vid = v.getId();
            if(!SDKManager.getInstance().getUserInfo().isLoggedIn()){
                BBSUIHelper.showToast(BBSBrowseActivity.this,getString(R.string.bbs_DoLogin));
                JumpLink.jump(this,"exampleapp://login",null);
                return;
            }
            if (vid == R.id.llPraise && (pageType == 2||pageType == 1)
                    && BBSBaseActivity.isNetworkAvailable(getApplicationContext())) {
                // The count is changed before the request succeeds; the error listener calls
                // togglePraise again to put back the previous state.
                togglePraise();
                BBSRemoteClient.getInstance(this).likeThreadOrWeibo(threadId,
                        pageType == 2 ? true : false, new Response.Listener<JsonObj>() {
                            @Override
                            public void onResponse(JsonObj result) {
                                onJsonLoaded(result);
                            }

                            public void onJsonLoaded(JsonObj result) {
                            }

                        }, new WacErrorListener() {
                            @Override
                            public void onErrorResponse(WacError e) {
                                BBSNetError.showError(BBSBrowseActivity.this, e);
                                // 请求失败，恢复点赞状态
                                togglePraise();
                            }
                        });
            } else if (vid == R.id.llShare) {
                // Share opens the posting screen with page_type 5 for the current thread or
                // article id.
                Intent intent = new Intent(this, BBSPostActivity.class);
                intent.putExtra("page_type", 5);
                intent.putExtra("thread_weibo_id", threadId);
                startActivityForResult(intent, 102);
            } else if (vid == R.id.llReplay) {
                Intent intent = new Intent(this, BBSPostActivity.class);
                // Replies use page_type 3 for posts and 4 for articles; both share request code
                // 102.
                if (pageType == 2) {
                    intent.putExtra("page_type", 3);
                } else if (pageType == 1) {
                    intent.putExtra("page_type", 4);
                }
                intent.putExtra("thread_weibo_id", threadId);
                startActivityForResult(intent, 102);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from one of the posting screens reloads the page, so new
        // content shows up.
        if (Activity.RESULT_OK == resultCode && (requestCode == 102 || requestCode == 101)) {
            getWebView().reload();
        }
    }

}
