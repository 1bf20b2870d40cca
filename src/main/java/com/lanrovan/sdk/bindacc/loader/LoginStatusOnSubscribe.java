/*
 * Converts the first login-status result, or error, of the wrapped observable into a new executor
 * status and verification on the captured actuator. It then emits that same actuator once and
 * completes. Response codes decide the status: 200 succeeds and stores the entry id, 410 and 411
 * fail, and an image or text challenge means waiting for interaction. Otherwise 201 means still in
 * progress and anything else is suspended. Errors become a status derived from the previous one.
 * Unsubscribing also cancels the inner subscription.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkLoginStatusResult;
import com.lanrovan.sdk.bindacc.vo.BAAExecutorStatus;
import com.lanrovan.sdk.bindacc.vo.BAALoginVerification;
import com.lanrovan.sdk.bindacc.vo.BAALoginVerificationImg;
import com.lanrovan.sdk.bindacc.vo.BAALoginVerificationText;
import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;
import com.lanrovan.sdk.bindacc.vo.BAANbkStatus;
import com.lanrovan.sdk.bindacc.vo.BAANormalExecutorResult;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

final class LoginStatusOnSubscribe implements Observable.OnSubscribe<BAANbkLoginActuator> {

    final Observable<BAANbkLoginStatusResult> observable;

    final BAANbkLoginActuator actuator;

    LoginStatusOnSubscribe(Observable<BAANbkLoginStatusResult> observable,
                           BAANbkLoginActuator actuator) {
        this.observable = observable;
        this.actuator = actuator;
    }

    @Override
    public void call(final Subscriber<? super BAANbkLoginActuator> subscriber) {
        if (Log.enabled) {
            Log.debug("BindAsset", "month.handleLoginStatus");
        }
        final Subscription subscription = observable.subscribe(new Subscriber<BAANbkLoginStatusResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                BAAExecutorStatus lastStatus;
                BAALoginVerification lastVerification = null;
                if (actuator.getLastExecutorStatus() != null) {
                    switch (actuator.getLastExecutorStatus().status) {
                        case LoginProgress:
                            lastStatus = new BAAExecutorStatus(BAANbkStatus.SuspendedLoginProgress,
                                    new BAANormalExecutorResult(e.getMessage()));
                            break;
                        case EstablishingInteractions:
                            lastVerification = actuator.getLastLoginVerification();
                            if (lastVerification != null) {
                                lastStatus = new BAAExecutorStatus(BAANbkStatus.WaitInteractions,
                                        new BAANormalExecutorResult(e.getMessage()));
                                break;
                            }
                            // falls through to a login failure when no verification is pending
                        default:
                            lastStatus = new BAAExecutorStatus(BAANbkStatus.LoginFailure,
                                    new BAANormalExecutorResult(e.getMessage()));
                    }
                } else {
                    lastStatus = new BAAExecutorStatus(BAANbkStatus.LoginFailure,
                            new BAANormalExecutorResult(e.getMessage()));
                }
                // lastVerification is set only on the WaitInteractions path, so every other
                // outcome clears any stored verification.
                actuator.setLastLoginVerification(lastVerification);
                actuator.setLastExecutorStatus(lastStatus);
                subscriber.onNext(actuator);
                subscriber.onCompleted();
            }

            @Override
            public void onNext(BAANbkLoginStatusResult result) {

                handleLoginStatus(result);

            }

            public void handleLoginStatus(BAANbkLoginStatusResult result) {
                BAALoginVerification lastVerification = null;
                BAAExecutorStatus lastStatus;
                // The task id is recorded before any code check, so failures carry it too.
                actuator.setTaskId(result.taskId);
                if (result.status.responseCode == 200) {
                    lastStatus = new BAAExecutorStatus(BAANbkStatus.LoginSuccessful,
                            new BAANormalExecutorResult(result.status.responseInfo));
                    actuator.setEntryId(result.entryId);
                } else if (result.status.responseCode == 410 || result.status.responseCode == 411) {
                    // Only 411 also deletes "jalvotra.der" from the app's file directory; 410 fails
                    // without touching it.
                    if (result.status.responseCode == 411) {
                        FileUtil.delete(new File(FileUtil.getStorageDir(AppContextStatic.getContext()), "jalvotra.der"));
                    }
                    lastStatus = new BAAExecutorStatus(BAANbkStatus.LoginFailure,
                            new BAANormalExecutorResult(result.status.responseInfo));
                } else if (result.verification != null && (StrUtils.isNotEmpty(result.verification.verificationByImg) || StrUtils.isNotEmpty(result.verification.verificationByText))) {
                    // When both image and text are present the image is used; the current time is
                    // stored alongside verificationValidTime.
                    lastVerification =
                            StrUtils.isNotEmpty(result.verification.verificationByImg)
                                    ? new BAALoginVerificationImg(result.verification.verificationByImg, System.currentTimeMillis(),
                                    result.verification.verificationValidTime, result.verification.canRefresh,
                                    result.verification.hintInfo)
                                    : new BAALoginVerificationText(result.verification.verificationByText, System.currentTimeMillis(),
                                    result.verification.verificationValidTime, result.verification.canRefresh,
                                    result.verification.hintInfo);
                    lastStatus = new BAAExecutorStatus(BAANbkStatus.WaitInteractions,
                            new BAANormalExecutorResult(result.status.responseInfo));
                } else {
                    if (result.status.responseCode == 201) {
                        lastStatus = new BAAExecutorStatus(BAANbkStatus.LoginProgress,
                                new BAANormalExecutorResult(result.status.responseInfo));
                    } else {
                        lastStatus = new BAAExecutorStatus(BAANbkStatus.SuspendedLoginProgress,
                                new BAANormalExecutorResult(result.status.responseInfo));
                    }
                }
                // Only the challenge branch leaves a verification here; all other outcomes clear
                // it.
                actuator.setLastLoginVerification(lastVerification);
                actuator.setLastExecutorStatus(lastStatus);
                subscriber.onNext(actuator);
                subscriber.onCompleted();
            }

        });
        // Links the inner subscription to the outer subscriber, so unsubscribing downstream
        // cancels it.
        subscriber.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                subscription.unsubscribe();
            }
        }));
    }
}
