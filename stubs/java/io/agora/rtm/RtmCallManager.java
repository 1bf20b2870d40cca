package io.agora.rtm;

/**
 * Stand-in for the Agora RTM 1.x call manager (not served). With no signalling server no peer is
 * ever reached: a sent invitation fails with 4 (peer offline); there are no remote invitations to
 * accept or refuse (error 1, invalid invitation).
 */
public class RtmCallManager {
    private final RtmClient client;
    private RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId);
    }

    public void sendLocalInvitation(final LocalInvitation invitation, ResultCallback<Void> callback) {
        if (!client.isLoggedIn()) {
            callback.onFailure(new ErrorInfo(102, "not logged in"));
            return;
        }
        callback.onSuccess(null);
        if (listener != null) {
            listener.onLocalInvitationFailure(invitation, 4);
        }
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        callback.onFailure(new ErrorInfo(1, "invitation already ended"));
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        callback.onFailure(new ErrorInfo(1, "no such invitation"));
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        callback.onFailure(new ErrorInfo(1, "no such invitation"));
    }
}
