/*
 * Loads the follower list from "/friendship/followers" one page at a time and hands the growing
 * list to an IFansView. It also acts as the list's scroll listener. The constructor sends the
 * first request at once. Each response stores the server's next cursor and has-next flag, which
 * the next request and the scroll check read. The view's footer serves as an in-progress marker,
 * so reaching the end of the list starts only one extra page request at a time.
 */
package com.meltebex.user.adapter;

import android.app.Activity;
import android.widget.AbsListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.base.BasePresenter;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.view.IFansView;
import com.meltebex.utils.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FansPresenter extends BasePresenter implements AbsListView.OnScrollListener {


    private IFansView iFansView;
    /**
     * Stays false until the first response arrives, so scrolling cannot request a second page
     * before the first has loaded.
     */
    private boolean hasNext = false;
    private int nextCursor = 0;
    /**
     * Each page is added to this list and the list is never cleared, and the same list object is
     * passed to the view every time.
     */
    private List<UserInfo> userInfos = new ArrayList<>();
    private Activity activity;
    private int uid;

    public FansPresenter(Activity activity, IFansView iFansView,int uid) {
        super(activity);
        this.activity = activity;
        this.iFansView = iFansView;
        this.uid=uid;
        getData();
        iFansView.hideFooter();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            ImageLoader.getInstance().resume();
            // More data is requested only when the last row is visible, the server reported more
            // pages, and no load is showing its footer. For example, with 20 rows, a last visible
            // position of 19 meets the first condition.
            if (view.getLastVisiblePosition() == view.getCount() - 1 && hasNext && !iFansView.isFooterShow()) {
                iFansView.showFooter();
                getData();
            }
        }
        if (scrollState == SCROLL_STATE_FLING) {
            // Image loading pauses during a fling and resumes once scrolling is idle again.
            ImageLoader.getInstance().pause();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
    private void getData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("next_cursor", String.valueOf(nextCursor));
        // When uid is 0 or negative, the request carries no uid parameter at all.
        if (uid>0){
            treeMap.put("uid",String.valueOf(uid));
        }
        httpManager.postData(activity, "/friendship/followers", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                JSONObject jsonObject = JSONObject.parseObject(data);
                hasNext = jsonObject.getBoolean("has_next");
                nextCursor = jsonObject.getInteger("next_cursor");
                List<UserInfo> userInfoList = JSONArray.parseArray(jsonObject.getString("data_list"), UserInfo.class);
                userInfos.addAll(userInfoList);
                iFansView.setData(userInfos);
                iFansView.hideFooter();

            }

            @Override
            public void fail(String msg) {
                // A failure only hides the footer and leaves the cursor and hasNext unchanged, so
                // the next scroll to the end retries the same cursor.
                iFansView.hideFooter();
            }
        });
    }
    @Override
    public void onFinish() {

    }
}
