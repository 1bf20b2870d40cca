package com.lanrovan.lib.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrovan.lib.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug URL screen lists the stored URL overrides, and enter stores the edited ones. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySetDebugUrlTest {

    @Test
    public void enterStoresTheEditedUrls() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences urls = app.getSharedPreferences("URL_UTIL", Context.MODE_PRIVATE);
        urls.edit().clear().putString("finance", "http://finance.old").commit();

        ActivitySetDebugUrl screen = Robolectric.buildActivity(ActivitySetDebugUrl.class).setup().get();
        ViewGroup row = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.content)).getChildAt(0);
        assertEquals("finance: ", ((TextView) row.getChildAt(0)).getText().toString());
        EditText input = (EditText) row.getChildAt(1);
        assertEquals("http://finance.old", input.getText().toString());

        input.setText("http://127.0.0.1:8080");
        screen.findViewById(R.id.enter).performClick();

        assertEquals("http://127.0.0.1:8080", urls.getString("finance", null));
        assertTrue(screen.isFinishing());
    }
}
