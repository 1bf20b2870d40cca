// Part of the Weibo SDK stand-in (see openapi.WBAPIFactory): the share answer.
package com.sina.weibo.sdk.share;

import com.sina.weibo.sdk.common.UiError;

public interface WbShareCallback {
    void onComplete();

    void onError(UiError error);

    void onCancel();
}
