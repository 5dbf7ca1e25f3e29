/*
 * Fetches the question categories by posting an empty parameter map to the category path, with
 * this model handling the reply. The reply body is parsed directly as a JSON array of categories,
 * not as a wrapping object, and passed to the listener. Failures forward the message.
 */
package com.meltebex.ask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.meltebex.ask.entity.QuestionCategory;
import com.meltebex.base.BaseModel;

import java.util.List;
import java.util.TreeMap;

public class QuestionCategoryModel extends BaseModel {

    public QuestionCategoryModel(Context context, OnQuestionCategoryCallBack onQuestionCategoryCallBack) {
        super(context);
        this.onQuestionCategoryCallBack=onQuestionCategoryCallBack;
    }

    public void getQuestionCategorys() {
        // No parameters are needed, but postData still takes a map, so an empty one is sent.
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        httpManager.postData(context, "/question/category", treeMap, this);
    }

    @Override
    public void success(String data) {
        List<QuestionCategory> questionCategories = JSONArray.parseArray(data,QuestionCategory.class);
        // With no listener the parsed categories are discarded.
        if(onQuestionCategoryCallBack!=null){
            onQuestionCategoryCallBack.onSuccess(questionCategories);
        }
    }

    @Override
    public void fail(String msg) {
        if(onQuestionCategoryCallBack!=null){
            onQuestionCategoryCallBack.onFail(msg);
        }
    }

    public interface OnQuestionCategoryCallBack{
        void onSuccess(List<QuestionCategory> questionCategories);
        void onFail(String msg);
    }
    private OnQuestionCategoryCallBack onQuestionCategoryCallBack;
}
