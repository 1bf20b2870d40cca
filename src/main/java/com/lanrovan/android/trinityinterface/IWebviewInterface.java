package com.lanrovan.android.trinityinterface;

/**
 * What the config SDKs need of the app's web view: the page shown and a way to reload it.
 */
public interface IWebviewInterface {
    String getPageUrl();

    void reloadPage(String url);
}
