/*
 * Shows one topic taken from the intent extra "topic": the comment list is fed by
 * TopicDetailAdapter, and loading is driven by TopicDetailPresenter, which reports back through
 * the ITopicDetailView callbacks. The bottom bar has two states, the compact row
 * topicDetailEditTopLay and the editor activityPostDetailEditLay. showEdit, sendComment and
 * sendReplyComment swap to the editor, while setComment, back and the back key swap it back. The
 * toolbar's right action builds a GameShare from the topic and opens a bottom share sheet whose
 * listener sends it to WeChat, QQ or Sina, or opens report categories. Likes are posted straight
 * through HttpManager and applied to the local topic on success.
 */
package com.meltebex.topic.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.base.BaseActivity;
import com.meltebex.game.GameShare;
import com.meltebex.topic.adapter.TopicDetailAdapter;
import com.meltebex.topic.entity.Topic;
import com.meltebex.topic.entity.TopicComment;
import com.meltebex.topic.presenter.TopicDetailPresenter;
import com.meltebex.topic.view.ITopicDetailView;
import com.meltebex.utils.comment.ShareUtil;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.http.HttpManager;
import com.meltebex.widget.TopicDividerLineDecoration;
import com.meltebex.widget.dialog.ActionDialog;

import java.util.List;
import java.util.TreeMap;

/**
 * Detail screen for one topic: the comment list, a compact bottom bar that swaps with the comment
 * editor, like, share and report. isReply, replyComment and position pick whether a send posts a
 * top-level comment or a reply.
 */
public class TopicDetailActivity extends BaseActivity implements ITopicDetailView {
    /**
     * Filled by TopicDetailActivity$$ViewBinder and nulled by its unbind; onCreate reads them
     * right after super.onCreate, so binding must already be done by then.
     */
    @Bind(R.id.activity_post_detail_list)
    XRecyclerView activityPostDetailList;
    @Bind(R.id.view_loading)
    LinearLayout viewLoading;
    @Bind(R.id.view_empty_img)
    ImageView viewEmptyImg;
    @Bind(R.id.view_empty_txt)
    TextView viewEmptyTxt;
    @Bind(R.id.view_empty_txt1)
    TextView viewEmptyTxt1;
    @Bind(R.id.view_empty_button)
    Button viewEmptyButton;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    @Bind(R.id.activity_post_detail_edit)
    EditText activityPostDetailEdit;
    @Bind(R.id.activity_post_detail_edit_send_btn)
    TextView activityPostDetailEditSendBtn;
    @Bind(R.id.activity_post_detail_edit_lay)
    LinearLayout activityPostDetailEditLay;
    @Bind(R.id.topic_detail_comment)
    TextView topicDetailComment;
    @Bind(R.id.topic_detail_like)
    ImageView topicDetailLike;
    @Bind(R.id.topic_detail_like_count)
    TextView likeCount;
    @Bind(R.id.topic_detail_edit_top_lay)
    LinearLayout topicDetailEditTopLay;


    /**
     * Created in onCreate with the intent's topic and replaced through setTopic when the presenter
     * delivers a fresh one.
     */
    private TopicDetailAdapter topicDetailAdapter;
    private TopicDetailPresenter topicDetailPresenter;
    /**
     * Both share clients are created once in onCreate and reused by every ShareOnClickListener and
     * by shareToQQ.
     */
    private IWXAPI api;
    ShareUtil mShareUtil;
    Tencent mTencent;
    /**
     * Starts as the intent's serialized topic and is swapped by setTopic; like, share and posting
     * a comment read whichever one is current.
     */
    private Topic topic;

