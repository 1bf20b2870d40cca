package com.lanrovan.android.configsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanrovan.android.GalneBex_ComLanrovanAndroid_GeneratedWaxDim;
import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDimManager;
import com.lanrovan.android.messagecentersdk.SdkMessage_ComLanrovanAndroidMessagecentersdk_GeneratedWaxDim;
import com.tencent.open.SdkShare_ComTencentOpen_GeneratedWaxDim;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J30: class-to-module lookup, as the tracker (EmptyRunnable) and the crash reports ask it: the
 * first app frame of a stack names the module.
 */
@RunWith(RobolectricTestRunner.class)
public class WaxDimManagerTest {
    @After
    public void reset() {
        WaxDimManager.getInstance().setWaxDimList(null);
    }

    @Test
    public void throwableIsMappedToTheModuleOfItsFirstAppFrame() {
        WaxDimManager manager = WaxDimManager.getInstance();
        manager.setWaxDimList(Arrays.asList(new SdkShare_ComTencentOpen_GeneratedWaxDim(),
                new SdkMessage_ComLanrovanAndroidMessagecentersdk_GeneratedWaxDim(),
                new GalneBex_ComLanrovanAndroid_GeneratedWaxDim()));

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
        assertNull(manager.findWaxInfoByClassName("com.example.Unknown"));
    }
}
