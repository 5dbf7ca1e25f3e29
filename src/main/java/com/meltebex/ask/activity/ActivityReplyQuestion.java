/*
 * Screen for answering one question, taken as a UserQuestion from the intent extra "question". A
 * ReplayQuestionPresenter loads the question's detail and posts the typed reply. It reports back
 * through setData, replaySuccess, replayFail and getDataFail. The screen starts with the answer
 * area hidden. Once a detail with an answer arrives or a reply succeeds, the answer text is shown
 * and the input row is hidden, so a question is answered at most once from this screen.
 */
package com.meltebex.ask.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltebex.R;
import com.meltebex.ask.entity.QuestionDetail;
import com.meltebex.ask.entity.UserQuestion;
import com.meltebex.ask.presenter.ReplayQuestionPresenter;
import com.meltebex.ask.view.IReplayQuestionView;
import com.meltebex.base.BaseActivity;

public class ActivityReplyQuestion extends BaseActivity implements IReplayQuestionView<QuestionDetail> {
    private UserQuestion question;

    private ReplayQuestionPresenter replayQuestionPresenter;

    @Bind(R.id.activity_list_edit)
    EditText activityListEdit;
    @Bind(R.id.activity_list_edit_lay)
    LinearLayout activityListEditLay;
    @Bind(R.id.activity_replay_answer_layout)
    LinearLayout answerLayout;
    @Bind(R.id.activity_replay_answer_text)
    TextView answerTxt;
    @Bind(R.id.activity_replay_question_name)
    TextView questionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answerLayout.setVisibility(View.GONE);

        // The extra may be absent, so the title is only set when a question came in. The presenter
        // still receives the question as is, possibly null.
        question = (UserQuestion) getIntent().getSerializableExtra("question");
        if (question != null) {
            questionName.setText(question.getQuestion().getTitle());
        }
        init();

        replayQuestionPresenter = new ReplayQuestionPresenter(question, this, this);
        replayQuestionPresenter.getDetail();
    }

    private void init() {
        initTitleBar("回答问题");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_reply_question;
    }

    /**
     * A null detail leaves the input row visible so the user can still reply. A detail with an
     * answer swaps to the answer view. A detail without an answer only updates the title.
     */
    private void initQuestion(QuestionDetail questionDetail) {
        if (questionDetail == null) {
            activityListEditLay.setVisibility(View.VISIBLE);
        } else {
            questionName.setText(questionDetail.getAsk().getQuestion().getTitle());
            if (questionDetail.getAnswer() != null) {
                answerLayout.setVisibility(View.VISIBLE);
                answerTxt.setText(questionDetail.getAnswer().getText());
                activityListEditLay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Relies on the presenter built in onCreate; the typed text is sent as is, empty or not.
     */
    @OnClick(R.id.activity_list_edit_send_btn)
    void sendReplay() {
        replayQuestionPresenter.replayQuestion(activityListEdit.getText().toString());
    }

    @Override
    public void setData(QuestionDetail data) {
        initQuestion(data);
    }

    @Override
    public void replaySuccess(String answer) {
        showToast("回答成功");
        answerLayout.setVisibility(View.VISIBLE);
        answerTxt.setText(answer);
        activityListEditLay.setVisibility(View.GONE);
    }

    @Override
    public void replayFail(String error) {
        showToast(error);
    }

    @Override
    public void getDataFail(String error) {
        showToast(error);
    }
}
