package com.quavovia.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.UserProfile;
import com.quavovia.task.protocol.LanrovanLoginHttpTask;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

/**
 * The old task layer as the fund SDK's login screens use it: TaskProcessor.createLanrovanLoginTask
 * posts the packed, ciphered request to SITE_URL/transfer/100 and stores the answer's user.
 */
@RunWith(RobolectricTestRunner.class)
public class LanrovanLoginTaskTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Before
    public void setUp() {
    }

    private Response login(String account, String password) throws Exception {
        LanrovanLoginHttpTask.LanrovanReqData data = new LanrovanLoginHttpTask.LanrovanReqData();
        data.setAccount(account);
        data.setPassword(password);
        data.setUUID(GlobalInfo.getInstance().getUid());
        final Response[] result = new Response[1];
        final CountDownLatch done = new CountDownLatch(1);
        TaskProcessor.getInstance().createLanrovanLoginTask(data, new ITaskCallback() {
            @Override
            public void onStart(Task otask) {
            }

            @Override
            public boolean onFinish(Task otask, Response rs) {
                result[0] = rs;
                done.countDown();
                return true;
            }
        });
        assertTrue("task finished", done.await(20, TimeUnit.SECONDS));
        return result[0];
    }

    @Test
    public void loginStoresTheAccountTheServerAccepted() throws Exception {
        Response rs = login("demo", "secret123");

        assertTrue(rs.getNote(), rs.isSucceed());
        assertEquals("demo", UserProfile.get(UserProfile.KEY_USER_ACCOUNT));
        assertEquals("7a1c0e52-0c1f-4d55-9b7e-1f2a3b4c5d6e", UserProfile.get(UserProfile.KEY_USER_UUID));
        assertTrue(GlobalInfo.getInstance().isValidUser());
    }

    @Test
    public void wrongPasswordFailsWithTheServersMessage() throws Exception {
        Response rs = login("demo", "not-it");

        assertFalse(rs.isSucceed());
        assertEquals("Wrong password", rs.getNote());
    }

    @Test
    public void answerWithoutTheUserIsNotASuccessfulLogin() throws Exception {
        LanrovanLoginHttpTask.LanrovanReqData data = new LanrovanLoginHttpTask.LanrovanReqData();
        data.setAccount("demo");
        data.setPassword("x");
        LanrovanLoginHttpTask task = new LanrovanLoginHttpTask(data);
        task.setResponseResult(new Response());
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        answer.write("{\"result\":{\"errNo\":0,\"msg\":\"\"}}".getBytes("utf-8"));

        assertFalse(task.parser(answer));
        assertFalse(task.getResult().isSucceed());
    }
}
