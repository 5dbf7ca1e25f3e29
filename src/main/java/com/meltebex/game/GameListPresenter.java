/*
 * Loads the game list page by page from /game/list using a cursor, keeps the accumulated items and
 * reports through ICommonListView. loadData records the mode and, on refresh, resets the paging
 * state before posting. success reads has_next and next_cursor, clears the list first if the
 * pending call was a refresh, and appends the new page. It then shows either the list or the empty
 * view, and signals the end when no pages remain.
 */
package com.meltebex.game;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meltebex.base.BasePresenter;
import com.meltebex.utils.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class GameListPresenter extends BasePresenter implements HttpManager.OnHttpCallback {

    private ICommonListView<GameItem> gameItemICommonListView;
    private List<GameItem> gameItemList = new ArrayList<>();
    /**
     * hasNext and nextCursor hold the last successful response's paging state; they start at "more
     * pages" and cursor 0.
     */
    private boolean hasNext = true;
    private int nextCursor;

    /**
     * Marks whether the pending response should replace the list instead of extending it.
     */
    private boolean isRefresh = false;

    public GameListPresenter(Activity activity, ICommonListView<GameItem> gameItemICommonListView) {
        super(activity);
        this.gameItemICommonListView = gameItemICommonListView;
    }

    public void loadData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            this.hasNext = true;
            nextCursor = 0;
        }

        // Once the last page has loaded, no request is sent and the view is told again to stop
        // loading more.
        if (!hasNext) {
            gameItemICommonListView.noMoreLoad();
            return;
        }
        TreeMap<String, String> par = new TreeMap<>();
        // For example, after a response with next_cursor 20 the next load-more posts
        // next_cursor=20, while a refresh posts 0.
        par.put("next_cursor", String.valueOf(nextCursor));
        httpManager.postData(activity, "/game/list", par, this);
    }

    @Override
    public void success(String data) {
        JSONObject jsonObject = JSONObject.parseObject(data);
        // A missing has_next or next_cursor makes these getters return null, and unboxing that
        // into the primitive fields throws.
        hasNext = jsonObject.getBoolean("has_next");
        nextCursor = jsonObject.getInteger("next_cursor");

        if (isRefresh) {
            isRefresh = false;
            gameItemList.clear();
        }

        List<GameItem> gameItems = JSONArray.parseArray(jsonObject.getString("data_list"), GameItem.class);

        if (gameItems != null) {
            gameItemList.addAll(gameItems);
        }

        // The empty view appears only when nothing has accumulated across all pages, not when just
        // this page is empty.
        if (gameItemList.size() == 0) {
            gameItemICommonListView.showEmpty();
        } else {
            gameItemICommonListView.setData(gameItemList);
        }
        if (!hasNext) {
            gameItemICommonListView.noMoreLoad();
        }
    }

    @Override
    public void fail(String msg) {
        // Shows the server's message and stops the indicators; the list and cursor are left
        // unchanged, so a later load-more retries the same cursor.
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        gameItemICommonListView.showErro();
    }

    @Override
    public void onFinish() {

    }
}
