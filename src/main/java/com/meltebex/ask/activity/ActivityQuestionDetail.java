/*
 * Shows one question and its answer, fetched by a presenter for the UserQuestion passed in the
 * "question" extra. onCreate sets the title bar and then starts getDetail, whose result arrives in
 * setData. A fetch failure is shown as a toast through getDataFail, and the reply callbacks do
 * nothing on this screen.
 */
package com.meltebex.ask.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.meltebex.R;
import com.meltebex.ask.entity.QuestionDetail;
import com.meltebex.ask.entity.UserQuestion;
import com.meltebex.ask.presenter.ReplayQuestionPresenter;
import com.meltebex.ask.view.IReplayQuestionView;
import com.meltebex.base.BaseActivity;

public class ActivityQuestionDetail extends BaseActivity implements IReplayQuestionView<QuestionDetail> {

    @Bind(R.id.activity_question_detail_ask)
    TextView askTxt;
    @Bind(R.id.activity_question_detail_answer)
    TextView answerTxt;
    @Bind(R.id.activity_question_detail_answer_lay)
    LinearLayout answerLay;
    @Bind(R.id.activity_question_detail_ask_lay)
    LinearLayout askLay;
    private ReplayQuestionPresenter replayQuestionPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra is handed to the presenter unchecked, so a missing "question" extra reaches it
        // as null.
        UserQuestion userQuestion = (UserQuestion) getIntent().getSerializableExtra("question");
        init();
        replayQuestionPresenter = new ReplayQuestionPresenter(userQuestion, this, this);
        replayQuestionPresenter.getDetail();

    }

    private void init() {
        initTitleBar("问题详情");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_question_detail;
    }

    @Override
    public void replaySuccess(String msg) {

    }

    @Override
    public void getDataFail(String msg) {
        showToast(msg);

    }

    @Override
    public void setData(QuestionDetail questionDetail) {
        // The title is read through the ask and its question, so a detail lacking either fails on
        // this line.
        askTxt.setText(questionDetail.getAsk().getQuestion().getTitle());
        // Without an answer the whole answer block is hidden rather than showing empty text;
        // askLay stays visible in both cases.
        if (questionDetail.getAnswer() != null) {
            answerTxt.setText(questionDetail.getAnswer().getText());
        } else {
            answerLay.setVisibility(View.GONE);
        }
    }

    @Override
    public void replayFail(String msg) {

    }
}
