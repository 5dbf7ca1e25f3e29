/*
 * List adapter for the questions of a category. Each row shows a question's title and a status
 * label chosen by whether it has been asked, and a tap picks an action from the question's state.
 * An answered question offers to open ActivityQuestionDetail. An asked but unanswered one with a
 * positive ask id offers to follow it via /ask/follow. An unasked one is posted at once to
 * /ask/create for the current user. All requests go through the adapter's single HttpManager, and
 * their results appear as toasts.
 */
package com.meltebex.ask.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltebex.R;
import com.meltebex.ask.activity.ActivityQuestionDetail;
import com.meltebex.ask.entity.Question;
import com.meltebex.ask.entity.UserQuestion;
import com.meltebex.base.ZBaseAdapter;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.http.HttpManager;
import com.meltebex.widget.dialog.MsgDialog;

import java.util.List;
import java.util.TreeMap;

public class AskListAdapter extends ZBaseAdapter{
    private Context context;

    private List<Question> questions;
    private UserInfo userInfo;
    private HttpManager httpManager;

    public AskListAdapter(Context context, UserInfo userInfo) {
        this.context = context;
        httpManager = new HttpManager();
        this.userInfo = userInfo;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public Question getItem(int position) {
        return questions == null ? null : questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ContentView contentView = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ask, null);
            contentView = new ContentView(convertView);
            convertView.setTag(contentView);
        } else {
            contentView = (ContentView) convertView.getTag();
        }

        final Question question = getItem(position);
        if (question != null) {
            contentView.title.setText(question.getTitle());
            // The label is set on every bind because a recycled row keeps the text of the question
            // it showed before.
            if (question.isAsked()) {
                contentView.status.setText("已提问");
            } else {
                contentView.status.setText("求答案");
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Answered takes precedence over asked. Otherwise, an asked question whose ask
                    // id is 0 or below matches neither branch, so the tap does nothing.
                    if (question.isAnswered()) {
                        showGoDetailDialog(question);
                    } else {
                        if (question.isAsked() && question.getAsk_id() > 0) {
                            showDialog(question);
                        } else if (!question.isAsked()) {
                            sendQuestion(question, position);
                        }
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Confirming calls followQuestion; no cancel callback is given.
     */
    private void showDialog(final Question question) {
        String text = "此问题已有人提问，但该用户未作回答，您可以关注此问题，一旦有答案会及时通知您";
        MsgDialog msgDialog = new MsgDialog(context, null, text, "关注", "取消", new MsgDialog.OnOkCallback() {
            @Override
            public void ok() {
                followQuestion(question);
            }
        }, null);
        msgDialog.show();
    }

    private void showGoDetailDialog(final Question question) {
        String text = "此问题已有回答，可以进行查看";
        MsgDialog msgDialog = new MsgDialog(context, null, text, "查看", "取消", new MsgDialog.OnOkCallback() {
            @Override
            public void ok() {
                // The detail screen reads a UserQuestion, so one is built here from the question,
                // with the question's ask id as its id.
                UserQuestion ask = new UserQuestion();
                ask.setId(question.getAsk_id());
                ask.setQuestion(question);
                Intent intent = new Intent(context, ActivityQuestionDetail.class);
                intent.putExtra("question", ask);
                context.startActivity(intent);
            }
        }, null);
        msgDialog.show();
    }

    private void followQuestion(final Question question) {
        TreeMap<String, String> params = new TreeMap<>();
        // Follows by the ask id of the existing ask, not by the question id.
        params.put("id", String.valueOf(question.getAsk_id()));
        httpManager.postData(context, "/ask/follow", params, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String result) {
                Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(String error) {
                Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts uid and qid; for user 7 and question 12 the TreeMap holds qid=12 and uid=7, ordered by
     * key. userInfo must be non-null, since its id is read before the request.
     */
    private void sendQuestion(final Question question, final int position) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", String.valueOf(userInfo.getId()));
        params.put("qid", String.valueOf(question.getId()));
        // Marked asked while the request is out, so a second tap does not send it again.
        question.setAsked(true);
        httpManager.postData(context, "/ask/create", params, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String result) {
                Toast.makeText(context, "提问成功", Toast.LENGTH_SHORT).show();
                // Writes the same object back at its position and redraws, so the row's label
                // switches to the asked text.
                questions.set(position, question);
                question.setAsked(true);
                notifyDataSetChanged();
            }

            @Override
            public void fail(String error) {
                Toast.makeText(context, "提问失败", Toast.LENGTH_SHORT).show();
                // Clearing the flag lets a later tap send the question again.
                question.setAsked(false);
            }
        });
    }

    class ContentView{
        @Bind(R.id.item_ask_title)
        TextView title;
        @Bind(R.id.item_ask_status)
        TextView status;

        public ContentView(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
