/*
 * Adapts the Agora RTM client and its call manager to the ITtdSigEngine interface, turning each
 * SDK callback into a call on the one ITtdSigCallBack given to create. create must run first,
 * because every other method uses the client, call manager or callback it stores. Incoming
 * invitations stay in remoteMap, keyed by caller id, from arrival until the SDK reports them
 * accepted, refused, canceled or failed, so that accept and refuse can find them. The last
 * outgoing invitation is kept in mLocalInvitation for cancelling. Failures that arrive with a null
 * ErrorInfo are reported as code -1.
 */
package com.mitator.call.sig;

import android.content.Context;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TtdSigEngine implements ITtdSigEngine {

    private RtmClient signal;
    private RtmCallManager rtmManager;
    /**
     * Pending incoming invitations keyed by caller id; a second invitation from the same caller
     * replaces the first, so only the newest one can be accepted or refused.
     */
    private HashMap<String, RemoteInvitation> remoteMap = new HashMap<>();
    private ITtdSigCallBack callback;

    /**
     * Most recent invitation sent by channelInviteUser; each call overwrites it, and it is the
     * only one channelInviteEnd can cancel.
     */
    private LocalInvitation mLocalInvitation;

    @Override
    public void create(Context context, String appid, ITtdSigCallBack inCallback) {

        // Stored before the client is created because the listeners registered below call it.
        callback = inCallback;

        try {
            // If creation or listener registration throws, the exception is only printed: no
            // callback is made and the client fields keep their previous values.
            signal = RtmClient.createInstance(context, appid, new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int i, int i1) {
                    callback.onConnectionStateChanged(i, i1);
                }

                @Override
                public void onMessageReceived(RtmMessage rtmMessage, String s) {

                    // only text messages (type 1) are forwarded
                    if (rtmMessage.getMessageType() == 1) {
                        callback.onMessageReceived(rtmMessage.getText(), s);
                    }
                }

                @Override
                public void onTokenExpired() {
                    callback.onTokenExpired();
                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> map) {
                    callback.onPeersOnlineStatusChanged(map);
                }

                @Override
                public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

                }

                @Override
                public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

                }

                @Override
                public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {

                }

                @Override
                public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {

                }
            });

            // Call invitations go through the manager owned by this client, so its listener is
            // registered as soon as the client exists.
            rtmManager = signal.getRtmCallManager();
            rtmManager.setEventListener(new RtmCallEventListener() {
                @Override
                public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
                    callback.onInviteReceivedByPeer(localInvitation.getChannelId(), localInvitation.getCalleeId());
                }

                @Override
                public void onLocalInvitationAccepted(LocalInvitation localInvitation, String s) {
                    // Reports the content of the invitation this side sent; the peer's response
                    // string s is not passed on, unlike in the refusal case.
                    callback.onInviteAcceptedByPeer(localInvitation.getChannelId(), localInvitation.getCalleeId(), localInvitation.getContent());
                }

                @Override
                public void onLocalInvitationRefused(LocalInvitation localInvitation, String s) {
                    callback.onInviteRefusedByPeer(localInvitation.getChannelId(), localInvitation.getCalleeId(), s);
                }

                @Override
                public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
                    // A canceled local invitation is reported as ended by this side, which is how
                    // channelInviteEnd's result reaches the callback.
                    callback.onInviteEndByMyself(localInvitation.getChannelId(), localInvitation.getCalleeId());
                }

                @Override
                public void onLocalInvitationFailure(LocalInvitation localInvitation, int i) {
                    // The SDK gives only a numeric code here, so the description is passed as an
                    // empty string.
                    callback.onInviteFailed(localInvitation.getChannelId(), localInvitation.getCalleeId(), localInvitation.getContent(), i, "");
                }

                @Override
                public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
                    // Stored before notifying, so a callback that accepts or refuses at once can
                    // find the invitation; the third argument is always 0.
                    remoteMap.put(remoteInvitation.getCallerId(), remoteInvitation);
                    callback.onInviteReceived(remoteInvitation.getChannelId(), remoteInvitation.getCallerId(), 0, remoteInvitation.getContent());
                }

                @Override
                public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
                    // Accepted, refused and failed remote invitations only drop the stored entry;
                    // no callback is made for them.
                    remoteMap.remove(remoteInvitation.getCallerId());
                }

                @Override
                public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
                    remoteMap.remove(remoteInvitation.getCallerId());
                }

                @Override
                public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
                    remoteMap.remove(remoteInvitation.getCallerId());
                    // Unlike the other end states, a cancel by the caller is forwarded to the
                    // callback.
                    callback.onInviteEndByPeer(remoteInvitation.getChannelId(), remoteInvitation.getCallerId(), 0, remoteInvitation.getContent());
                }

                @Override
                public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int i) {
                    remoteMap.remove(remoteInvitation.getCallerId());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the RTM client instance.
     */
    @Override
    public void release() {
        signal.release();
    }

    @Override
    public void setLogFile(String filepath) {
    }

    @Override
    public void setLogFilter(int filter) {
    }

    @Override
    public void setLogFileSize(int fileSizeInKBytes) {
    }


    /**
     * @param account current login user name.
     * @param loginToken not used.
     * @param appid token passed to the RTM login.
     */
    @Override
    public void login(final String account, String loginToken, String appid) {
        // The SDK login takes the token first, so the appid parameter goes in that slot and
        // loginToken is ignored; success reports the account passed in.
        signal.login(appid, account, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                callback.onLoginSuccess(account);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // Replaces a null error from the SDK so the callback always gets a code, with -1
                // meaning unknown.
                if (errorInfo == null) {
                    errorInfo = new ErrorInfo(-1);
                }

                callback.onLoginFailed(errorInfo.getErrorCode(), errorInfo.getErrorDescription());
            }
        });
    }

    /**
     * This function is asynchronous and the caller is non-blocking
     * on the calling thread.
     */
    @Override
    public void loginout() {
        signal.logout(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Success is reported as code 0, and a failure also goes through onLogout with its
                // error code, so the receiver must check the value.
                callback.onLogout(0);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (errorInfo == null) {
                    errorInfo = new ErrorInfo(-1);
                }

                callback.onLogout(errorInfo.getErrorCode());
            }
        });
    }

    /**
     * @param to    account name of the message receiver.
     *
     * @param text  content of message to send to the destination user.
     */
    @Override
    public void messageInstantSend(String to, String text) {
        RtmMessage rtmMessage = signal.createMessage(text);

        SendMessageOptions option = new SendMessageOptions();
        // With both options off, the message is sent for immediate delivery only and is not saved
        // for an offline peer or kept in history.
        option.enableHistoricalMessaging = false;
        option.enableOfflineMessaging = false;

        signal.sendMessageToPeer(to, rtmMessage, option, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                callback.onMessageSendSuccess();
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (errorInfo == null) {
                    errorInfo = new ErrorInfo(-1);
                }

                callback.onMessageSendError(errorInfo.getErrorCode(), errorInfo.getErrorDescription());
            }
        });
    }

    /**
     * @param account user account to query.
     */
    @Override
    public void getUserStatus(String account) {
        // The SDK query takes a set, so a one-element set is built from the single account.
        Set<String> userSet = new HashSet<>();
        userSet.add(account);
        signal.queryPeersOnlineStatus(userSet, new ResultCallback<Map<String, Boolean>>() {
            @Override
            public void onSuccess(Map<String, Boolean> map) {
                // A result is reported only when it has exactly one entry; any other size gives no
                // callback at all.
                if (map.size() == 1) {
                    Map.Entry<String, Boolean> entry = map.entrySet().iterator().next();
                    callback.onQueryUserStatusResult(entry.getKey(), entry.getValue());
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (errorInfo == null) {
                    errorInfo = new ErrorInfo(-1);
                }

                callback.onQueryUserStatusFailed(errorInfo.getErrorCode(), errorInfo.getErrorDescription());
            }
        });
    }

    /**
     * @param roomName channel id of the call.
     *
     * @param account account of the invited user.
     * @param extra content sent with the invitation.
     */
    @Override
    public void channelInviteUser(final String roomName, final String account, final String extra) {
        // Each call replaces mLocalInvitation, so after a second user is invited only that second
        // invitation can be canceled.
        mLocalInvitation = rtmManager.createLocalInvitation(account);
        mLocalInvitation.setChannelId(roomName);
        mLocalInvitation.setContent(extra);
        rtmManager.sendLocalInvitation(mLocalInvitation, new ResultCallback<Void>() {
            // A successful send gives no callback here; later progress arrives through the call
            // listener's received-by-peer, accepted and refused events.
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (errorInfo == null) {
                    errorInfo = new ErrorInfo(-1);
                }

                // A send failure reports the arguments given to this method, so the receiver can
                // tell which room and user failed.
                callback.onInviteFailed(roomName, account, extra, errorInfo.getErrorCode(), errorInfo.getErrorDescription());
            }
        });
    }

    @Override
    public void channelInviteAccept(final String roomId, final String callerId) {
        // The invitation is found by callerId alone; roomId is used only when a failure is
        // reported.
        rtmManager.acceptRemoteInvitation(remoteMap.get(callerId), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (errorInfo == null) {
                    errorInfo = new ErrorInfo(-1);
                }

                callback.onInviteFailed(roomId, callerId, "", errorInfo.getErrorCode(), errorInfo.getErrorDescription());
            }
        });
    }

    @Override
    public void channelInviteRefuse(String roomId, String callerId, String content) {
        RemoteInvitation remoteInvitation = remoteMap.get(callerId);
        // If no invitation from this caller is stored, the refusal is dropped without any
        // callback.
        if (remoteInvitation == null) {
            return;
        }
        // The response is set before sending so it travels with the refusal; on the inviting side
        // it arrives as the string s in onLocalInvitationRefused.
        remoteInvitation.setResponse(content);

        // Neither outcome is reported back; the stored entry is removed when the SDK fires
        // onRemoteInvitationRefused.
        rtmManager.refuseRemoteInvitation(remoteInvitation, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * Cancels the last sent local invitation.
     * @param account user account of the call.
     * @param roomId id of the call.
     */
    @Override
    public void channelInviteEnd(String roomId, String account) {
        // roomId and account are not used: the invitation sent last is canceled, the direct result
        // is ignored, and the end is reported through onLocalInvitationCanceled.
        rtmManager.cancelLocalInvitation(mLocalInvitation, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * Renews the RTM token.
     * @param token new token
     */
    @Override
    public void renewToken(String token) {
        // The outcome is ignored, so a failed renewal is not reported to the callback.
        signal.renewToken(token, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    @Override
    public void getSdkVersion() {
    }
}
