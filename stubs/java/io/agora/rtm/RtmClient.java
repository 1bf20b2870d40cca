package io.agora.rtm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Agora RTM 1.x client (not served; the real one talks to the vendor's
 * signalling network). There is no server: login is local (an account is needed), every peer is
 * offline, and a message to a peer fails with 3 (peer unreachable).
 */
public class RtmClient {
    private final RtmClientListener listener;
    private final RtmCallManager callManager = new RtmCallManager(this);
    private String account;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("invalid app id");
        }
        return new RtmClient(listener);
    }

    boolean isLoggedIn() {
        return account != null;
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (userId == null || userId.trim().isEmpty()) {
            callback.onFailure(new ErrorInfo(3, "invalid user id"));
            return;
        }
        account = userId;
        listener.onConnectionStateChanged(3, 1);
        callback.onSuccess(null);
    }

    public void logout(ResultCallback<Void> callback) {
        account = null;
        listener.onConnectionStateChanged(1, 8);
        callback.onSuccess(null);
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        callback.onFailure(account == null ? new ErrorInfo(102, "not logged in") : new ErrorInfo(3, "peer unreachable"));
    }

    public void queryPeersOnlineStatus(Set<String> peerIds, ResultCallback<Map<String, Boolean>> callback) {
        if (account == null) {
            callback.onFailure(new ErrorInfo(102, "not logged in"));
            return;
        }
        Map<String, Boolean> status = new HashMap<>();
        for (String peer : peerIds) {
            status.put(peer, false);
        }
        callback.onSuccess(status);
    }

    public void renewToken(String token, ResultCallback<Void> callback) {
        callback.onSuccess(null);
    }

    public void release() {
        account = null;
    }
}