    /**
     * Passed to Utils.closeSoftInput with true when the editor opens and with false when it
     * closes.
     */
    private InputMethodManager manager;
    /**
     * Read from the "edit" extra, defaulting to false; when true, the editor opens as soon as the
     * screen is built.
     */
    private boolean showEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Loading and empty views start hidden; no code in this class shows them again.
        super.onCreate(savedInstanceState);
        mShareUtil = new ShareUtil();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",
                false);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                getApplicationContext());
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        viewLoading.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.GONE);
        topic = (Topic) getIntent().getSerializableExtra("topic");
        showEdit = getIntent().getBooleanExtra("edit", false);
        // The adapter gets the activity twice, as context and as the view callback, so its rows
        // can call sendReplyComment and sendSeeMore.
        topicDetailAdapter = new TopicDetailAdapter(this, this, topic);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        activityPostDetailList.setHasFixedSize(true);
        activityPostDetailList.setLayoutManager(layoutManager);
        activityPostDetailList.addItemDecoration(new TopicDividerLineDecoration(this, LinearLayoutManager.VERTICAL));
        activityPostDetailList.setAdapter(topicDetailAdapter);
        // Pull-to-refresh is off, so the presenter, set as the loading listener, only reacts to
        // load-more at the bottom of the list.
        activityPostDetailList.setPullRefreshEnabled(false);
        topicDetailPresenter = new TopicDetailPresenter(this, topic, this);
        activityPostDetailList.setLoadingListener(topicDetailPresenter);
        init();
        // The first comment page is requested after the list and the presenter are wired; a
        // showEdit extra then opens the editor over it.
        topicDetailPresenter.getComment();
        if (showEdit) {
            sendComment();
        }
    }

    private void init() {
        initTitleBar("帖子详情");
        // toolBarRightLay and rightImg come from BaseActivity; this makes the more icon visible,
        // and its toolbar_delete click leads to jubao.
        toolBarRightLay.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.mipmap.ic_more);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_post_detail;
    }

    /**
     * Returns false so the list still scrolls while the keyboard is closed on the same touch.
     */
    @OnTouch(R.id.activity_post_detail_list)
    boolean touch() {
        Utils.closeSoftInput(manager, activityPostDetailEdit, false);
        return false;
    }

    @OnClick(R.id.toobar_left_layout)
    void back() {
        // The bar is reset to the compact row before finish, so the editor is not left open while
        // the screen closes.
        activityPostDetailEditLay.setVisibility(View.GONE);
        topicDetailEditTopLay.setVisibility(View.VISIBLE);
        Utils.closeSoftInput(manager, activityPostDetailEdit, false);
        finish();
    }


    /**
     * Builds a GameShare from the current topic and opens the share sheet. Content longer than 80
     * characters is cut by substring(0, 79): 100 characters become the first 79, while exactly 80
     * are kept whole. The title joins a fixed prefix with the topic's group name.
     */
    @OnClick(R.id.toolbar_delete)
    void jubao() {
        String title;
        if (topic.getContent().length() > 80) {
            title = topic.getContent().substring(0, 79);
        } else {
            title = topic.getContent();
        }
        GameShare gameShare = new GameShare();
        gameShare.setTitle("找到ta-" + topic.getGroup().getName());
        gameShare.setDesc(title);
        // Topics without pictures, whether the list is null or empty, fall back to the user's
        // avatar from AccountInfoConfig; otherwise the first picture is used.
        if (topic.getPics() == null || topic.getPics().size() == 0)
            gameShare.setImgUrl(AccountInfoConfig.getAvatar(this));
        else
            gameShare.setImgUrl(topic.getPics().get(0));
        gameShare.setLink("http://share.example/topic/" + topic.getId());
        showDialog(gameShare);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A hidden compact row means the editor is open, so back first restores the compact row;
        // the event is still passed to super either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && !topicDetailEditTopLay.isShown()) {
            topicDetailEditTopLay.setVisibility(View.VISIBLE);
            activityPostDetailEditLay.setVisibility(View.GONE);
        }
        return super.onKeyUp(keyCode, event);
    }

    @OnClick(R.id.activity_post_detail_edit_send_btn)
    void setComment() {
        // The emptiness check uses trimmed text, but the untrimmed text is what gets sent: "   "
        // is refused, while "  hi " is posted with its spaces.
        String content = activityPostDetailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("评论不能为空");
            return;
        }
        content = activityPostDetailEdit.getText().toString();
        // isReply, replyComment and position come from sendReplyComment. Every other entry point
        // clears isReply.
        if (isReply) {
            topicDetailPresenter.postReplay(content, replyComment, position);
        } else
            topicDetailPresenter.postComment(content, topic.getId());
        // After either post the bar returns to the compact row, both hints go back to the default
        // prompt and the input is cleared, so the next open starts empty.
        activityPostDetailEditLay.setVisibility(View.GONE);
        topicDetailEditTopLay.setVisibility(View.VISIBLE);
        activityPostDetailEdit.setHint("期待您的评论");
        topicDetailComment.setText("期待您的评论");
        activityPostDetailEdit.setText("");
        Utils.closeSoftInput(manager, activityPostDetailEdit, false);
    }

    @OnClick(R.id.topic_detail_comment)
    void showEdit() {
        activityPostDetailEditLay.setVisibility(View.VISIBLE);
        topicDetailEditTopLay.setVisibility(View.GONE);
        // Clearing isReply here makes a send from this button a top-level comment even after an
        // earlier reply was started.
        isReply = false;
        activityPostDetailEdit.requestFocus();
        Utils.closeSoftInput(manager, activityPostDetailEdit, true);
    }

    @Override
    public void noData() {
        // Tells the list that there are no more pages, which stops further load-more calls.
        activityPostDetailList.noMoreLoading();
    }

    @Override
    public void setParentComment(List<TopicComment> topicComments) {
        // isReply is cleared when a page arrives, so a reply target chosen before the list
        // refreshed is not reused.
        isReply = false;
        topicDetailAdapter.setTopicComments(topicComments);
        // Ends the list's load-more state so the next scroll to the bottom can trigger the
        // presenter again.
        activityPostDetailList.loadMoreComplete();
    }

    @Override
    public void seeMoreComment(List<TopicComment> topicComments, int position) {
    }

    @Override
    public void setTopic(Topic topic) {
        // Replaces the field so later likes and shares use the fresh topic, then updates the like
        // icon and count and passes the topic on to the adapter.
        this.topic = topic;
        if (topic.isLiked())
            topicDetailLike.setImageResource(R.mipmap.ic_topic_liked);
        likeCount.setText(String.valueOf(topic.getLike_count()));
        topicDetailAdapter.setTopic(topic);
    }

    @Override
    public void sendComment() {
        activityPostDetailEditLay.setVisibility(View.VISIBLE);
        topicDetailEditTopLay.setVisibility(View.GONE);
        isReply = false;
        activityPostDetailEdit.requestFocus();
        Utils.closeSoftInput(manager, activityPostDetailEdit, true);
    }

    /**
     * Set together by sendReplyComment and read only by setComment; position is handed to
     * postReplay unchanged.
     */
    private boolean isReply;
    private TopicComment replyComment;
    private int position;

    /**
     * Opens the editor for a reply to topicComment, with a hint built from its author's nickname;
     * it reads topicComment.getUser() without a null check.
     */
    @Override
    public void sendReplyComment(TopicComment topicComment, int position) {
        isReply = true;
        replyComment = topicComment;
        this.position = position;
        activityPostDetailEditLay.setVisibility(View.VISIBLE);
        topicDetailEditTopLay.setVisibility(View.GONE);
        activityPostDetailEdit.setHint("回复" + topicComment.getUser().getNickname() + ":");
        activityPostDetailEdit.requestFocus();
        Utils.closeSoftInput(manager, activityPostDetailEdit, true);
    }

    @OnClick(R.id.topic_detail_like)
    void like() {
        likeTopic();
    }

    @Override
    public void sendSeeMore(TopicComment topicComment, int position) {
        topicDetailPresenter.getMoreChildComment(topicComment, position);
    }

    /**
     * Builds a full-width bottom sheet from view_dialog_share. The row that would cancel is
     * relabelled and re-iconed, and its click opens the report categories. Every share target gets
     * its own ShareOnClickListener holding the same dialog and gameShare.
     */
    public void showDialog(final GameShare gameShare) {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(
                R.layout.view_dialog_share, null);
        View cancelBtn = view.findViewById(R.id.share_choose_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView imageView = (ImageView) view.findViewById(R.id.item_share_cancel_img);
        TextView textView = (TextView) view
                .findViewById(R.id.item_share_cancel_txt);
        View bottomView = view.findViewById(R.id.item_share_bottom);
        View cancel = view.findViewById(R.id.item_share_cancel);
        View divider = view.findViewById(R.id.item_share_divider);
        View shareSina = view.findViewById(R.id.item_share_sina);
        View shareFriend = view.findViewById(R.id.item_share_friend);
        View shareWechat = view.findViewById(R.id.item_share_wechat);
        View shareQQ = view.findViewById(R.id.item_share_qq);
        divider.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);
        // 将取消项改为举报入口
        textView.setText("举报");
        imageView.setImageResource(R.mipmap.ic_jubao);
        cancel.setOnClickListener(new ShareOnClickListener(dialog, gameShare));
        shareSina.setOnClickListener(new ShareOnClickListener(dialog, gameShare));
        shareFriend.setOnClickListener(new ShareOnClickListener(dialog, gameShare));
        shareQQ.setOnClickListener(new ShareOnClickListener(dialog, gameShare));
        shareWechat.setOnClickListener(new ShareOnClickListener(dialog, gameShare));
        // 设置布局
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // 设置window属性
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Places the window a 48-unit dimen above the bottom of the display; with a 1920 px
        // display and a 144 px dimen, y is 1776.
        wl.y = getWindowManager().getDefaultDisplay().getHeight()
                - getResources().getDimensionPixelSize(
                R.dimen.height_48);
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.FILL_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the changed x, y, width and height to the dialog window before show.
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Chooses the action by the clicked view's id and always dismisses the sheet afterwards,
     * whichever branch runs, including the default.
     */
    class ShareOnClickListener implements View.OnClickListener {
        private Dialog dialog;
        private GameShare gameShare;

        public ShareOnClickListener(Dialog dialog, GameShare gameShare) {
            this.dialog = dialog;
            this.gameShare = gameShare;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_share_friend:
                    // The friend row passes true and the WeChat row passes false to shareWX; both
                    // pass the image through Utils.getImgUrl with "s", while Sina and QQ get the
                    // raw URL.
                    mShareUtil.shareWX(api, TopicDetailActivity.this, true,
                            Utils.getImgUrl(gameShare.getImgUrl(), "s"), gameShare.getLink(),
                            gameShare.getTitle(), gameShare.getDesc());
                    break;
                case R.id.item_share_wechat:
                    mShareUtil.shareWX(api, TopicDetailActivity.this, false,
                            Utils.getImgUrl(gameShare.getImgUrl(), "s"), gameShare.getLink(),
                            gameShare.getTitle(), gameShare.getDesc());
                    break;
                case R.id.item_share_qq:
                    shareToQQ(gameShare);
                    break;
                case R.id.item_share_sina:
                    // Sina failures are printed and shown as a failed share; the sheet still closes.
                    try {
                        mShareUtil.shareSina(TopicDetailActivity.this,
                                gameShare.getTitle(), gameShare.getDesc(),
                                gameShare.getLink(), gameShare.getImgUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("分享失败请重试");
                    }
                    break;
                case R.id.item_share_cancel:
                    // The relabelled row opens the report categories, and the sheet is then
                    // dismissed below.
                    showTypeDialog();
                    break;
                default:
                    break;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }

    }

    /**
     * Sends the share as a default-type QQ share with a fixed app name; the listener only shows a
     * toast for cancel, success or error.
     */
    public void shareToQQ(GameShare game) {
        Bundle params = new Bundle();
        params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString("appName", "找到ta");
        params.putString("summary", game.getDesc());
        params.putString("title", game.getTitle());
        params.putString("targetUrl", game.getLink());
        params.putString("imageUrl", game.getImgUrl());
        mTencent.shareToQQ(this, params,
                new IUiListener() {
                    @Override
                    public void onCancel() {
                        showToast("取消分享");
                    }

                    @Override
                    public void onComplete(Object response) {
                        showToast("分享成功");

                    }

                    @Override
                    public void onError(UiError e) {
                        showToast("分享失败请重试");
                    }
                });
    }

    private void showJubaoDialog() {
        String items[] = {"举报"};
        ActionDialog dialog = new ActionDialog(this, items, new ActionDialog.OnActionCallback() {
            @Override
            public void actionClick(int position) {
                if (position == 0) {
                    showTypeDialog();
                }
            }
        });
        dialog.show();
    }

    /**
     * Lists five report categories; the callback ignores which one was picked and only shows a
     * toast.
     */
    private void showTypeDialog() {
        String items[] = {"广告信息", "政治有害类", "淫秽色情", "男性发言", "其他有害类"};
        ActionDialog dialog = new ActionDialog(this, "举报", items, new ActionDialog.OnActionCallback() {
            @Override
            public void actionClick(int position) {
                showToast("举报成功");
            }
        });
        dialog.show();
    }

    /**
     * Posts the topic id as a string to the like endpoint; the TreeMap keeps the parameters sorted
     * by key.
     */
    private void likeTopic() {
        HttpManager httpManager = new HttpManager();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("topic_id", "" + topic.getId());
        httpManager.postData(this, "/like/topic/set_like", params, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                Toast.makeText(getApplicationContext(), "+1", Toast.LENGTH_SHORT).show();
                // Updates the local count and state without refetching.
                topic.setLike_count(topic.getLike_count() + 1);
                topic.setLiked(true);
                likeCount.setText(String.valueOf(topic.getLike_count()));
                topicDetailLike.setImageResource(R.mipmap.ic_topic_liked);
            }

            @Override
            public void fail(String msg) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
