/*
 * Lists questions in a ListView, one row per UserQuestion, showing the asker's name and avatar,
 * the title and whether the question is answered. The caller hands in the list with
 * setUserQuestions and picks the mode with setType. getView reuses recycled rows through a holder
 * kept in the view's tag. A tap on a row opens the detail screen in asked mode or the reply screen
 * in received mode.
 */
package com.meltebex.ask.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.ask.activity.ActivityQuestionDetail;
import com.meltebex.ask.activity.ActivityReplyQuestion;
import com.meltebex.ask.entity.UserQuestion;
import com.meltebex.base.BaseActivity;

import java.util.List;

public class MyQuestionAdapter extends BaseAdapter {
    private List<UserQuestion> userQuestions;
    /**
     * Mode values for setType. The type field starts at 0, so an adapter whose type is never set
     * acts in asked mode.
     */
    public static int TYPE_ASKED = 0;
    public static int TYPE_RECEIVED = 1;

    private int type;
    private Context context;

    public MyQuestionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, not a copy, and refreshes the view.
     */
    public void setUserQuestions (List<UserQuestion> userQuestions) {
        this.userQuestions = userQuestions;
        this.notifyDataSetChanged();
    }

    public void setType (int type) {
        this.type = type;
    }

    /**
     * Empties that same list in place, so the caller's collection is cleared too. With no list
     * set, it does nothing.
     */
    public void clearData() {
        if (userQuestions != null) {
            userQuestions.clear();
            this.notifyDataSetChanged();
        }
    }

    public int getType () {
        return this.type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows show before data arrives.
        return userQuestions == null ? 0 : userQuestions.size();
    }

    @Override
    public UserQuestion getItem(int position) {
        return userQuestions == null ? null : userQuestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserQuestionViewHolder holder;
        // With no row to recycle, it inflates one, binds its holder once and stores the holder in
        // the tag, so later reuse skips the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_question, null);
            holder = new UserQuestionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (UserQuestionViewHolder)convertView.getTag();
        }

        final UserQuestion userQuestion = getItem(position);
        if (userQuestion != null) {
            holder.uName.setText(userQuestion.getUser().getNickname());
            ImageLoader.getInstance().displayImage(userQuestion.getUser().getAvatar(), holder.avatar, BaseActivity.getDisplayImageOptions());
            // Blanks the title when there is none, because a recycled row would otherwise keep the
            // previous question's title.
            if (userQuestion.getQuestion() != null && !TextUtils.isEmpty(userQuestion.getQuestion().getTitle()))
                holder.qName.setText(userQuestion.getQuestion().getTitle());
            else holder.qName.setText("");
            if (userQuestion.isAnswered())
                holder.status.setText("已回答");
            else holder.status.setText("未回答");

            // The listener is set on every bind, so a recycled row opens the question it now
            // shows. It reads type when tapped, so a later setType changes what rows already on
            // screen do.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == TYPE_ASKED) {
                        Intent intent = new Intent(context, ActivityQuestionDetail.class);
                        intent.putExtra("question", userQuestion);
                        context.startActivity(intent);
                    }

                    if (type == TYPE_RECEIVED) {
                        Intent intent = new Intent(context, ActivityReplyQuestion.class);
                        intent.putExtra("question", userQuestion);
                        context.startActivity(intent);
                    }
                }
            });
        }
        return convertView;
    }

    class UserQuestionViewHolder {
        @Bind(R.id.item_my_question_avatar)
        RoundedImageView avatar;

        @Bind(R.id.item_my_question_uname)
        TextView uName;

        @Bind(R.id.item_my_question_name)
        TextView qName;

        @Bind(R.id.item_my_question_status)
        TextView status;

        public UserQuestionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
