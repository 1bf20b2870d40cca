/*
 * Extends LrTranseAvatarActivity so that it opens an image picker itself, once per screen
 * instance. onCreate uses reflection to set the parent's isFirstStart field to false and records
 * in canPick whether that worked; onResume then starts the intent from Dialogs.buildPickIntent
 * with request code 101 unless it already has. pickerStarted is saved in the instance state, so a
 * recreated screen does not open the picker a second time.
 */
package com.quarevan.financial.module.setting.account.info;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.lanrovan.android.loginregistersdk.activity.LrTranseAvatarActivity;

import java.lang.reflect.Field;

import unnamed.Dialogs;
import unnamed.PickerOptions;
import unnamed.ToastUtils2;

public final class PhotoPickerAvatarActivity extends LrTranseAvatarActivity {

    public boolean canPick;

    public boolean pickerStarted;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // False on a fresh start; restored from the saved bundle after recreation.
        pickerStarted = savedInstanceState != null && savedInstanceState.getBoolean("picker_started", false);
        // clear the parent's first-start flag so the picker is opened from onResume here
        try {
            Field isFirstStart = LrTranseAvatarActivity.class.getDeclaredField("isFirstStart");
            isFirstStart.setAccessible(true);
            isFirstStart.setBoolean(this, false);
            canPick = true;
        } catch (ReflectiveOperationException e) {
            // If the field cannot be found or set, canPick stays false and onResume never starts
            // the picker.
            canPick = false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (canPick && !pickerStarted && !isFinishing()) {
            // Set before launching so later resumes, including the one after the picker returns,
            // skip the launch.
            pickerStarted = true;
            Intent picker = Dialogs.buildPickIntent(this, PickerOptions.DEFAULT);
            try {
                startActivityForResult(picker, 101);
            } catch (ActivityNotFoundException e) {
                // When no app handles the picker intent, a toast is shown and the screen closes.
                ToastUtils2.showToast(2131820779);
                finish();
            }

        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("picker_started", pickerStarted);
        super.onSaveInstanceState(outState);
    }
}
