package com.lanrovan.android.configsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDimManager;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J30: class-to-module lookup, as the tracker (EmptyRunnable) and the crash reports ask it: the
 * first app frame of a stack names the module.
 */
@RunWith(RobolectricTestRunner.class)
public class WaxDimManagerTest {
    @Before
    @After
    public void reset() throws Exception {
        // the next getInstance() builds the manager again, reading the generated list
        Field field = WaxDimManager.class.getDeclaredField("sWaxDimManager");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void throwableIsMappedToTheModuleOfItsFirstAppFrame() {
        // the list comes from the generated manager (com.lanrovan.android.waxdim), as in the app
        WaxDimManager manager = WaxDimManager.getInstance();

        Throwable cause = new IllegalStateException("inner");
        cause.setStackTrace(new StackTraceElement[]{
                new StackTraceElement("android.view.View", "performClick", "View.java", 1),
                new StackTraceElement("com.lanrovan.android.messagecentersdk.MessageFragment$2", "onClick", "MessageFragment.java", 80)});
        Throwable outer = new RuntimeException("outer", cause);
        outer.setStackTrace(new StackTraceElement[]{
                new StackTraceElement("java.lang.Thread", "run", "Thread.java", 1)});

        WaxInfo info = manager.findWaxInfoByThrowable(outer);
        assertEquals("sdk-message", info.name);

        assertEquals("sdk-fund-wax", manager.findWaxInfoByClassName("com.lanrovan.android.FundWaxNeutronService").name);
        assertEquals("sdk-wcb-community", manager.findWaxInfoByClassName("com.evnotia.module.page.DiscoveryPresenter").name);
        assertNull(manager.findWaxInfoByClassName("com.example.Unknown"));
    }
}
