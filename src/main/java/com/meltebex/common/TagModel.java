/*
 * Fetches the three tag groups (look, interest, character) from the /tag/list endpoint and keeps
 * them as lists of TagBean. The request goes out through httpManager with this object as its
 * listener, and the reply comes back in success or fail. success parses the reply, writes every
 * tag to the local table through tagBeanDao, then hands the three lists to the OnTagCallback. A
 * second private path rebuilds the same lists from that table by category.
 */
package com.meltebex.common;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.dao.Dao;
import com.meltebex.account.entity.TagBean;
import com.meltebex.base.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TagModel extends BaseModel{

    /**
     * May be null; every call on it is guarded.
     */
    private OnTagCallback onTagCallback;

    /**
     * Each load replaces these lists rather than filling them in place, so a list taken earlier
     * from a getter does not see later loads.
     */
    private List<TagBean> imgTagList = new ArrayList<>();
    private List<TagBean> interTagList = new ArrayList<>();
    private List<TagBean> charTagList = new ArrayList<>();

    private Dao<TagBean, Integer> tagBeanDao;

    public TagModel(Context context, OnTagCallback onTagCallback) {
        super(context);
        this.tagBeanDao = dataBaseHelper.getTagBeanDao();
        this.onTagCallback = onTagCallback;
    }

    public List<TagBean> getCharTagList() {
        return charTagList;
    }

    public List<TagBean> getImgTagList() {
        return imgTagList;
    }

    public List<TagBean> getInterTagList() {
        return interTagList;
    }

    public void getTag(){
        getTagByNet();
    }

    private void getTagByNet(){
        TreeMap<String, String> map = new TreeMap<>();
        httpManager.postData(context, "/tag/list", map, this);
    }
    private void getTagByData(){
            try {
                // Uses the same three category names as the JSON keys read in parserTag.
                imgTagList = tagBeanDao.queryForEq("category", "look");;
                interTagList = tagBeanDao.queryForEq("category", "interest");;
                charTagList = tagBeanDao.queryForEq("category", "character");;
                if(onTagCallback!=null){
                    onTagCallback.tagSuccess(imgTagList, interTagList, charTagList);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
    }

    private void parserTag(String json){
        // Each of the three keys must hold an array; parsing sits outside the try block, so only
        // errors from the database writes below are caught.
        JSONArray imgArray = JSONObject.parseObject(json).getJSONArray("look");
        imgTagList = new ArrayList<>(JSONArray.parseArray(imgArray.toString(), TagBean.class));
        JSONArray interArray = JSONObject.parseObject(json).getJSONArray("interest");
        interTagList = new ArrayList<>(JSONArray.parseArray(interArray.toString(), TagBean.class));
        JSONArray charArray = JSONObject.parseObject(json).getJSONArray("character");
        charTagList = new ArrayList<>(JSONArray.parseArray(charArray.toString(), TagBean.class));
        try {
            // createOrUpdate overwrites a row with the same id instead of adding another, so
            // reloading the same tags does not duplicate them; a write failure skips the remaining
            // writes, but the callback still runs with the parsed lists.
            for (TagBean tagBean : imgTagList) {
                // 更新表中字段, 如其他字段有更新,则修改此方法
                tagBeanDao.createOrUpdate(tagBean);
            }
            for (TagBean tagBean : interTagList) {
                // 更新表中字段, 如其他字段有更新,则修改此方法
                tagBeanDao.createOrUpdate(tagBean);
            }
            for (TagBean tagBean : charTagList) {
                // 更新表中字段, 如其他字段有更新,则修改此方法
                tagBeanDao.createOrUpdate(tagBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (onTagCallback != null) {
            onTagCallback.tagSuccess(imgTagList, interTagList, charTagList);
        }
    }

    @Override
    public void success(String result) {
        parserTag(result);
    }

    @Override
    public void fail(String result) {
        if(onTagCallback!=null){
            onTagCallback.tagFail(result);
        }
    }

    public interface OnTagCallback{
        void tagSuccess(List<TagBean> imgTag, List<TagBean> interTag, List<TagBean> chartTag);
        void tagFail(String errorMsg);
    }
}
