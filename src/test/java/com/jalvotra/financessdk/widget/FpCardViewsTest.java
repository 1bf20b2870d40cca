package com.jalvotra.financessdk.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.DisplayItem;
import com.sdk.finances.http.model.FpItemBean;
import com.sdk.finances.http.model.PositionClassifyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The product cards bound from list rows, as the fund lists bind them (bindData of a DisplayItem).
 */
@RunWith(RobolectricTestRunner.class)
public class FpCardViewsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();

    @Test
    public void positionRowHidesItsDescriptionAreaWhenNothingDescribesIt() {
        PositionClassifyBean bean = gson.fromJson("{\"title\":\"Funds\",\"text1\":\"1,200.50\",\"tag2\":\"+3.20\"}",
                PositionClassifyBean.class);
        AssetsView view = new AssetsView(new FrameLayout(app));
        view.bindData(new DisplayItem(500, bean));

        assertEquals(View.GONE, view.getTextView1().getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.llDescArea).getVisibility());
        assertEquals(View.VISIBLE, view.getTag2().getVisibility());
        assertEquals("+3.20", view.getTag2().getText().toString());
    }

    @Test
    public void newbieCardShowsTheSecondTopTagWithItsBracketsTurnedIntoSpaces() {
        FpItemBean bean = gson.fromJson("{\"text3\":\"30 days\",\"topTags\":[{\"text\":\"New\",\"bgColor\":\"#F25A4A\"},"
                + "{\"text\":\"gift <50> yuan\",\"bgColor\":\"#FFF0EE\"}]}", FpItemBean.class);
        RecommendNewbieView view = new RecommendNewbieView(new FrameLayout(app));
        view.bindData(new DisplayItem(21000, bean));

        assertEquals("New", ((TextView) view.findViewById(R.id.tvTopTag)).getText().toString());
        assertEquals("gift  50  yuan", ((TextView) view.findViewById(R.id.tvTopTag2)).getText().toString());
        assertEquals("30 days", view.getTextView3().getText().toString());
    }
}
