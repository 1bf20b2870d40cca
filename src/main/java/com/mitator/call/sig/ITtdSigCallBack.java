package com.mitator.call.sig;

import java.util.Map;

/** Events of the signalling engine. */
public interface ITtdSigCallBack {
    void onConnectionStateChanged(int state, int reason);

    void onLoginSuccess(String account);

    void onLoginFailed(int code, String msg);

    void onLogout(int code);

    void onTokenExpired();

    void onMessageReceived(String text, String from);

    void onMessageSendSuccess();

    void onMessageSendError(int code, String msg);

    void onPeersOnlineStatusChanged(Map<String, Integer> status);

    void onQueryUserStatusResult(String account, boolean online);

    void onQueryUserStatusFailed(int code, String msg);

    void onInviteReceivedByPeer(String channelId, String account);

    void onInviteAcceptedByPeer(String channelId, String account, String extra);

    void onInviteRefusedByPeer(String channelId, String account, String extra);

    void onInviteEndByMyself(String channelId, String account);

    void onInviteFailed(String channelId, String account, String extra, int code, String msg);

    void onInviteReceived(String channelId, String account, int uid, String extra);

    void onInviteEndByPeer(String channelId, String account, int uid, String extra);
}
