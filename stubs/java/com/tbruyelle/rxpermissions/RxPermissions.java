package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Stand-in for RxPermissions 0.9 (not served by the registry): the members the app calls. A
 * request asks the system for the permissions not yet held and emits whether all are held now;
 * requestEach does the same and emits each permission's state.
 */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(p)) {
                missing.add(p);
            }
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), 0);
        }
        return Observable.just(missing.isEmpty());
    }

    public Observable<Permission> requestEach(String... permissions) {
        request(permissions);
        List<Permission> answers = new ArrayList<>();
        for (String p : permissions) {
            answers.add(new Permission(p, isGranted(p), activity.shouldShowRequestPermissionRationale(p)));
        }
        return Observable.from(answers);
    }
}
