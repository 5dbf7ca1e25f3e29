/*
 * Loads the tag list for a writing screen and posts an impression made of chosen tags, both
 * through httpManager with this object as listener. The shared type field records which kind of
 * request was sent last, and success and fail route the reply by it. A reply to an earlier request
 * that arrives after a later call is therefore handled as the later kind. Loaded tags are filtered
 * by gender and split into pages of ten before they reach OnWriteTagCallBack.
 */
package com.meltebex.common;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meltebex.account.entity.TagBean;
import com.meltebex.base.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WriteTagModel extends BaseModel{

    private OnWriteTagCallBack onWriteTagCallBack;

    private int type;
    private static int TYPE_GET_TAG_LIST = 0;
    private static int TYPE_POST_IMPRESSION = 1;

    /**
     * Gender of the user; only tags whose gender is this value or 0 are kept.
     */
    private  int uGender;

    public WriteTagModel(Context context, int gender, OnWriteTagCallBack onWriteTagCallBack) {
        super(context);
        this.uGender = gender;
        this.onWriteTagCallBack = onWriteTagCallBack;
    }

    public void getTagList(){
        type = TYPE_GET_TAG_LIST;
        TreeMap<String, String> map = new TreeMap<>();
        httpManager.postData(context, "/tag/list", map, this);
    }

    public void postImpression(String relation, List<TagBean> list, int uid, String content){
        type = TYPE_POST_IMPRESSION;
        // Joins the tag words with commas, then drops the final comma: words a and b give "a,b".
        // An empty list leaves tags as the empty string.
        StringBuffer buffer = new StringBuffer();
        String tags = "";
        for(TagBean tag : list){
            buffer.append(tag.getWord()+",");
        }
        if (buffer.toString().endsWith(",")) {
            tags = buffer.toString().substring(0,buffer.toString().length()-1);
        }

        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", ""+uid);
        map.put("relation", relation);
        // content is sent only when it is non-null and non-empty; uid, relation and tags are
        // always sent.
        if(!TextUtils.isEmpty(content)){
            map.put("content", content);
        }
        map.put("tags", tags);
        httpManager.postData(context, "/impression/create", map, this);
    }

    @Override
    public void success(String result) {
        if(type == TYPE_GET_TAG_LIST){
            parserTagList(result);
        }
        if(type == TYPE_POST_IMPRESSION){
            if(onWriteTagCallBack!=null){
                onWriteTagCallBack.postImpressionSuccess();
            }
        }
    }

    private void parserTagList(String result){
        List<TagBean> list = new ArrayList<>();
        JSONArray imgArray = JSONObject.parseObject(result).getJSONArray("look");
        List<TagBean> imgTagList = new ArrayList<>(JSONArray.parseArray(imgArray.toString(), TagBean.class));
        JSONArray interArray = JSONObject.parseObject(result).getJSONArray("interest");
        List<TagBean> interTagList = new ArrayList<>(JSONArray.parseArray(interArray.toString(), TagBean.class));
        JSONArray charArray = JSONObject.parseObject(result).getJSONArray("character");
        List<TagBean> charTagList = new ArrayList<>(JSONArray.parseArray(charArray.toString(), TagBean.class));

        for(TagBean tagBean : imgTagList){
            // A tag passes when its gender equals uGender or is 0, so a tag with gender 0 passes
            // for every user. The pages list look tags first, then interest, then character.
            if(tagBean.getGender()==uGender || tagBean.getGender()==0){
                list.add(tagBean);
            }
        }

        for(TagBean tagBean : interTagList){
            if(tagBean.getGender()==uGender || tagBean.getGender()==0){
                list.add(tagBean);
            }
        }

        for(TagBean tagBean : charTagList){
            if(tagBean.getGender()==uGender || tagBean.getGender()==0){
                list.add(tagBean);
            }
        }
         Map<Integer, List<TagBean>> map = new HashMap<>();
        //分页显示 每页显示10个
        int k = 0;
        // Splits the list into pages of ten keyed from 0: 23 tags give page 0 with items 0-9, page
        // 1 with 10-19 and page 2 with 20-22. Pages are subList views of list, not copies, and an
        // empty list gives an empty map.
        for (int i=0;i<list.size();i = i+10) {
            List<TagBean> newlist = list.subList(i,i+10>list.size()?list.size():i+10);
            map.put(k, newlist);
            k++;
        }

        if(onWriteTagCallBack!=null){
            onWriteTagCallBack.getTagSuccess(map);
        }
    }

    @Override
    public void fail(String result) {
        if(onWriteTagCallBack!=null){
            if(type == TYPE_GET_TAG_LIST){
                onWriteTagCallBack.getTagFail(result);
            }
            if(type == TYPE_POST_IMPRESSION){
                onWriteTagCallBack.postImpressionFail(result);
            }
        }
    }

    public interface OnWriteTagCallBack{
        void getTagSuccess(Map<Integer, List<TagBean>> list);
        void getTagFail(String errorMsg);
        void postImpressionSuccess();
        void postImpressionFail(String errorMsg);
    }
}
