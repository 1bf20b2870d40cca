package com.lanrovan.android.messagecentersdk.actions;

import com.lanrovan.android.messagecentersdk.model.MsgListResult;

import rx.Subscriber;

/**
 * Sends a MsgListResult under the same action type as the message list. The store acts on that
 * type only when the data is an ArrayList.
 */
class ActionMessageList$ResultSubscriber extends Subscriber {
    ActionMessageList actionMessageList;

    @Override
    public void onCompleted()
    {
    }

    @Override
    public void onError(Throwable e)
    {
    }

    @Override
    public void onNext(Object o)
    {
        dispatchResult((MsgListResult)o);
    }

    /**
     * Reads the dispatcher through the actionMessageList field.
     */
    public void dispatchResult(MsgListResult msgListResult)
    {
        actionMessageList.dispatcher.dispatch("actionTypeAddMessage", msgListResult);
    }
}
