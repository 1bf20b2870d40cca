package com.mitator.qarecordlib.ui;

import java.util.List;

/** Outcome of asking for the recording's permissions: all granted, or the ones refused. */
public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermission);
}
