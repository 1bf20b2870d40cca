/*
 * Polls the login status of one actuator. On each tick of a Long stream it yields nothing while a
 * request is in flight. Otherwise it sends a status request for the task id held in the wrapped
 * actuator and passes a copy of that actuator and the remote reply to
 * BAABindLoader.bindStatusStream.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.BAASDK;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginStatusRequest;
import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.functions.Func1;

class BAABindLoader$19 implements Func1<Long, Observable<BAANbkLoginActuator>> {
    final BAABindLoader loader;
    final AtomicBoolean started;
    final BAABindLoader$WrappedData wrappedData;

    BAABindLoader$19(BAABindLoader loader, AtomicBoolean started, BAABindLoader$WrappedData wrappedData)
    {
        this.loader = loader;
        this.started = started;
        this.wrappedData = wrappedData;
    }

    @Override
    public Observable<BAANbkLoginActuator> call(Long tick)
    {
        // skip this tick while a status request is still running
        if (this.started.get())
            return Observable.empty();
        // The flag is set before the request is built, so ticks that arrive in the meantime get
        // the empty observable; nothing in this class clears it again.
        this.started.set(true);
        BAANbkLoginStatusRequest request = new BAANbkLoginStatusRequest();
        request.tId = ((BAANbkLoginActuator)this.wrappedData.value).getTaskId();
        return BAABindLoader.bindStatusStream(((BAANbkLoginActuator)this.wrappedData.value).copy(), BAASDK.getMsgPackRemoteClient().getLoginStatus(request));
    }
}
