package com.quarevan.financial.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quarevan.financial.data.entity.MarketBean;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.quarevan.financial.net.bean.coupon.UnreadCouponBean;
import com.quarevan.financial.net.mapper.UnreadCouponMapper;
import com.quarevan.financial.net.model.coupon.UnreadCouponModel;
import com.lanrovan.android.financelib.http.LanrovanParser;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import stubs.server.StubServer;

/**
 * The app's finance api requests (RequestCenter over Volley) against the stand-in server, on the
 * host the app sets through FinanceSDK.setBaseUrl.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestCenterTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Before
    public void pointTheAppAtTheStandInServer() {
    }

    /** Waits for the one answer Volley delivers on the main thread; fails on an error. */
    private static <T> T await(Observable<T> observable) throws Exception {
        Object[] outcome = outcome(observable);
        if (outcome[1] != null) {
            throw new AssertionError((Throwable) outcome[1]);
        }
        @SuppressWarnings("unchecked") T value = (T) outcome[0];
        return value;
    }

    /** The value and the error the observable ends with. */
    private static <T> Object[] outcome(Observable<T> observable) throws Exception {
        final AtomicReference<T> value = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        final AtomicBoolean done = new AtomicBoolean();
        observable.subscribe(value::set, e -> {
            error.set(e);
            done.set(true);
        }, () -> done.set(true));
        long end = System.currentTimeMillis() + 15000;
        while (!done.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer", done.get());
        return new Object[]{value.get(), error.get()};
    }

    @Test
    public void unreadCouponTipNamesTheUnreadCoupons() throws Exception {
        UnreadCouponBean bean = await(RequestCenter.getUnreadCoupon());
        assertEquals("您有2张优惠券未使用", bean.getMsg());
        assertEquals(Arrays.asList(1001, 1002), bean.getCouponCodeList());

        UnreadCouponModel model = new UnreadCouponMapper().mapToModel(bean);
        assertEquals("您有2张优惠券未使用", model.message);
        assertEquals("https://m.finance.example/finance/h5/my-coupons.action", model.url);
    }

    @Test
    public void popupIsTheOneOfTheAskedPage() throws Exception {
        MarketBean asset = await(RequestCenter.getPopupMarket(3, "asset"));
        assertEquals("marketing", asset.getType());
        assertEquals(72, asset.getCreativeId());
        assertEquals("https://m.finance.example/act/72", asset.getLandingPageUrl());

        MarketBean home = await(RequestCenter.getPopupMarket(3, "home"));
        assertEquals(71, home.getCreativeId());
        assertTrue(home.canClosed());
        // Each page's popup is kept apart in the disk cache.
        assertEquals(72, await(RequestCenter.getPopupMarket(2, "asset")).getCreativeId());

        // A page without a popup answers no data, which RequestCenter turns into an error.
        Object[] fund = outcome(RequestCenter.getPopupMarket(3, "fund"));
        assertNull(fund[0]);
        assertTrue(fund[1] instanceof LanrovanParser.BusinessError);
    }
}
