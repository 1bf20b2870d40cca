/*
 * For each trigger value, starts one login attempt for a copy of the captured actuator. The key is
 * encrypted through loadEncryptedData(true, key). Once the ciphertext arrives, it is normalized
 * and stored as the login request's password. The request is then sent through the msgpack remote
 * client's login. That login status stream is handed to bindStatusStream, whose output is
 * returned.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.sdk.bindacc.BAASDK;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginRequest;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkLoginStatusResult;
import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import rx.Observable;
import rx.functions.Func1;

class LoginFlowFunc implements Func1<Void, Observable<BAANbkLoginActuator>> {

    final BAABindLoader loader;

    final BAANbkLoginActuator actuator;

    final String key;

    final BAANbkLoginRequest loginRequest;

    LoginFlowFunc(BAABindLoader loader,
                  BAANbkLoginActuator actuator,
                  String key,
                  BAANbkLoginRequest request) {
        this.loader = loader;
        this.actuator = actuator;
        this.key = key;
        this.loginRequest = request;
    }

    @Override
    public Observable<BAANbkLoginActuator> call(Void aVoid) {
        return BAABindLoader.bindStatusStream(actuator.copy(), BAABindLoader.loadEncryptedData(true, key)
                .flatMap(new Func1<String, Observable<BAANbkLoginStatusResult>>() {
                    @Override
                    public Observable<BAANbkLoginStatusResult> call(String encryptedPwd) {
                        // The same request object is mutated on every attempt, so each run
                        // overwrites its password field just before the login is sent.
                        loginRequest.password = StrUtils.normalize(encryptedPwd);
                        if (Log.enabled) {
                            Log.debug("BindAsset", "month.encryptFinish  agr=" + actuator.toString());
                        }
                        return BAASDK.getMsgPackRemoteClient().login(loginRequest);
                    }
                }));
    }
}
