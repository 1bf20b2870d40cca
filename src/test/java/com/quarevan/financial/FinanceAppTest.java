package com.quarevan.financial;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lanrovan.lib.extension.app.AppContextStatic;

import unnamed.ErrorConsumer2;
import unnamed.ErrorLogger;

@RunWith(RobolectricTestRunner.class)
public class FinanceAppTest {
    @Test
    public void appStartsFromTheManifestAndStartsItsSdks() {
        assertSame(RuntimeEnvironment.getApplication(), FinanceApp.instance);
        assertTrue(ErrorLogger.getLogger() instanceof ErrorConsumer2);
        // SdkInitHelperNew.init, reached by reflection, hands the SDKs the app's context
        assertSame(RuntimeEnvironment.getApplication(), AppContextStatic.getContext());
    }
}
