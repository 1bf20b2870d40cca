package unnamed;

import android.view.View;

import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * The buttons of the calendar permission explanation: kind 0 (agree) asks for the calendar
 * permissions and goes on with the reminder once granted; kind 1 (disagree) reports the denial.
 */
public final class PermissionDialogListener implements View.OnClickListener {
    public final CalendarReminderTask task;
    public final int kind;

    public PermissionDialogListener(CalendarReminderTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            task.permissionRequested = true;
            new RxPermissions(task.activity)
                    .request("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
                    .subscribe(new ActionSubscriber2(task, 0));
        } else {
            task.notifyResult(2, -1L);
        }
    }
}
