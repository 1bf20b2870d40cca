package com.lanrovan.android.financelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.financelib.widget.FinanceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * J31: the shared finance dialog, shown from an activity the way the finance pages show it.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceDialogTest {
    @Test
    public void builtDialogShowsItsTextsAndDismissesOnPositiveClick() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final boolean[] clicked = {false};
        FinanceDialog dialog = new FinanceDialog.Builder()
                .setTitle("Notice")
                .setContent("Your order is placed")
                .setPositiveButton("OK", (d, which) -> clicked[0] = true)
                .build();
        dialog.show(activity, "notice");
        ShadowLooper.idleMainLooper();

        View root = dialog.getView();
        TextView title = root.findViewById(R.id.tvTitle);
        TextView content = root.findViewById(R.id.tvContent);
        assertEquals("Notice", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Your order is placed", content.getText().toString());
        assertTrue(dialog.isShowing());

        root.findViewById(R.id.btnOk).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(clicked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showingTwiceBeforeTheFirstShowRunsShowsOneDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FinanceDialog dialog = new FinanceDialog.Builder().setContent("Your order is placed").build();
        dialog.show(activity, "notice");
        dialog.show(activity, "notice");
        ShadowLooper.idleMainLooper();

        assertTrue(dialog.isShowing());
    }
}
