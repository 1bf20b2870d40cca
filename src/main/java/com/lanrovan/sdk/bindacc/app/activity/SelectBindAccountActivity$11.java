/*
 * This is the flatMap step of queryPhoneBindState: each phone bind state result is passed with its
 * status to ResultHelper.checkResult, and the observable it returns replaces the raw response
 * downstream.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.sdk.bindacc.protocol.result.BAAUserPhoneBindStateResult;

import rx.Observable;
import rx.functions.Func1;

final class SelectBindAccountActivity$11 implements Func1<BAAUserPhoneBindStateResult, Observable<BAAUserPhoneBindStateResult>> {
    SelectBindAccountActivity$11() {
    }

    @Override
    public Observable<BAAUserPhoneBindStateResult> call(BAAUserPhoneBindStateResult result) {
        return ResultHelper.checkResult(result.status, result);
    }
}
