/*
 * Holds the accumulated feed list and paging cursor between the FeedModel that fetches pages and
 * the IFeedView that shows them. The constructor requests page 0 at once, or reports an error when
 * there is no network. reflush resets the cursor and marks the next success to replace the list
 * rather than append to it. getNext requests the cursor last returned by the model.
 */
package com.meltebex.feed;

import android.app.Activity;

import com.meltebex.base.BasePresenter;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.comment.Utils;

import java.util.ArrayList;
import java.util.List;

public class FragmentFeedPresenter extends BasePresenter implements FeedModel.OnFeedCallback {
    private Activity activity;
    private IFeedView iFeedView;

    private List<UserInfo> userInfos = new ArrayList<UserInfo>();
    private boolean hasNext = false;
    FeedModel feedModel;
    private boolean refresh = false;
    /**
     * Cursor handed back by the model with each page; getNext sends it unchanged.
     */
    private int nextCursor = 0;

    public FragmentFeedPresenter(Activity activity, IFeedView iFeedView) {
        super(activity);
        this.activity = activity;
        this.iFeedView = iFeedView;
        feedModel = new FeedModel(activity, this);
        if (Utils.isNetworkAvailable(activity)) {
            feedModel.getData(0);
        } else {
            iFeedView.showErro();
        }
        iFeedView.hideFooter();

    }

    public void reflush() {
        hasNext = false;
        refresh = true;
        nextCursor = 0;
        feedModel.getData(0);
    }

    public void getNext() {
        feedModel.getData(nextCursor);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFeedSuccess(int nextCursor, boolean hasNext, List<UserInfo> userInfos) {
        // Example: after two pages of 10 the list holds 20; reflush then sets refresh, so the next
        // success clears the list first and it ends up holding only the new 10.
        if (refresh) {
            this.userInfos.clear();
            refresh = false;
        }
        this.hasNext = hasNext;
        this.nextCursor = nextCursor;


        this.userInfos.addAll(userInfos);
        if (iFeedView != null) {
            iFeedView.setData(this.userInfos);
        }
        if (!hasNext) {
            if (iFeedView != null) {
                iFeedView.noData();
            }
        }
        if (iFeedView != null) {
            iFeedView.hideFooter();
        }
    }

    @Override
    public void onFeedFail(String msg) {
        if (iFeedView != null) {
            iFeedView.hideFooter();
            iFeedView.showErro();
        }
    }


    public boolean isHasNext() {
        return hasNext;
    }

    public void unRegist() {
        // With the view detached, the iFeedView checks below skip all later view calls.
        iFeedView = null;
    }
}
