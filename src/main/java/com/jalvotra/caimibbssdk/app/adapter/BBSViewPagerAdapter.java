package com.jalvotra.caimibbssdk.app.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalvotra.caimibbssdk.base.BBSBaseWebViewFragment;
import com.jalvotra.caimibbssdk.data.BBSForumData;
import com.jalvotra.caimibbssdk.presenter.HomePresenter;

/**
 * One web page per forum of the presenter, titled with the forum's name.
 */
public class BBSViewPagerAdapter extends FragmentStatePagerAdapter {
    private final HomePresenter presenter;
    private final SparseArray<BBSBaseWebViewFragment> pages = new SparseArray<>();

    public BBSViewPagerAdapter(Activity activity, FragmentManager fm, HomePresenter presenter) {
        super(fm);
        this.presenter = presenter;
    }

    @Override
    public Fragment getItem(int position) {
        BBSForumData forum = presenter.getForums().get(position);
        return BBSBaseWebViewFragment.newInstance(forum.url);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BBSBaseWebViewFragment page = (BBSBaseWebViewFragment) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return presenter.getForums().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return presenter.getForums().get(position).name;
    }

    /** Loads the page at position unless it already shows its forum. */
    public void loadPage(int position) {
        WebView webView = webViewAt(position);
        if (webView != null && webView.getUrl() == null) {
            webView.loadUrl(presenter.getForums().get(position).url);
        }
    }

    /** Reloads the page at position. */
    public void refreshPage(int position) {
        WebView webView = webViewAt(position);
        if (webView != null) {
            if (webView.getUrl() == null) {
                webView.loadUrl(presenter.getForums().get(position).url);
            } else {
                webView.reload();
            }
        }
    }

    private WebView webViewAt(int position) {
        BBSBaseWebViewFragment page = pages.get(position);
        return page == null ? null : page.getWebView();
    }
}
