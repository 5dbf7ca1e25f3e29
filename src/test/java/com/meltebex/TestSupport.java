package com.meltebex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.common.entity.PhotoBean;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.comment.Config;
import com.meltebex.utils.event.MsgEvent;
import com.meltebex.utils.event.UpdateEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import stub.server.Account;
import stub.server.AccountApi;
import stub.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test support: the API stand-in server in-process, waiting on the main looper, fresh accounts made
 * through the server's own endpoints, and what the tests do on a screen as a user would.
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

    // ---- screens

    /** The screen started with the intent, as the app starts it. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    public static <T extends Activity> T open(Class<T> screen, String key, Serializable value) {
        return open(screen, new Intent().putExtra(key, value));
    }

    /** The screen opened with the "user" extra holding just the id, as the chat and message screens send it. */
    public static <T extends Activity> T open(Class<T> screen, Account shown) {
        UserInfo user = new UserInfo();
        user.setId(shown.id);
        return open(screen, "user", user);
    }

    /** The account as the server shows it to the viewer, as a "user" extra. */
    public static UserInfo user(Account shown, Account viewer) {
        return JSON.parseObject(server().user.json(shown, viewer).toJSONString(), UserInfo.class);
    }

    /** A tap, then the main looper runs; ButterKnife drops taps until a post re-enables them, so the flag is set first. */
    public static void click(View view) {
        enableClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** A tap, then the screen it started (null for none). */
    public static Intent clickNext(Activity from, View view) {
        click(view);
        return shadowOf(from).getNextStartedActivity();
    }

    public static Intent clickNext(Activity from, int id) {
        return clickNext(from, from.findViewById(id));
    }

    /** The next screen started, checked against the expected class. */
    public static Intent started(Activity from, Class<?> expected) {
        waitFor("a new screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(View in, int id) {
        return text(in.findViewById(id));
    }

    public static String text(Activity in, int id) {
        return text(in.findViewById(id));
    }

    public static void toast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a view of the dialog shown last. */
    public static void clickDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Checks the message of the dialog shown last and taps its ok button. */
    public static void confirm(String message) {
        assertEquals(message, text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_content)));
        clickDialog(R.id.dialog_msg_ok);
    }

    /** Taps the item at the position of a list in the dialog shown last. */
    public static void choose(int list, int position) {
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(list)).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row, then the item at each position of the dialog's lists (the area dialog has two). */
    public static void choose(Activity activity, int row, int... positions) {
        click(activity, row);
        int[] lists = positions.length == 1 ? new int[]{R.id.dialog_list_view} : new int[]{R.id.dialog_area_province, R.id.dialog_area_city};
        for (int i = 0; i < positions.length; i++) {
            choose(lists[i], positions[i]);
        }
    }

    /** Taps the row, picks both ends in its range dialog and confirms. */
    public static void range(Activity activity, int row, int start, int end) {
        click(activity, row);
        choose(R.id.dialog_range_start, start);
        choose(R.id.dialog_range_end, end);
        clickDialog(R.id.dialog_range_ok);
    }

    /** Row i of a list as its adapter makes it (a RecyclerView's own header row counted). */
    public static View row(AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    public static View row(RecyclerView list, int i) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    public static View row(Activity activity, int list, int i) {
        View view = activity.findViewById(list);
        return view instanceof RecyclerView ? row((RecyclerView) view, i) : row((AdapterView<?>) view, i);
    }

    /** Scrolls the list to its last row and lets it come to rest there, as a fling would. */
    public static void scrollToEnd(AbsListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The photo URLs a photo list shows, null for its add tile. */
    public static List<String> photos(AdapterView<?> list) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            urls.add(((PhotoBean) list.getAdapter().getItem(i)).getUrl());
        }
        return urls;
    }

    /** The account's photo URLs on the server. */
    public static List<String> photos(Account account) {
        List<String> urls = new ArrayList<>();
        synchronized (server()) {
            for (Object photo : account.profile.getJSONArray("photos")) {
                urls.add(((JSONObject) photo).getString("url"));
            }
        }
        return urls;
    }

    /** The adapter behind a ListView's header and footer rows. */
    public static ListAdapter wrapped(Activity activity, int list) {
        return ((HeaderViewListAdapter) ((ListView) activity.findViewById(list)).getAdapter()).getWrappedAdapter();
    }

    // ---- pictures

    /** A picture on the device, as the image picker returns it. */
    public static String picture() throws IOException {
        File file = File.createTempFile("picked", ".png");
        Files.copy(Paths.get("src/main/res/mipmap-xhdpi/ic_launcher.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file.getPath();
    }

    /** The multi image selector's answer: that many pictures. */
    public static Intent selected(int pictures) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < pictures; i++) {
            paths.add(picture());
        }
        return new Intent().putStringArrayListExtra("select_result", paths);
    }

    /** Answers the gallery pick the screen started with a picture, then the crop it starts next with the picture cropped. */
    public static void pickAndCrop(Activity screen) throws IOException {
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        String picture = picture();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture))));
        Intent crop = shadowOf(screen).getNextStartedActivity();
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(Paths.get(picture), Paths.get(cropped.getPath()), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
    }

    /** Answers the gallery pick the screen started with an item that the cursor resolves to no file: nothing follows. */
    public static void pickWithoutFile(Activity screen, RoboCursor cursor) {
        Intent pick = shadowOf(screen).getNextStartedActivity();
        Uri item = Uri.parse("content://media/external/images/media/7");
        shadowOf(screen.getContentResolver()).setCursor(item, cursor);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(item));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    // ---- chat and events

    /** Logs the chat stand-in in as the account. */
    public static void chatLogin(Account account) {
        boolean[] in = new boolean[1];
        EMChatManager.getInstance().login(String.valueOf(account.id), account.imPassword, new EMCallBack() {
            @Override public void onSuccess() { in[0] = true; }
            @Override public void onError(int code, String msg) { }
            @Override public void onProgress(int progress, String status) { }
        });
        waitFor("chat login", () -> in[0]);
    }

    /** A chat message ("txt" or "image") from one account to another, through the relay. */
    public static void message(Account from, Account to, String type, String body) {
        post("/im/send", params("user", String.valueOf(from.id), "password", from.imPassword, "to", String.valueOf(to.id),
                "msgid", UUID.randomUUID().toString(), "type", type, "body", body, "time", String.valueOf(System.currentTimeMillis())));
    }

    /** Counts the MsgEvents and the UPDATE_USER events posted from its creation until stop(). */
    public static class Events {
        public int messages;
        public int userUpdates;

        public Events() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onEvent(MsgEvent event) {
            messages++;
        }

        @Subscribe
        public void onEvent(UpdateEvent event) {
            userUpdates += event.getStatus() == UpdateEvent.UPDATE_USER ? 1 : 0;
        }

        public Events stop() {
            EventBus.getDefault().unregister(this);
            return this;
        }
    }
}
