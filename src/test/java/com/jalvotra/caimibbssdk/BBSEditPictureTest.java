package com.jalvotra.caimibbssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import com.jalvotra.caimibbssdk.app.activity.BBSEditPictureActivity;
import com.jalvotra.caimibbssdk.utils.BBSUIHelper;
import com.jalvotra.caimibbssdk.utils.PicturePreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import stubs.server.StubServer;

/** Pictures: the editor the post screen opens; a deleted picture leaves the post on OK. */
@RunWith(RobolectricTestRunner.class)
public class BBSEditPictureTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void deletedPictureLeavesThePostOnOk() throws Exception {
        BBSTestSupport.start(true);
        PicturePreferences pictures = PicturePreferences.getInstance(RuntimeEnvironment.getApplication());
        pictures.clearAll();
        // The picture store keeps the first context it was given (one per app; one per test here).
        Field kept = PicturePreferences.class.getDeclaredField("context");
        kept.setAccessible(true);
        File dir = new File(BBSUIHelper.getPhotoDirectory((Context) kept.get(null)));
        dir.mkdirs();
        for (int i = 0; i < 2; i++) {
            String name = "pic" + i + ".png";
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pictures.savePicture(String.valueOf(i), name, String.valueOf(i));
        }
        pictures.setCount(2);
        assertEquals(2, pictures.getPicturePaths().size());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BBSEditPictureActivity.class)
                .putExtra("extra-new-add", false);
        BBSEditPictureActivity editor = Robolectric.buildActivity(BBSEditPictureActivity.class, intent).setup().get();
        editor.findViewById(R.id.btnDelete).performClick();
        editor.findViewById(R.id.ivMenu1).performClick();

        assertTrue(editor.isFinishing());
        assertEquals(1, pictures.getPicturePaths().size());
        assertTrue(pictures.getPicturePaths().get(0).endsWith("pic1.png"));
    }

    @Test
    public void deletingAPictureAddedAfterAnEarlierDeletionKeepsTheOthers() throws Exception {
        BBSTestSupport.start(true);
        PicturePreferences pictures = PicturePreferences.getInstance(RuntimeEnvironment.getApplication());
        pictures.clearAll();
        Field kept = PicturePreferences.class.getDeclaredField("context");
        kept.setAccessible(true);
        File dir = new File(BBSUIHelper.getPhotoDirectory((Context) kept.get(null)));
        dir.mkdirs();
        for (int i = 0; i < 2; i++) {
            String name = "kept" + i + ".png";
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pictures.savePicture(String.valueOf(i), name, String.valueOf(i));
        }
        pictures.setCount(2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BBSEditPictureActivity.class)
                .putExtra("extra-new-add", false);
        BBSEditPictureActivity editor = Robolectric.buildActivity(BBSEditPictureActivity.class, intent).setup().get();
        // the first picture is deleted, then one is picked from the gallery and deleted again
        editor.findViewById(R.id.btnDelete).performClick();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(editor.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        Method result = BBSEditPictureActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(editor, BBSUIHelper.requestCode104, Activity.RESULT_OK, new Intent().setData(picked));
        editor.findViewById(R.id.btnDelete).performClick();
        editor.findViewById(R.id.ivMenu1).performClick();

        assertEquals(1, pictures.getPicturePaths().size());
        assertTrue(pictures.getPicturePaths().get(0).endsWith("kept1.png"));
    }

    @Test
    public void deletionSurvivesTheScreenBeingRebuiltFromItsSavedState() throws Exception {
        BBSTestSupport.start(true);
        PicturePreferences pictures = PicturePreferences.getInstance(RuntimeEnvironment.getApplication());
        pictures.clearAll();
        Field kept = PicturePreferences.class.getDeclaredField("context");
        kept.setAccessible(true);
        File dir = new File(BBSUIHelper.getPhotoDirectory((Context) kept.get(null)));
        dir.mkdirs();
        for (int i = 0; i < 2; i++) {
            String name = "saved" + i + ".png";
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pictures.savePicture(String.valueOf(i), name, String.valueOf(i));
        }
        pictures.setCount(2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BBSEditPictureActivity.class)
                .putExtra("extra-new-add", false);
        ActivityController<BBSEditPictureActivity> first = Robolectric.buildActivity(BBSEditPictureActivity.class, intent).setup();
        first.get().findViewById(R.id.btnDelete).performClick();
        // The system keeps the saved state as a parcel while the screen is rebuilt.
        Bundle saved = new Bundle();
        first.saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        restored.setClassLoader(BBSEditPictureActivity.class.getClassLoader());

        BBSEditPictureActivity editor = Robolectric.buildActivity(BBSEditPictureActivity.class, intent).setup(restored).get();
        editor.findViewById(R.id.ivMenu1).performClick();

        assertTrue(editor.isFinishing());
        assertEquals(1, pictures.getPicturePaths().size());
        assertTrue(pictures.getPicturePaths().get(0).endsWith("saved1.png"));
    }
}
