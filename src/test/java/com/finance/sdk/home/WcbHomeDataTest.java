package com.finance.sdk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.finance.sdk.home.model.CollectState;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.FunctionMenu;
import com.finance.sdk.home.net.ApiFactory;
import com.finance.sdk.home.net.HomeAkitaApi;
import com.finance.sdk.home.net.HomeApi;
import com.finance.sdk.home.net.HomeConfigApi;
import com.finance.sdk.home.net.HomeHiveApi;
import com.finance.sdk.home.net.dto.CollectOperateReq;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The data paths of the wcb home tab, through the SDK's own ApiFactory on the sites its start sets:
 * a shelf with its tabs, the hive menus, and the watch list the shelf buttons change.
 */
@RunWith(RobolectricTestRunner.class)
public class WcbHomeDataTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void financialShelfComesWithItsTabsAndProducts() {
        FinancialProduct shelf = ApiFactory.create(HomeConfigApi.class).getFinancialProduct().blockingFirst();
        assertEquals("理财精选", shelf.getCateName());
        assertEquals(2, shelf.getClassifies().size());
        FinancialProduct.Classifies first = shelf.getClassifies().get(0);
        assertEquals("稳健理财", first.getClassifyName());
        assertEquals("安心30天", first.getProducts().get(0).getTitle());
    }

    @Test
    public void superMenusComeFromTheirHiveKey() {
        List<FunctionMenu> menus = ApiFactory.createHive(HomeHiveApi.class).getSupperMenus().blockingFirst().getT();
        assertEquals(2, menus.size());
        assertEquals("基金", menus.get(0).getName());
    }

    @Test
    public void addedFundShowsCollectedUntilRemoved() {
        HomeAkitaApi api = ApiFactory.createAkitaNew(HomeAkitaApi.class);
        // 000003: a fund no other test puts on the stand-in's watch list, which outlives a test.
        CollectOperateReq fund = new CollectOperateReq(Collections.singletonList("000003"));
        assertTrue(api.addCollect(fund).blockingFirst());
        List<CollectState> states = api.queryCollectState(
                new CollectOperateReq(Arrays.asList("000003", "000009"))).blockingFirst();
        assertTrue(states.get(0).isCollect());
        assertFalse(states.get(1).isCollect());

        assertTrue(api.delCollect(fund).blockingFirst());
        assertFalse(api.queryCollectState(fund).blockingFirst().get(0).isCollect());
        // Removing it again changes nothing.
        assertFalse(api.delCollect(fund).blockingFirst());
    }

    @Test(expected = RuntimeException.class)
    public void closingAnUnknownNoticeFails() {
        ApiFactory.create(HomeApi.class).markClosedNotice(999, "g1", "home").blockingFirst();
    }
}
