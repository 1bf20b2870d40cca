package com.lanrovan.idl.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lanrovan.finance.position.client.UserPositionIService;
import com.lanrovan.finance.positiontrades.models.TradesListInfo;
import com.lanrovan.finance.product.client.ProductListIService;
import com.lanrovan.finance.product.models.AppFund;
import com.lanrovan.finance.product.models.AppP2pProduct;
import com.lanrovan.finance.product.models.TypeProduct;
import com.lanrovan.finance.product.models.WcbTypeTab;
import com.lanrovan.finance.protocol.models.DeviceInfo;
import com.lanrovan.finance.wcbswitch.client.WcbSwitchIService;
import com.lanrovan.finance.wcbswitch.models.WcbSwitchModel;
import com.lanrovan.idl.android.MTCallback;
import com.lanrovan.idl.service.ResultError;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.server.StubServer;

/**
 * The fund SDK's RPC path: ServiceFactory proxies a finance service interface, RpcCall packs the
 * arguments (msgpack, signed) and posts them to the host registered in RpcAppLocation (as
 * JalvotraFundEnv does), and the answer is decoded into the callback's model on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class RpcCallTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    /** Collects one answer the way the SDK's ServiceCallback does (an MTCallback with dt "p"). */
    static class Result<T> extends MTCallback<T> {
        T value;
        ResultError error;
        Throwable failure;
        boolean done;

        Result() {
            addBeforeFiler(new DTRequestFilter("p"));
        }

        @Override
        public void onLoadSuccess(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onException(ResultError error, Throwable e) {
            this.error = error;
            this.failure = e;
            done = true;
        }

        Result<T> await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                Thread.sleep(10);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    @Test
    public void findSwitchDecodesTheModel() throws Exception {
        Result<WcbSwitchModel> r = new Result<WcbSwitchModel>() { };
        DeviceInfo device = new DeviceInfo();
        device.netType = 1;
        ServiceFactory.get(WcbSwitchIService.class).findSwitch(device, r);
        r.await();
        assertNull(r.failure);
        assertEquals("https://m.example.invalid/aip", r.value.fundAipUrl);
        assertEquals(Long.valueOf(0L), r.value.reserveProductSwitch);
    }

    @Test
    public void productByTabDecodesNestedLists() throws Exception {
        Result<WcbTypeTab> r = new Result<WcbTypeTab>() { };
        ServiceFactory.get(ProductListIService.class).productByTab(1, r);
        r.await();
        assertNull(r.failure);
        assertEquals(Integer.valueOf(1), r.value.tabId);
        TypeProduct first = r.value.typeProducts.get(0);
        AppFund fund = first.appFundList.get(0);
        assertEquals("余额宝A", fund.name);
        assertEquals("货币基金", fund.tags.get(0).tagName);
        AppP2pProduct p2p = r.value.typeProducts.get(1).appP2pProductList.get(0);
        assertEquals(Long.valueOf(1700000000000L), p2p.beginSaleTime);
        assertTrue(p2p.showStep);
    }

    @Test
    public void unknownTabComesBackAsResultError() throws Exception {
        Result<WcbTypeTab> r = new Result<WcbTypeTab>() { };
        ServiceFactory.get(ProductListIService.class).productByTab(9, r);
        r.await();
        assertNull(r.value);
        assertEquals("2001", r.error.code);
    }

    @Test
    public void tradesAreServedPageByPage() throws Exception {
        Result<TradesListInfo> first = new Result<TradesListInfo>() { };
        ServiceFactory.get(UserPositionIService.class).tradesList(1, first);
        first.await();
        assertTrue(first.value.hasNextPage);
        assertEquals(2, first.value.positionTrades.size());
        Result<TradesListInfo> second = new Result<TradesListInfo>() { };
        ServiceFactory.get(UserPositionIService.class).tradesList(2, second);
        second.await();
        assertFalse(second.value.hasNextPage);
        assertEquals("2026-10", second.value.positionTrades.get(0).title);
    }

    @Test
    public void aTamperedSignIsRefused() throws Exception {
        Result<WcbTypeTab> r = new Result<WcbTypeTab>() { };
        r.addAfterFiler(new RequestFilter() {
            @Override
            public void filter(RequestContext ctx) {
                ctx.getRequestBuilder().header("sign", "0000");
            }
        });
        ServiceFactory.get(ProductListIService.class).productByTab(1, r);
        r.await();
        assertNotNull(r.error);
        assertEquals("400", r.error.code);
    }

    @Test
    public void anAppWithoutHostFailsThroughTheCallback() throws Exception {
        RpcAppLocation.put("finance", null);
        Result<WcbSwitchModel> r = new Result<WcbSwitchModel>() { };
        ServiceFactory.get(WcbSwitchIService.class).findSwitch(new DeviceInfo(), r);
        r.await();
        assertNull(r.value);
        assertNotNull(r.failure);
    }
}
