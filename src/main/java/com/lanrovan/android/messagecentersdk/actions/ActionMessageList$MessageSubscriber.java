package com.lanrovan.android.messagecentersdk.actions;

import com.lanrovan.android.messagecentersdk.model.MsgInfo;

import java.util.List;

import rx.Subscriber;

/**
 * Forwards the loaded message list to the store as "actionTypeAddMessage".
 */
class ActionMessageList$MessageSubscriber extends Subscriber {

    final ActionMessageList actionMessageList;

    ActionMessageList$MessageSubscriber(ActionMessageList actionMessageList) {
        super();
        this.actionMessageList = actionMessageList;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onNext(Object obj) {
        // The cast is unchecked. The store accepts the data only if it is an ArrayList.
        dispatchMessages((List) obj);
    }

    public void dispatchMessages(List<MsgInfo> list) {
        actionMessageList.dispatcher.dispatch("actionTypeAddMessage", list);
    }
}
