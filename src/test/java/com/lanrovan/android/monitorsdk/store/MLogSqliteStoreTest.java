package com.lanrovan.android.monitorsdk.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrovan.android.monitorsdk.model.MLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MLogSqliteStoreTest {

    @Test
    public void clearingByCountDropsTheOldestLogsFirst() {
        MLogSqliteStore store = new MLogSqliteStore(RuntimeEnvironment.getApplication());
        assertTrue(store.insert(Arrays.asList(log("first", "100"), log("second", "200"), log("third", "300"))));

        store.clearOldLogByCount(2);

        List<MLog> left = store.get(10);
        assertEquals(1, store.count());
        assertEquals("third", left.get(0).getContent());
    }

    private static MLog log(String content, String time) {
        MLog log = new MLog(content);
        log.setType("crash");
        log.setTime(time);
        return log;
    }
}
