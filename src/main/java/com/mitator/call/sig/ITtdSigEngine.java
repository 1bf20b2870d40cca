package com.mitator.call.sig;

import android.content.Context;

/** The signalling engine: login, peer messages and online status, call invitations; events go to the ITtdSigCallBack given to create. */
public interface ITtdSigEngine {
    void create(Context context, String appid, ITtdSigCallBack callback);

    void release();

    void setLogFile(String filepath);

    void setLogFilter(int filter);

    void setLogFileSize(int fileSizeInKBytes);

    void login(String account, String loginToken, String appid);

    void loginout();

    void messageInstantSend(String to, String text);

    void getUserStatus(String account);

    void channelInviteUser(String roomName, String account, String extra);

    void channelInviteAccept(String roomId, String callerId);

    void channelInviteRefuse(String roomId, String callerId, String content);

    void channelInviteEnd(String roomId, String account);

    void renewToken(String token);

    void getSdkVersion();
}
