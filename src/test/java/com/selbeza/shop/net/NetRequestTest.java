/*
 * Checks how NetRequest reports a failed POST through a Handler on the main looper. The handler
 * copies each message it gets into replies, and each test waits with Backend.await until one has
 * arrived before reading the first one. Two cases are covered: a BackendServer stopped before the
 * request is sent, and a callback that throws. Both end in a message whose what is 1 and whose
 * arg1 carries the 108 passed to the constructor. Only obj differs: null for the unreachable
 * server, the exception's message for the throwing callback.
 */
package com.selbeza.shop.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selbeza.shop.Backend;
import com.selbeza.shop.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {
    private BackendServer server;
    private final List<Message> replies = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message.obtain(msg) keeps a copy because the looper recycles msg once handleMessage
            // returns, so storing msg itself could leave its fields cleared before the assertions
            // read them.
            replies.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anUnreachableServerFailsWithoutAText() {
        // Stopped before the request is built, so the POST cannot reach the backend.
        server.stop();
        Map<String, String> params = new HashMap<>();
        params.put("action", "GetSysTime");
        params.put("Token", null);
        new NetRequest(handler, "/Sj_Business/Business.aspx", params, 108, 0, 1).newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return data;
            }
        });
        // The reply arrives through the main looper rather than during newPost, so the test polls
        // until the handler has stored one.
        Backend.await(() -> !replies.isEmpty());

        assertEquals(1, replies.get(0).what);
        assertEquals(108, replies.get(0).arg1);
        assertNull(replies.get(0).obj);
    }

    @Test
    public void aThrowingCallbackIsReportedAsAFailure() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "GetSysTime");
        new NetRequest(handler, "/Sj_Business/Business.aspx", params, 108, 0, 1).newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                throw new IllegalStateException("bad reply");
            }
        });
        Backend.await(() -> !replies.isEmpty());

        assertEquals(1, replies.get(0).what);
        assertEquals("bad reply", replies.get(0).obj);
    }
}
