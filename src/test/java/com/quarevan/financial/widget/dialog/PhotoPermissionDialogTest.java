package com.quarevan.financial.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The photo permission dialog opens on a screen, and its two buttons reach its listener. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPermissionDialogTest {
    @Test
    public void opensAndItsButtonsReachTheListener() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoPermissionDialog dialog = new PhotoPermissionDialog(host);
        final List<String> calls = new ArrayList<>();
        dialog.listener = new PhotoPermissionDialog.GrantPermissionListener() {
            @Override
            public void onAllow() {
                calls.add("allow");
            }

            @Override
            public void onGoSetting() {
                calls.add("setting");
            }
        };
        dialog.show();
        assertTrue(dialog.isShowing());

        PhotoPermissionAllowListener allow = new PhotoPermissionAllowListener();
        allow.dialog = dialog;
        allow.onClick(new View(host));
        PhotoPermissionGoSettingListener goSetting = new PhotoPermissionGoSettingListener();
        goSetting.dialog = dialog;
        goSetting.onClick(new View(host));
        assertEquals(Arrays.asList("allow", "setting"), calls);
    }
}
