package com.meltebex;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.utils.comment.Config;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import stub.server.Account;
import stub.server.AccountApi;
import stub.server.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test support: the API stand-in server in-process, waiting on the main looper, and fresh
 * accounts made through the server's own endpoints.
 */
public final class TestSupport {

    public static final String PASSWORD = "abc123";
    private static ApiServer server;
    private static int accounts;

    private TestSupport() {
    }

    /** The API stand-in, started once on a free port; Config.BASE_URL and meltebex.api point at it. */
    public static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("meltebex.api", server.url());
        Config.BASE_URL = server.url();
        enableClicks();
        return server;
    }

    /**
     * ButterKnife's click listeners ignore taps until a post on the main looper sets a static flag back; a test
     * that ends right after a tap leaves it off for the next one, so each test starts with it on.
     */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until done holds; fails after 10 seconds. */
    public static void waitFor(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** A fresh account without a profile, signed in. */
    public static Account newAccount() {
        return newAccount(null, 0);
    }

    /** A fresh account (see {@link #otherAccount}) signed in: its session is in AccountInfoConfig. */
    public static Account newAccount(String nickname, int gender) {
        Account account = otherAccount(nickname, gender);
        signIn(account);
        return account;
    }

    /**
     * A fresh account (mobile 1370000nnnn, password {@link #PASSWORD}) registered with its SMS code, given a
     * profile through /user/create when nickname isn't null (birth year 1995, area 1), then logged in on the
     * server only: the app's session is left as it is.
     */
    public static synchronized Account otherAccount(String nickname, int gender) {
        String mobile = String.format("1370000%04d", ++accounts);
        post("/account/sms_regist", params("mobile", mobile));
        Account account = server().accounts.get(((JSONObject) post("/account/regist",
                params("mobile", mobile, "password", PASSWORD, "code", server().smsCode(mobile)))).getIntValue("id"));
        if (nickname != null) {
            post(account, "/user/create", params("nickname", nickname, "gender", String.valueOf(gender),
                    "birthyear", "1995", "constellation", "白羊座", "area_id", "1", "birthplace", "1"), "avatar");
        }
        post("/account/login", params("mobile", mobile, "password", PASSWORD));
        return account;
    }

    /** Keeps the account's session in AccountInfoConfig, as the app does after a login. */
    public static void signIn(Account account) {
        Context context = RuntimeEnvironment.getApplication();
        AccountInfoConfig.setUsername(context, account.mobile);
        AccountInfoConfig.setPassword(context, account.password);
        AccountInfoConfig.setId(context, String.valueOf(account.id));
        AccountInfoConfig.setAccess_token(context, account.token);
        AccountInfoConfig.setExpiresIn(context, AccountApi.EXPIRES_IN);
        AccountInfoConfig.setLastLoginTime(context, System.currentTimeMillis());
        AccountInfoConfig.setIMPwd(context, account.imPassword);
        AccountInfoConfig.setGender(context, account.profile.getIntValue("gender"));
        AccountInfoConfig.setNickname(context, account.profile.getString("nickname"));
        AccountInfoConfig.setAvatar(context, account.profile.getString("avatar"));
        AccountInfoConfig.changeAutoLogin(context, true);
    }

    /** key, value, key, value... as a sorted map. */
    public static TreeMap<String, String> params(String... keysAndValues) {
        TreeMap<String, String> params = new TreeMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    /** An unsigned form post; returns the answer's data (JSONObject, JSONArray...), fails when refused. */
    public static Object post(String path, Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
                    .append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
        }
        return send(path, "application/x-www-form-urlencoded", form.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A post signed as the account (as another user would call); with fileField, multipart with a small file under it. */
    public static Object post(Account as, String path, TreeMap<String, String> params, String... fileField) {
        params.put("taid", String.valueOf(as.id));
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        params.put("sign", ApiServer.md5(text + as.token));
        if (fileField.length == 0) {
            return post(path, params);
        }
        String boundary = "TestSupportBoundary";
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(entry.getKey())
                    .append("\"\r\n\r\n").append(entry.getValue()).append("\r\n");
        }
        body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(fileField[0])
                .append("\"; filename=\"test.png\"\r\nContent-Type: image/png\r\n\r\npng\r\n--").append(boundary).append("--\r\n");
        return send(path, "multipart/form-data; boundary=" + boundary, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Object send(String path, String type, byte[] body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server().url() + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", type);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                in.transferTo(answer);
            }
            JSONObject envelope = JSON.parseObject(answer.toString(StandardCharsets.UTF_8.name()));
            assertTrue(path + " refused: " + envelope.getString("msg"), envelope.getIntValue("ret") == 1);
            return envelope.get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
