/*
 * Drives a RecyclerView that shows one user's profile header followed by that user's questions.
 * Position 0 is always the header built from setUserInfo, and each later position maps to the list
 * from setQuestionList, shifted by one. Both setters refresh the whole view. Tapping a question
 * opens its detail when it is answered and shows a notice when it is already followed. Otherwise a
 * dialog asks whether to follow; confirming posts the question id, and on success the question is
 * marked as followed.
 */
package com.meltebex.ask.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.ask.activity.ActivityQuestionDetail;
import com.meltebex.ask.entity.UserQuestion;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.http.HttpManager;
import com.meltebex.widget.dialog.MsgDialog;

import java.util.List;
import java.util.TreeMap;

public class UserAskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<UserQuestion> questionList;
    private UserInfo userInfo;
    /**
     * View-type keys: getItemViewType returns TYPE_HEADER only for position 0, and
     * onCreateViewHolder treats every other key as content.
     */
    private int TYPE_HEADER = 0;
    private int TYPE_CONTENT = 1;
    private Context context;
    /**
     * One HttpManager per adapter, reused for every follow request.
     */
    private HttpManager httpManager;

    public UserAskAdapter(Context context) {
        this.context =context;
        httpManager = new HttpManager();
    }

    public void setQuestionList (List<UserQuestion> questionList) {
        this.questionList = questionList;
        this.notifyDataSetChanged();
    }

    public void setUserInfo (UserInfo userInfo) {
        this.userInfo = userInfo;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header, so with 3 questions, positions 1 to 3 are all content rows.
        return position == 0 ? TYPE_HEADER : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEADER) {
            // Inflates with the parent but does not attach, so the row gets the RecyclerView's
            // layout params while the RecyclerView adds the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_ask_header, parent, false);
            holder = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ask, parent, false);
            holder = new ContentViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder)holder);
        } else {
            // Shifts past the header: position 1 reads index 0, and with 3 questions the last
            // position, 3, reads index 2.
            bindContent(questionList.get(position - 1), (ContentViewHolder)holder, position);
        }
    }

    private void bindHeader (HeaderViewHolder headerViewHolder) {
        // With no user info yet, the header's views keep whatever they showed before, and the
        // question count is not set until setUserInfo is called.
        if (userInfo != null) {
            ImageLoader.getInstance().displayImage(userInfo.getAvatar(), headerViewHolder.itemFeedTrendsAvatar);
            headerViewHolder.iitemFeedTrendsName.setText(userInfo.getNickname());
            headerViewHolder.itemFeedTrendsAge.setText(userInfo.getAge() + "岁");
            // Hides the tag badge when the tag is empty and shows it again otherwise, because a
            // rebound header may have been hidden earlier.
            if (!TextUtils.isEmpty(userInfo.getTag())) {
                headerViewHolder.itemFeedTrendsImpressionCount.setVisibility(View.VISIBLE);
                headerViewHolder.itemFeedTrendsImpressionCount.setText(userInfo.getTag());
            } else headerViewHolder.itemFeedTrendsImpressionCount.setVisibility(View.GONE);
            // Gender 1 picks the blue backgrounds and the male icon. Any other value, 0 included,
            // gets the pink set.
            if (userInfo.getGender() == 1) {
                headerViewHolder.itemFeedTrendsImpressionCount.setBackgroundResource(R.drawable.impression_blue_bg);
                headerViewHolder.trendGenderLay.setBackgroundResource(R.drawable.gender_blue_bg);
                headerViewHolder.iitemFeedTrendsGenderImg.setImageResource(R.mipmap.ic_gender_male_white);
            } else {
                headerViewHolder.itemFeedTrendsImpressionCount.setBackgroundResource(R.drawable.impression_pink_bg);
                headerViewHolder.trendGenderLay.setBackgroundResource(R.drawable.gender_pink_bg);
                headerViewHolder.iitemFeedTrendsGenderImg.setImageResource(R.mipmap.ic_gender_female_white);
            }

            // Counts only questions, not the header row, so 3 questions show as 3 even though
            // getItemCount returns 4.
            int count = questionList == null ? 0 : questionList.size();
            headerViewHolder.questionCount.setText("收到的" + count + "个问题");
        }
    }

    private void bindContent (final UserQuestion question, final ContentViewHolder contentViewHolder, final int position) {
        if (question != null && question.getQuestion() != null) {
            contentViewHolder.titleTxt.setText(question.getQuestion().getTitle());
            // Answered takes precedence over followed, and anything else is an open question. The
            // click handler checks the same order, so label and action agree.
            if (question.isAnswered()) {
                contentViewHolder.statusTxt.setText("已答");
            } else if (question.isFollowing()) {
                contentViewHolder.statusTxt.setText("已关注");
            } else {
                contentViewHolder.statusTxt.setText("求答案");
            }

            // Set on each bind, so a reused holder acts on the question it now shows. The flags
            // are read at tap time, so a follow that succeeded changes what the next tap does.
            contentViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (question.isAnswered()) {
                        Intent intent = new Intent(context, ActivityQuestionDetail.class);
                        intent.putExtra("question", question);
                        context.startActivity(intent);
                    } else if (question.isFollowing()) {
                        Toast.makeText(context, "您已经提问过了", Toast.LENGTH_SHORT).show();
                    } else {
                        showDialog(question, contentViewHolder, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the number of questions, for the header. With no list it returns 1,
        // so the header still shows.
        return questionList == null ? 1 : questionList.size() + 1;
    }

    private void showDialog (final UserQuestion question, final ContentViewHolder contentViewHolder, final int position) {
        String msg = "如果您对当前问题感兴趣，您可以关注，一旦有答案会及时通知您";

        // The second callback is null, so only the confirm button starts a follow request.
        MsgDialog msgDialog = new MsgDialog(context, null, msg, "关注", "取消", new MsgDialog.OnOkCallback() {
            @Override
            public void ok() {
                followQuestion(question, contentViewHolder, position);
            }
        },null);
        msgDialog.show();
    }

    private void followQuestion (final UserQuestion question, final ContentViewHolder contentViewHolder, final int position) {
        // Builds the request body with the question id as its only value, then posts it to the
        // follow path. The callback decides what the row shows.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("id", String.valueOf(question.getId()));
        httpManager.postData(context, "/ask/follow", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                // Updates the visible text right away, then marks the model and rebinds the rows,
                // so a row recycled meanwhile shows its own question again. After that, the next
                // tap takes the "already followed" branch instead of showing the dialog again.
                contentViewHolder.statusTxt.setText("已关注");
                question.setFollowing(true);
                notifyDataSetChanged();
            }

            @Override
            public void fail(String msg) {
                // On failure the question stays unfollowed, so the next tap on the row opens the
                // dialog again.
                Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Holds one question row. linearLayout is the row's tap target, and bindContent sets its
     * listener.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_ask_title)
        TextView titleTxt;

        @Bind(R.id.item_ask_status)
        TextView statusTxt;

        @Bind(R.id.item_ask_layout)
        LinearLayout linearLayout;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the profile header's views. They are bound once when the holder is created, and
     * bindHeader refills them on every bind.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.question_header_txt)
        TextView questionCount;

        @Bind(R.id.item_feed_trends_avatar)
        RoundedImageView itemFeedTrendsAvatar;

        @Bind(R.id.iitem_feed_trends_name)
        TextView iitemFeedTrendsName;

        @Bind(R.id.iitem_feed_trends_gender_img)
        ImageView iitemFeedTrendsGenderImg;

        @Bind(R.id.item_feed_trends_age)
        TextView itemFeedTrendsAge;

        @Bind(R.id.item_feed_trends_impression_count)
        TextView itemFeedTrendsImpressionCount;

        @Bind(R.id.item_trend_gender_lay)
        LinearLayout trendGenderLay;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
