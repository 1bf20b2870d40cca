/*
 * Binder stub through which other packages send notify, cancel and cancelAll requests to a
 * NotificationCompatSideChannelService. Each method checks the caller's uid against the package
 * name with checkPermission, then clears the calling identity. It then calls one of the service's
 * methods and restores the identity in a finally block.
 */
package unnamed;

import android.app.Notification;
import android.os.Binder;
import android.support.v4.app.INotificationSideChannel;

import androidx.core.app.NotificationCompatSideChannelService;

public final class NotificationSideChannelImpl extends INotificationSideChannel.Stub {
    public final NotificationCompatSideChannelService service;

    public NotificationSideChannelImpl(NotificationCompatSideChannelService notificationCompatSideChannelService) {
        this.service = notificationCompatSideChannelService;
    }

    @Override // android.support.v4.app.INotificationSideChannel
    public final void cancel(String packageName, int id, String tag) {
        // The check must come before clearCallingIdentity, because afterwards getCallingUid
        // returns this process's uid instead of the caller's.
        this.service.checkPermission(Binder.getCallingUid(), packageName);
        // Clearing makes the service call run with this process's identity; the returned token is
        // what restoreCallingIdentity needs to put the caller's identity back.
        long clearCallingIdentity = Binder.clearCallingIdentity();
        try {
            NotificationCompatSideChannelService notificationCompatSideChannelService = this.service;
            notificationCompatSideChannelService.a();
        } finally {
            // In finally, so the thread's identity is restored even if the service call throws.
            Binder.restoreCallingIdentity(clearCallingIdentity);
        }
    }

    @Override // android.support.v4.app.INotificationSideChannel
    public final void cancelAll(String packageName) {
        // Same check-then-clear order as cancel, for the same reason.
        this.service.checkPermission(Binder.getCallingUid(), packageName);
        long clearCallingIdentity = Binder.clearCallingIdentity();
        try {
            NotificationCompatSideChannelService notificationCompatSideChannelService = this.service;
            notificationCompatSideChannelService.b();
        } finally {
            Binder.restoreCallingIdentity(clearCallingIdentity);
        }
    }

    @Override // android.support.v4.app.INotificationSideChannel
    public final void notify(String packageName, int id, String tag, Notification notification) {
        // Same check-then-clear order as cancel; the notification itself is not passed on to the
        // service call.
        this.service.checkPermission(Binder.getCallingUid(), packageName);
        long clearCallingIdentity = Binder.clearCallingIdentity();
        try {
            NotificationCompatSideChannelService notificationCompatSideChannelService = this.service;
            notificationCompatSideChannelService.d();
        } finally {
            Binder.restoreCallingIdentity(clearCallingIdentity);
        }
    }
}
