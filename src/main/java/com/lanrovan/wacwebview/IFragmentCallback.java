package com.lanrovan.wacwebview;

import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;
import com.lanrovan.wacwebview.vo.WebBtnData;

import java.util.List;

/**
 * What the web page asks of the screen hosting its fragment.
 */
public interface IFragmentCallback {
    /** The page declares its title bar buttons; a tap is answered through bridge. */
    void onInitWebBtn(List<WebBtnData> btnData, WebViewJavascriptBridge bridge);
}
