/*
 * Robolectric tests for the game centre list and the game detail page, run against the server that
 * TestSupport.server() provides, with a new account signed in before each test. openList builds
 * the list activity and waits for its rows, and openGame taps one row, checks that the started
 * intent carries the tapped game, and opens the detail activity from that intent. The detail tests
 * read the URL the WebView was last asked to load and fetch it over HTTP, so they check both the
 * signed link and the page the server serves, including the share JSON embedded in it. One test
 * changes the server's game list and puts it back in a finally block.
 */
package com.meltebex.game;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.account.AccountInfoConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void setUp() {
        // The nickname given here is what the game page must echo back as 玩家：小明 in
        // aGameOpensItsSignedPage.
        TestSupport.server();
        TestSupport.newAccount("小明", 1);
    }

    /** The me tab starts the game centre with no extras. */
    private ActivityGameList openList() {
        // setup() drives the activity through create, start and resume, which is where the list
        // request is sent, so the wait below has something to wait for.
        ActivityGameList list = Robolectric.buildActivity(ActivityGameList.class, new Intent()).setup().get();
        RecyclerView games = list.findViewById(R.id.activity_game_center_recycleview);
        // the two seeded games between the refresh header and the load-more footer
        waitFor("games", () -> games.getAdapter().getItemCount() == 4);
        // Once rows have arrived, the loading view must already be hidden, not merely covered.
        assertEquals(View.GONE, list.findViewById(R.id.view_loading).getVisibility());
        return list;
    }

    /** Taps a game of the game centre and opens what it starts. */
    private ActivityGameDetail openGame(int row) {
        ActivityGameList list = openList();
        RecyclerView games = list.findViewById(R.id.activity_game_center_recycleview);
        // Adapter position 0 is the refresh header, so game row 0 is position 1 and row 1 is
        // position 2.
        View item = games.findViewHolderForAdapterPosition(1 + row).itemView;
        item.performClick();
        Intent intent = started(list, ActivityGameDetail.class);
        // The title shown in the row must match the name of the GameItem passed as "game", which
        // proves the tap sent the game it displays.
        assertEquals(text(item, R.id.item_game_center_title), ((GameItem) intent.getSerializableExtra("game")).getName());
        return TestSupport.open(ActivityGameDetail.class, intent);
    }

    private static String loadedUrl(ActivityGameDetail game) {
        // Robolectric's WebView shadow records the URL passed to loadUrl instead of loading it, so
        // this is the link the activity built.
        return shadowOf((WebView) game.findViewById(R.id.activity_game_web)).getLastLoadedUrl();
    }

    /** The page's status and text, as the WebView gets them. */
    private static String fetch(String url) throws IOException {
        // The status and body are joined as, for example, "200 <html>…", so callers can assert on
        // both with one string.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // For status 400 and above, HttpURLConnection's getInputStream throws an IOException, so
        // the body has to be read from the error stream instead.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            in.transferTo(body);
        }
        return connection.getResponseCode() + " " + body.toString("UTF-8");
    }

    @Test
    public void aGameOpensItsSignedPage() throws IOException {
        ActivityGameDetail game = openGame(0);
        assertEquals("默契大考验", text(game, R.id.toobar_center_text));
        String url = loadedUrl(game);
        // The link must point at the local server's page for game 1 and carry taid, timestamp and
        // a sign of exactly 32 lowercase hex characters.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/game/page/1\\?taid=\\d+&timestamp=\\d+&sign=[0-9a-f]{32}"));
        String page = fetch(url);
        // A 200 here means the server accepted the signed link, and the page must show both the
        // game name and the signed-in player.
        assertTrue(page, page.startsWith("200 ") && page.contains("默契大考验") && page.contains("玩家：小明"));
    }

    @Test
    public void pullToRefreshReloadsAndNoGamesShowTheEmptyView() {
        List<JSONObject> games = TestSupport.server().game.games;
        // The list is the server's own list, so the test keeps a copy to restore it afterwards.
        List<JSONObject> seeded = new ArrayList<>(games);
        try {
            ActivityGameList list = openList();
            XRecyclerView recycler = list.findViewById(R.id.activity_game_center_recycleview);
            JSONObject added = new JSONObject();
            added.put("id", 3);
            added.put("name", "新游戏");
            added.put("url", "/game/page/3");
            // Inserting at index 0 makes three games, so the adapter must reach five items once
            // the header and footer are counted.
            games.add(0, added);
            // Setting the refresh state triggers the XRecyclerView refresh listener, as a pull
            // would.
            recycler.setRefreshing(true);
            waitFor("refreshed", () -> recycler.getAdapter().getItemCount() == 5);

            games.clear();
            // A new activity is built because the empty view is checked on a first load that
            // returns no games.
            ActivityGameList empty = Robolectric.buildActivity(ActivityGameList.class, new Intent()).setup().get();
            waitFor("empty view", () -> empty.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, empty.findViewById(R.id.view_loading).getVisibility());
        } finally {
            // The list is restored in place even if an assertion failed, so tests that run later
            // still find the seeded games.
            games.clear();
            games.addAll(seeded);
        }
    }

    @Test
    public void aFailedLoadSaysWhyAndStopsLoading() {
        // With a token the server does not accept, the list request fails and the server's message
        // must be shown as a toast.
        AccountInfoConfig.setAccess_token(RuntimeEnvironment.getApplication(), "wrong");
        ActivityGameList list = Robolectric.buildActivity(ActivityGameList.class, new Intent()).setup().get();
        TestSupport.toast("签名错误，请重新登录");
        // The loading view must be hidden after a failed load as well as after a successful one.
        assertEquals(View.GONE, list.findViewById(R.id.view_loading).getVisibility());
    }

    @Test
    public void shareFromTheToolbarAndFromThePage() throws IOException {
        ActivityGameDetail game = openGame(1);
        // In the detail toolbar, the toolbar_delete button opens the share sheet.
        game.findViewById(R.id.toolbar_delete).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.item_share_qq));
        // A QQ share reports success with a toast and must dismiss the sheet.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());

        // the page's share button calls meltebex.shareToWX with its share JSON
        String page = fetch(loadedUrl(game));
        // The share object is cut from the page text: it starts after "var share = ", which is 12
        // characters long, and ends just before ";</script>".
        String json = page.substring(page.indexOf("var share = ") + 12, page.indexOf(";</script>"));
        // The test calls the object the activity registered under the name "meltebex" directly, as
        // the page's share button would.
        WebView web = game.findViewById(R.id.activity_game_web);
        ((ActivityGameDetail.JavaScriptObject) shadowOf(web).getJavascriptInterface("meltebex")).shareToWX(json);
        // Running the main looper lets any work shareToWX posted there finish, so the new dialog
        // exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog pageSheet = ShadowDialog.getLatestDialog();
        // The page must open a second sheet of its own rather than reuse the toolbar's.
        assertTrue(pageSheet != sheet && pageSheet.isShowing());
        pageSheet.findViewById(R.id.item_share_wechat).performClick();
        assertFalse(pageSheet.isShowing());
    }
}
