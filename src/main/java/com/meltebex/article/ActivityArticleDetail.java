/*
 * Shows one article as the list header and its comments as list rows, with a footer row that
 * signals loading. ArticleCommentPresenter handles loading, posting, replying and deleting, and
 * reports back through the IArticleCommentView methods below. The activity itself only tracks
 * which comment is being answered and manages the input field. A tap on a row offers delete or
 * reply, chosen by comparing the commenter's id with the stored account id.
 */
package com.meltebex.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.base.BaseActivity;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.http.HttpManager;
import com.meltebex.widget.dialog.ActionDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 文章详情：文章和它的评论。点别人的评论回复，点自己的评论可以删除
 */
public class ActivityArticleDetail extends BaseActivity implements IArticleCommentView {

    @Bind(R.id.activity_article_detail_list)
    ListView activityArticleDetailList;
    @Bind(R.id.activity_article_detail_edit)
    EditText activityArticleDetailEdit;

    private ArticleCommentAdapter articleCommentAdapter;
    private ArticleCommentPresenter articleCommentPresenter;
    /**
     * The footer's visibility tells the presenter whether a page load is running.
     */
    private View listFooterView;
    private InputMethodManager manager;
    /**
     * 正在回复的评论，为 null 时发送的是对文章的评论
     */
    private ArticleComment replyComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar("恋爱攻略");
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The extra must be present; every header view below reads from it.
        Article article = (Article) getIntent().getSerializableExtra("article");

        View header = LayoutInflater.from(this).inflate(R.layout.view_article_detail_header, null);
        ((TextView) header.findViewById(R.id.article_detail_title)).setText(article.getTitle());
        ((TextView) header.findViewById(R.id.article_detail_author)).setText(article.getAuthor() + "  " + article.getPretty_time());
        ImageLoader.getInstance().displayImage(article.getThumbnail(), (ImageView) header.findViewById(R.id.article_detail_img), getDisplayImageOptions(R.color.gray));
        ((TextView) header.findViewById(R.id.article_detail_content)).setText(article.getContent());
        listFooterView = LayoutInflater.from(this).inflate(R.layout.view_list_footer, null);
        // Header and footer are added before setAdapter, as older ListView versions require. false
        // makes both rows unselectable, so item clicks reach only comments.
        activityArticleDetailList.addHeaderView(header, null, false);
        activityArticleDetailList.addFooterView(listFooterView, null, false);
        articleCommentAdapter = new ArticleCommentAdapter(this);
        activityArticleDetailList.setAdapter(articleCommentAdapter);
        articleCommentPresenter = new ArticleCommentPresenter(this, this, article);
        // Scroll events from the list go to the presenter.
        activityArticleDetailList.setOnScrollListener(articleCommentPresenter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_article_detail;
    }

    @OnItemClick(R.id.activity_article_detail_list)
    void itemClick(int position) {
        // Subtracting the header count maps the row to an adapter index: with one header, tapping
        // row 3 reads comment 2.
        final ArticleComment articleComment = articleCommentAdapter.getItem(position - activityArticleDetailList.getHeaderViewsCount());
        // Own comments are recognized by comparing the author id, as a string, with the id saved
        // at login.
        if (String.valueOf(articleComment.getUser().getId()).equals(AccountInfoConfig.getId(this))) {
            // The dialog has one action, so its position needs no check.
            new ActionDialog(this, new String[]{"删除"}, new ActionDialog.OnActionCallback() {
                @Override
                public void actionClick(int position) {
                    articleCommentPresenter.deleteComment(articleComment);
                }
            }).show();
        } else {
            // The reply target stays set until closeEdit clears it, so later sends keep replying
            // to this comment.
            replyComment = articleComment;
            activityArticleDetailEdit.setHint("回复" + articleComment.getUser().getNickname() + ":");
            activityArticleDetailEdit.requestFocus();
            Utils.closeSoftInput(manager, activityArticleDetailEdit, true);
        }
    }

    @OnClick(R.id.activity_article_detail_send)
    void send() {
        // The text is passed on as typed, untrimmed.
        String content = activityArticleDetailEdit.getText().toString();
        if (replyComment == null) {
            articleCommentPresenter.postComment(content);
        } else {
            articleCommentPresenter.postReplay(content, replyComment);
        }
    }

    @Override
    public void setData(List<ArticleComment> articleComments) {
        // A delivered page hides the loading footer before the adapter gets the new list.
        loadMoreEnd();
        articleCommentAdapter.setArticleComments(articleComments);
    }

    @Override
    public void commentAddSuccess() {
        // Jumps to position 0, the header, so the top of the list is in view after posting.
        activityArticleDetailList.setSelection(0);
    }

    @Override
    public void closeEdit() {
        // Clearing the target makes the next send a comment on the article itself.
        replyComment = null;
        activityArticleDetailEdit.setText("");
        activityArticleDetailEdit.setHint("写评论...");
        Utils.closeSoftInput(manager, activityArticleDetailEdit, false);
    }

    @Override
    public boolean isFooterViewShow() {
        // isShown is false while the footer is GONE, which loadMoreStart and loadMoreEnd switch.
        return listFooterView.isShown();
    }

    @Override
    public void loadMoreStart() {
        listFooterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadMoreEnd() {
        listFooterView.setVisibility(View.GONE);
    }

    @Override
    public void noMoreData() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void hideEmpty() {
    }

    @Override
    public void showErro() {
    }

    @Override
    public void hideErro() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    /**
     * 关掉还没回来的请求，再释放 presenter
     */
    @Override
    protected void onDestroy() {
        new HttpManager().closeHttp(this);
        articleCommentPresenter.onFinish();
        super.onDestroy();
    }
}
