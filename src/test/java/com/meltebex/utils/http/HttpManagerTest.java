/*
 * Checks HttpManager against a local JDK HttpServer on a free port, with Config.BASE_URL pointed
 * at it. The handler stores each request body and answers with the test's chosen status and body.
 * Each test therefore sets answer and status, calls a HttpManager method with callback(), and
 * blocks in await() until success or fail has run. Covered are signed posts using the stored
 * account, the server's message or a fixed network message on failure, and a multipart upload with
 * one part per file.
 */
package com.meltebex.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.meltebex.TestSupport;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.utils.comment.Config;
import com.meltebex.utils.comment.MD5Util;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class HttpManagerTest {
    private HttpServer server;
    private String requestBody;
    /**
     * The handler reads this when a request arrives, so it must be set before each call.
     */
    private String answer;
    /**
     * Status sent with every answer; a test may change it between calls.
     */
    private int status = 200;
    private String successData;
    private String failMsg;
    /**
     * Set by either callback method and cleared by await, so each call in a test is awaited on its
     * own.
     */
    private boolean done;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The raw body is kept as UTF-8 text for assertions on what the client sent.
            requestBody = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            byte[] bytes = answer.getBytes("UTF-8");
            // The length given here is the exact byte count written next.
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        Config.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private HttpManager.OnHttpCallback callback() {
        return new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                successData = data;
                done = true;
            }

            @Override
            public void fail(String msg) {
                failMsg = msg;
                done = true;
            }
        };
    }

    /**
     * Clears done after waiting so the next request in the same test is awaited afresh.
     */
    private void await() {
        TestSupport.waitFor("the answer", () -> done);
        done = false;
    }

    /**
     * Decodes a URL-encoded form body into a sorted map. The split limit of 2 keeps any '=' inside
     * a value.
     */
    private TreeMap<String, String> form(String body) throws Exception {
        TreeMap<String, String> map = new TreeMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return map;
    }

    @Test
    public void postDataSignsWithAccountAndHandsOnData() throws Exception {
        // The account id and token are stored in the app's account config, from which postData
        // adds taid and derives the sign.
        AccountInfoConfig.setId(context, "7");
        AccountInfoConfig.setAccess_token(context, "tok");
        answer = "{\"ret\":1,\"errorcode\":\"0\",\"msg\":\"\",\"data\":{\"has_next\":false}}";
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", "12");
        new HttpManager().postData(context, "/todo/list", params, callback());
        await();

        TreeMap<String, String> sent = form(requestBody);
        assertEquals("7", sent.get("taid"));
        String timestamp = sent.get("timestamp");
        // The sign is the MD5 of the sorted params, each written as key=value with nothing
        // between, followed by the token. Here that is taid=7, the timestamp, uid=12, then "tok".
        assertEquals(MD5Util.getMD5("taid=7timestamp=" + timestamp + "uid=12tok"), sent.get("sign"));
        // For a ret=1 reply, only its data field reaches success, as raw JSON text.
        assertEquals("{\"has_next\":false}", successData);
    }

    @Test
    public void failGetsServerMessageOrNetworkMessage() throws Exception {
        // A ret=0 reply hands its msg to fail.
        answer = "{\"ret\":0,\"errorcode\":\"10001\",\"msg\":\"手机号未注册\",\"data\":null}";
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", "13800000000");
        new HttpManager().postDataNoSort(context, "/account/sms_repwd", params, callback());
        await();
        assertEquals("手机号未注册", failMsg);
        // The body holds only the given parameter, with no taid, timestamp or sign.
        assertEquals("mobile=13800000000", requestBody);
        assertNull(successData);

        // An HTTP 500 gives the fixed network message instead of any msg from the body.
        status = 500;
        new HttpManager().postDataNoSort(context, "/account/sms_repwd", params, callback());
        await();
        assertEquals("网络连接失败，请检查网络", failMsg);
    }

    @Test
    public void uploadFilePutsEveryFileUnderTheKey() throws Exception {
        answer = "{\"ret\":1,\"errorcode\":\"0\",\"msg\":\"\",\"data\":[]}";
        File first = File.createTempFile("pic", ".jpg");
        File second = File.createTempFile("pic", ".jpg");
        // Each file gets one character of content.
        new FileWriter(first).append("1").close();
        new FileWriter(second).append("2").close();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("taid", "7");
        new HttpManager().uploadFile(context, "/photo/upload", params, "pics", callback(), first, second);
        await();
        assertEquals("[]", successData);
        // Splitting on the part name counts its occurrences: two file parts under pics and one
        // plain taid field.
        assertEquals(2, requestBody.split("name=\"pics\"").length - 1);
        assertEquals(1, requestBody.split("name=\"taid\"").length - 1);
    }
}
