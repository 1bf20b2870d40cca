/*
 * Passes a post vote between native code and a web page. When the page calls the "bbsVoteInPost"
 * bridge, the JSON it sends is parsed into a BBSVoteVo and handed to the listener. If the vote
 * lacks a title or options, the listener gets null instead. When a page at path
 * "/app/vote-in-post" finishes loading, the listener's current vote is sent to that page. The
 * listener is static, set through setListener, and cleared when a vote page's web view is
 * destroyed.
 */
package com.lanrovan.android.bbs.sdk.webview.vote;

import android.net.Uri;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.BridgeMiddleWare;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.google.gson.Gson;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BBSPostVoteMiddleWare extends BridgeMiddleWare implements IOnWebViewDestroy, IOnWebViewPageFinish {

    /**
     * Static, so every instance uses the same listener; while it is null, votes from the page are
     * dropped and nothing is pushed to the page.
     */
    private static BBSPostVoteListener listener;

    @Override
    public String getBridgeName() {
        return "bbsVoteInPost";
    }

    @Override
    public JsCallHandler getJsCallHandler() {
        return (context, jsObject, callback)-> handleJsVote(context, jsObject, callback);
    }

    private static void handleJsVote(WacWebViewContext context, JSONObject jsObject, JsResponseCallback callback) {
        if (listener != null) {
            // Gson cannot read an org.json object directly, so the JSON is rendered to a string
            // and mapped onto BBSVoteVo by field name.
            BBSVoteVo currentVote = new Gson().fromJson(jsObject.toString(), BBSVoteVo.class);
            // Example: {"title":"A","options":[]} fails the options check, so the listener
            // receives null rather than a vote with no options.
            if (!TextUtils.isEmpty(currentVote.title) && currentVote.options != null && currentVote.options.size() != 0) {
                listener.onVoteChanged(currentVote);
            } else {
                listener.onVoteChanged(null);
            }
        }
    }

    @Override
    public void onPageFinished(WacWebViewContext context, WebError error, Stop stop, Next next) {
        // Only the vote page gets the vote. next.proceed() runs for every page so the chain always
        // continues.
        if (isVotePage(context)) {
            pushVoteToPage(context);
        }
        next.proceed();
    }

    /**
     * Nothing is sent without both a listener and a current vote; otherwise the vote page loads
     * with nothing pushed to it.
     */
    private void pushVoteToPage(WacWebViewContext context) {
        if (listener == null) {
            return;
        }
        BBSVoteVo currentVote = listener.getVote();
        if (currentVote == null) {
            return;
        }

        try {
            // Re-parsing the Gson output lets the vote nest as an object under "params" instead of
            // as an escaped string.
            JSONObject jsObject = new JSONObject(new Gson().toJson(currentVote));
            JSONObject result = new JSONObject();
            result.put("action", getBridgeName());
            result.put("params", jsObject);
            context.getWebView().getJsBridge().sendMessage(result.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void setListener(BBSPostVoteListener listener) {
        BBSPostVoteMiddleWare.listener = listener;
    }

    @Override
    public boolean allowDestroyCallback() {
        return false;
    }

    @Override
    public void onWebViewDestroy(WacWebViewContext context, Stop stop) {
        // Only a vote page's teardown clears the shared listener; destroying a web view on any
        // other page leaves it set.
        if (isVotePage(context)) {
            listener = null;
        }
    }

    private boolean isVotePage(WacWebViewContext context) {
        Uri uri = BBSUrlUtils.parseUri(context.getWebView().getCurrentUrl());
        return !TextUtils.isEmpty(context.getWebView().getCurrentUrl()) && uri != null && TextUtils.equals(uri.getPath(), "/app/vote-in-post");
    }
}
