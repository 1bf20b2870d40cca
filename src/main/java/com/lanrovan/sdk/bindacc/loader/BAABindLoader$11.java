/*
 * Step run after the local actuator has been saved: it sends the stored request through the remote
 * client's submitCaptcha and wraps the resulting status stream with bindStatusStream, seeded with
 * a fresh copy of the actuator, so later steps receive actuator updates.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.BAASDK;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginSubmitCaptchaRequest;
import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import rx.Observable;
import rx.functions.Func1;

class BAABindLoader$11 implements Func1<Void, Observable<BAANbkLoginActuator>> {

    final BAABindLoader loader;

    final BAANbkLoginActuator actuator;

    final BAANbkLoginSubmitCaptchaRequest request;

    BAABindLoader$11(final BAABindLoader t, final BAANbkLoginActuator actuator,
            final BAANbkLoginSubmitCaptchaRequest request) {
        loader = t;
        this.actuator = actuator;
        this.request = request;
    }

    @Override
    public Observable<BAANbkLoginActuator> call(final Void aVoid) {
        return BAABindLoader.accessBindStatusStream(this.actuator.copy(), BAASDK.getMsgPackRemoteClient().submitCaptcha(this.request));
    }
}
