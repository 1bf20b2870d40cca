package com.lanrovan.android.messagecentersdk.actions;

import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;
import com.lanrovan.lib.common.utils.StrUtils;

import rx.Subscriber;

/**
 * Forwards banner results to the store and turns load failures into "actionTypeError".
 */
class ActionMessageList$BannerSubscriber extends Subscriber {

    final ActionMessageList actionMessageList;

    ActionMessageList$BannerSubscriber(ActionMessageList actionMessageList) {
        super();
        this.actionMessageList = actionMessageList;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable th) {
        // A null throwable or an empty message dispatches nothing, so the listener's onError only
        // ever receives non-empty text.
        if (th == null || StrUtils.isEmpty((CharSequence) th.getMessage())) {
            return;
        }
        actionMessageList.dispatcher.dispatch("actionTypeError", StrUtils.toDisplayText(th.getMessage()));
    }

    @Override
    public void onNext(Object obj) {
        // May run twice per load: once for the cached result and once for the network result.
        dispatchBanner((DaoBannerResult) obj);
    }

    public void dispatchBanner(DaoBannerResult daoBannerResult) {
        actionMessageList.dispatcher.dispatch("actionTypeAddBanner", daoBannerResult);
    }
}
