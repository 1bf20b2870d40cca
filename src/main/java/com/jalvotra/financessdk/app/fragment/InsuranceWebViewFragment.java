/*
 * Web fragment for insurance pages. It opens links that lead away from the current page in a
 * separate WebBaseActivity, and reloads its page whenever it becomes visible. Lifecycle and
 * visibility callbacks feed changedInteractionStatus, which tracks the interacting flag and acts
 * only on changes: becoming visible reloads the page through onFragmentShow, and leaving calls
 * onInteractionHidden.
 */
package com.jalvotra.financessdk.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.jalvotra.financessdk.app.IFragmentInteraction;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;

import java.net.MalformedURLException;
import java.net.URL;

public class InsuranceWebViewFragment extends FinanceWebFragment implements IFragmentInteraction{
    /**
     * True while the fragment counts as shown; changedInteractionStatus compares against it so
     * repeated calls with the same status do nothing.
     */
    private boolean interacting = false;
    @Override
    protected boolean handleUrl(WebView view, String url) {

        // The WebView's original URL is compared with the requested one to tell a new link from
        // the page's own load.
        String originUrl = view.getOriginalUrl();
        Log.d("insurance.class", "originalUrl: "+originUrl+", url: "+url);
        boolean isJumped = false;
        try {
            URL originUrlObj = new URL(originUrl);
            URL urlObj = new URL(url);
            // 相同URL不改变跳转行为
            if (originUrlObj != null && !originUrlObj.equals(urlObj) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                Intent intent = new Intent(getContext(), WebBaseActivity.class);
                intent.putExtra("from_url", url);
                startActivity(intent);
                isJumped = true;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (!isJumped) {
            return super.handleUrl(view, url);
        } else {
            return isJumped;
        }
    }

    /**
     * Builds the fragment with the page url and the loading indicator switched on in its
     * arguments.
     */
    public static InsuranceWebViewFragment sendSelectedContact(String url) {
        InsuranceWebViewFragment fragment = new InsuranceWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from_url", url);
        bundle.putBoolean("is_show_loading", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void reloadWebView(){
        getWebView().reload();
    }

    @Override
    public void onFragmentShow() {
        // Does not call super; every change to the interacting state reloads the page.
        this.reloadWebView();
    }

    public void onInteractionHidden() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming counts as showing only if the fragment is actually visible, for example not
        // hidden behind another tab.
        if (this.isFragmentVisible()) {
            this.changedInteractionStatus(true);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing map to false and true, so a fragment shown again reloads its page.
        if (this.isFragmentVisible()) {
            this.changedInteractionStatus(true);
        } else {
            this.changedInteractionStatus(false);
        }
    }

    @Override
    public void onPause() {
        // The status is cleared before super runs. onPause, onStop and onDestroy all clear it, but
        // only the first of them reaches onInteractionHidden.
        this.changedInteractionStatus(false);
        super.onPause();
    }

    @Override
    public void onStop() {
        this.changedInteractionStatus(false);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        this.changedInteractionStatus(false);
        super.onDestroy();
    }

    @Override
    public void changedInteractionStatus(boolean status) {
        if (this.interacting != status) {
            this.interacting = status;
            if (this.interacting) {
                this.onFragmentShow();
            } else {
                this.onInteractionHidden();
            }
        }
    }

    /**
     * A nested fragment counts as visible only when both its parent and itself are visible; a
     * top-level one must be resumed and visible.
     */
    public boolean isFragmentVisible() {
        Fragment parentFragment = this.getParentFragment();
        if (parentFragment != null) {
            return parentFragment.isVisible() && this.isVisible();
        } else {
            return this.isResumed() && this.isVisible();
        }
    }
}
