/*
 * Keeps the comment list for one article and handles paging, adding, replying and deleting. The
 * constructor builds the model and starts the first page load right away. Later pages are
 * requested from scroll events when the list comes to rest at its last row. Each page is appended
 * to one shared list, which is what every setData call hands to the view. New comments and replies
 * are inserted at the top of that same list and deleted comments are removed from it. The view is
 * refreshed each time the list changes.
 */
package com.meltebex.article;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.AbsListView;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.base.BasePresenter;
import com.meltebex.utils.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ArticleCommentPresenter extends BasePresenter implements AbsListView.OnScrollListener, ArticleCommentModel.OnArticleCommentCallback {

    /**
     * Zero marks the first page; after each load it holds the cursor returned by the server.
     */
    private int nextCursor = 0;

    /**
     * False until the first page arrives, so scrolling cannot trigger a load before then.
     */
    private boolean hasNext;

    /**
     * Grows across pages and edits; the view is always given this same instance.
     */
    private List<ArticleComment> articleComments = new ArrayList<>();

    private Article article;
    private IArticleCommentView iArticleCommentView;
    private ArticleCommentModel articleCommentModel;


    public ArticleCommentPresenter(Activity activity, IArticleCommentView iArticleCommentView, Article article) {
        super(activity);
        this.article = article;
        this.iArticleCommentView = iArticleCommentView;
        articleCommentModel = new ArticleCommentModel(activity, this,article);

        // The first page is requested during construction, so the view must be ready to receive
        // callbacks.
        articleCommentModel.getData(nextCursor);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {

            // Image loading resumes once scrolling stops, undoing the pause done during a fling.
            ImageLoader.getInstance().resume();
            // The count includes any footer, so this is true when the last row, footer or not, is
            // in view.
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                // The footer check stops a second request while one is already showing as loading.
                if (hasNext && !iArticleCommentView.isFooterViewShow()) {
                    iArticleCommentView.loadMoreStart();
                    articleCommentModel.getData(nextCursor);
                }
            }
        }

        if (scrollState == SCROLL_STATE_FLING) {
            ImageLoader.getInstance().pause();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onArticleCommentSuccess(int nextCursor, boolean hasNext, List<ArticleComment> articleComments) {
        // The cursor and flag are replaced by the latest page's values while the comments are
        // appended, so the pages build up in order.
        this.nextCursor = nextCursor;
        this.hasNext = hasNext;
        this.articleComments.addAll(articleComments);
        iArticleCommentView.setData(this.articleComments);
    }

    @Override
    public void onArticleCommentFail(String msg) {
        // Hiding the footer clears the loading state, so a later scroll can retry.
        iArticleCommentView.loadMoreEnd();
        iArticleCommentView.showMsg(msg);
    }

    public void postReplay(String content, final ArticleComment articleComment) {
        // Null and empty input are rejected; input of only spaces still passes.
        if (TextUtils.isEmpty(content)) {
            iArticleCommentView.showMsg("请输入有效评论");
        } else {
            TreeMap<String,String> paramsMap = new TreeMap<>();
            paramsMap.put("article_id",String.valueOf(article.getId()));
            paramsMap.put("to_comment_id",String.valueOf(articleComment.getId()));
            paramsMap.put("content",content);

            if (nextCursor > 0) {
                paramsMap.put("next_cursor",String.valueOf(nextCursor));
            }

            // The reply is posted against the comment given, identified by to_comment_id.
            httpManager.postData(activity, "/article_comment/reply", paramsMap, new HttpManager.OnHttpCallback() {
                @Override
                public void success(String data) {
                    ArticleComment reply = JSONObject.parseObject(data,ArticleComment.class);
                    // Index 0 puts the new reply at the top regardless of where its parent sits.
                    articleComments.add(0,reply);
                    iArticleCommentView.closeEdit();
                    iArticleCommentView.setData(articleComments);
                    // Reply success shows a toast; postComment does not.
                    iArticleCommentView.showMsg("评论成功");
                    iArticleCommentView.commentAddSuccess();
                }

                @Override
                public void fail(String msg) {
                    iArticleCommentView.showMsg(msg);
                }
            });
        }
    }

    public void postComment(String content) {
        // Same check as for replies: only null or empty text is refused.
        if (TextUtils.isEmpty(content)) {
            iArticleCommentView.showMsg("请输入有效评论");
        } else{
            TreeMap<String,String> paramsMap = new TreeMap<>();
            paramsMap.put("article_id",String.valueOf(article.getId()));

            paramsMap.put("content",content);



            if (nextCursor > 0) {
                paramsMap.put("next_cursor",String.valueOf(nextCursor));
            }

            httpManager.postData(activity, "/article_comment/create", paramsMap, new HttpManager.OnHttpCallback() {
                @Override
                public void success(String data) {
                    ArticleComment articleComment = JSONObject.parseObject(data,ArticleComment.class);
                    // The new comment goes to the top of the list, ahead of all loaded pages.
                    articleComments.add(0,articleComment);
                    iArticleCommentView.closeEdit();
                    iArticleCommentView.setData(articleComments);
                    iArticleCommentView.commentAddSuccess();
                }

                @Override
                public void fail(String msg) {
                    iArticleCommentView.showMsg(msg);
                }
            });
        }
    }

    public void deleteComment(final ArticleComment articleComment) {
        TreeMap<String,String> paramsMap = new TreeMap<>();
        // The comment is identified to the server only by its id.
        paramsMap.put("id",String.valueOf(articleComment.getId()));

        if (nextCursor > 0) {
            paramsMap.put("next_cursor",String.valueOf(nextCursor));
        }

        httpManager.postData(activity, "/article_comment/destroy", paramsMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                // remove matches with equals, so the object passed in should be the one held in
                // the list.
                articleComments.remove(articleComment);
                iArticleCommentView.closeEdit();
                iArticleCommentView.setData(articleComments);
            }

            @Override
            public void fail(String msg) {
                iArticleCommentView.showMsg(msg);
            }
        });
    }

    @Override
    public void onFinish() {
        // Drops the activity, article, view and model so the presenter stops holding them once the
        // screen finishes.
        activity = null;
        article = null;
        iArticleCommentView = null;
        articleCommentModel = null;
    }
}
