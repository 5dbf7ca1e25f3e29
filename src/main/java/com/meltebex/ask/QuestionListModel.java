/*
 * Requests questions from either the general list path or the hot path, filtered by a user id and
 * a category fixed at construction. Both public methods go through getData, which picks the path
 * and builds the parameters. The reply body is parsed as a JSON array of questions for the
 * listener.
 */
package com.meltebex.ask;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.meltebex.ask.entity.Question;
import com.meltebex.ask.entity.QuestionCategory;
import com.meltebex.base.BaseModel;

import java.util.List;
import java.util.TreeMap;

public class QuestionListModel extends BaseModel {
    private QuestionCategory questionCategory;
    private int uid;
    public QuestionListModel(Context context,int uid,QuestionCategory questionCategory,OnQuestionListCallBack onQuestionListCallBack) {
        super(context);
        this.onQuestionListCallBack=onQuestionListCallBack;
        this.uid=uid;
        this.questionCategory=questionCategory;
    }
    public void getQuestionList(){
        getData(null);
    }
    public void getHotQuestionList(){
        getData("/question/hot");
    }

    /**
     * A null or empty url falls back to the general list path; getQuestionList relies on this by
     * passing null.
     */
    private void getData(String url){
        if (TextUtils.isEmpty(url))
            url="/question/list";
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        // A uid of zero or below means no user filter. E.g. uid 5 with a category of id 3 sends
        // uid=5 and cid=3, while uid 0 and no category sends an empty map.
        if(uid>0)
            treeMap.put("uid",String.valueOf(uid));
        if (questionCategory!=null)
            treeMap.put("cid",String.valueOf(questionCategory.getId()));
        httpManager.postData(context, url, treeMap, this);
    }
    @Override
    public void success(String data) {
        List<Question> questions = JSONArray.parseArray(data, Question.class);
        if(onQuestionListCallBack!=null){
            onQuestionListCallBack.onQuestionSuccess(questions);
        }
    }

    @Override
    public void fail(String msg) {
        if(onQuestionListCallBack!=null){
            onQuestionListCallBack.onFail(msg);
        }
    }

    public interface OnQuestionListCallBack{
        void onQuestionSuccess(List<Question> question);
        void onFail(String msg);
    }
    private OnQuestionListCallBack onQuestionListCallBack;
}
