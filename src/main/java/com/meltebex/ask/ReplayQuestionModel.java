/*
 * Loads the detail of one received question and posts a reply to it, and both requests share one
 * success and fail handler. Each request method first records its kind in the type field. The
 * handlers branch on that field, either parsing a detail object or only confirming the reply.
 */
package com.meltebex.ask;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.meltebex.ask.entity.QuestionDetail;
import com.meltebex.ask.entity.UserQuestion;
import com.meltebex.base.BaseModel;

import java.util.TreeMap;

public class ReplayQuestionModel extends BaseModel{
    private UserQuestion question;
    /**
     * Holds the kind of the latest request, read by success and fail; -1 matches neither constant,
     * so no listener method fires while it is unset.
     */
    private int type=-1;
    public static int REQUEST_REPLAY=0;
    public static int REQUEST_DETAIL=1;
    public ReplayQuestionModel(Context context, UserQuestion question,OnReplayQuestionCallBack onReplayQuestionCallBack) {
        super(context);
        this.question=question;
        this.onReplayQuestionCallBack=onReplayQuestionCallBack;
    }

    public void getQuestionDetail(){
        // With no question the detail request is skipped, and type keeps whatever value it had
        // before.
        if (question!=null){
            type=REQUEST_DETAIL;
            TreeMap<String, String> treeMap = new TreeMap<String, String>();
            treeMap.put("id",String.valueOf(question.getId()));
            httpManager.postData(context, "/ask/info", treeMap, this);
        }
    }

    public void replayQuestion(String text){
        // type is set before posting, so the handler reports a reply result rather than trying to
        // parse a detail.
        type=REQUEST_REPLAY;
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("id",String.valueOf(question.getId()));
        treeMap.put("text",text);
        httpManager.postData(context, "/ask/reply", treeMap, this);
    }

    @Override
    public void success(String data) {
        if(onReplayQuestionCallBack!=null){
            if (type==REQUEST_DETAIL){
                QuestionDetail questionDetail=JSONObject.parseObject(data, QuestionDetail.class);
                onReplayQuestionCallBack.requestDetailSuccess(questionDetail);
            }
            if (type==REQUEST_REPLAY){
                onReplayQuestionCallBack.requestReplaySuccess();
            }
        }
    }

    @Override
    public void fail(String msg) {
        if(onReplayQuestionCallBack!=null){
            if (type==REQUEST_DETAIL){
                onReplayQuestionCallBack.requestDetailFail(msg);
            }
            if (type==REQUEST_REPLAY){
                onReplayQuestionCallBack.requestReplayFail(msg);
            }
        }
    }

    public interface OnReplayQuestionCallBack{
        void requestDetailSuccess(QuestionDetail questionDetail);
        void requestDetailFail(String msg);
        void requestReplaySuccess();
        void requestReplayFail(String msg);
    }
    private OnReplayQuestionCallBack onReplayQuestionCallBack;
}
