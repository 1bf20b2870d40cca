package com.tbruyelle.rxpermissions;

import android.app.Fragment;

/**
 * Stand-in for RxPermissions 0.9's headless fragment (not served by the registry): the app adds it
 * under the tag "RxPermissions" and checks permissions through its activity.
 */
public class RxPermissionsFragment extends Fragment {
    public RxPermissionsFragment() {
    }
}
