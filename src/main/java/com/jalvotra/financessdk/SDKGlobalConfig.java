/*
 * Holds process-wide SDK singletons, each created lazily under the class lock. The control center
 * and remote service stay once built. The remote client is only weakly referenced, so a new one is
 * built whenever the old one has been collected or the session was cleared. clearSession cancels
 * pending requests and wipes the stored user profile.
 */
package com.jalvotra.financessdk;

import android.content.Context;

import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.financessdk.mode.controller.ControlCenter;
import com.jalvotra.financessdk.mode.remote.RemoteClient;
import com.jalvotra.financessdk.mode.remote.RemoteClientImp;
import com.jalvotra.financessdk.service.RemoteService;
import com.jalvotra.financessdk.service.RemoteServiceImpl;

import java.lang.ref.WeakReference;

/**
 * Global config file for SDK
 */
public class SDKGlobalConfig {

    private static ControlCenter controlCenter;
    /**
     * Weak, so the client can be garbage collected once no caller holds it.
     */
    private static WeakReference<RemoteClient> remoteClientRef;
    private static RemoteService remoteService;

    private static String cardBaseUrl = "http://card.example";
    private static String commonBaseUrl = "http://common.example";

    private SDKGlobalConfig() {

    }

    public static synchronized ControlCenter getControlCenter() {
        if (controlCenter == null) {
            controlCenter = new ControlCenter();
        }
        return controlCenter;
    }

    public synchronized static RemoteClient getRemoteClient() {
        RemoteClient remoteClient = null;
        if (remoteClientRef != null) {
            remoteClient = remoteClientRef.get();
        }
        // Covers both first use and a reference that was cleared or collected.
        if (remoteClient == null) {
            remoteClient = new RemoteClientImp();
            remoteClientRef = new WeakReference<>(remoteClient);
        }
        return remoteClient;
    }

    public synchronized static RemoteService getRemoteService() {
        if (remoteService == null) {
            remoteService = new RemoteServiceImpl();
        }
        return remoteService;
    }

    /**
     * Cancels the in-flight requests of the live client, if there is one. It then drops the
     * reference so the next getRemoteClient call builds a fresh client, and finally clears every
     * saved profile value. A null context skips only the profile wipe.
     */
    public static synchronized void clearSession(Context context) {
        RemoteClient remoteClient = null;
        if (remoteClientRef != null) {
            remoteClient = remoteClientRef.get();
        }
        if (remoteClient != null) {
            remoteClient.cancelRequests();
        }

        if (remoteClientRef != null) {
            remoteClientRef.clear();
        }

        if (context != null) {
            new ProfileUser(context).edit().clear().apply();
        }
    }

}
