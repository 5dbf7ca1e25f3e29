/*
 * Edits a user's partner requirements (education, age, height, income, birthplace, living area and
 * three tag categories), all held in one UserInfo object that each picker callback changes and
 * then pushes back to the view. The constructor gets the area DAO, fills the area from saved
 * location, and decodes earlier tag choices from the req_tags JSON. Only after that does it ask
 * TagModel for the full tag lists, so tagSuccess can mark those earlier choices. checkInfo
 * validates age and height, then postUserInfo turns the tags into an id string and submits through
 * UserModel, whose callbacks report to the view. onFinish releases the database helper taken in
 * the constructor.
 */
package com.meltebex.user.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.meltebex.R;
import com.meltebex.account.entity.AreaBean;
import com.meltebex.account.entity.TagBean;
import com.meltebex.base.BasePresenter;
import com.meltebex.common.TagModel;
import com.meltebex.user.UserModel;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.view.IModifyReqView;
import com.meltebex.utils.comment.preference.LocationConfig;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.widget.dialog.ReqAgeChoseDialog;
import com.meltebex.widget.dialog.ReqAreaChoseDialog;
import com.meltebex.widget.dialog.ReqHeightChoseDialog;
import com.meltebex.widget.dialog.SingleChoseDialog;

import java.util.ArrayList;
import java.util.List;

public class ModifyReqPresenter extends BasePresenter implements TagModel.OnTagCallback,
        UserModel.OnUserNetCallback
{

    /**
     * Area DAO handed to both area pickers so they can load their options.
     */
    private Dao<AreaBean, Integer> areaBeanDao;

    private IModifyReqView iModifyReqView;
    private Activity activity;

    private UserModel userModel;
    private TagModel tagModel;

    protected DataBaseHelper dataBaseHelper;

    private UserInfo userInfo;

    /**
     * Candidate tags per category, appended to by tagSuccess after gender filtering; they start
     * empty and stay empty if the tag request fails.
     */
    private List<TagBean> imgTagList = new ArrayList<TagBean>();
    private List<TagBean> charTagList = new ArrayList<TagBean>();
    private List<TagBean> interTagList = new ArrayList<TagBean>();

    /**
     * Tags already chosen per category, decoded in the constructor from req_tags under look,
     * character and interest; appendTages prefers these over a fresh parse of req_tags.
     */
    private List<TagBean> imgTagSelectedList = new ArrayList<TagBean>();
    private List<TagBean> charTagSelectedList = new ArrayList<TagBean>();
    private List<TagBean> interTagSelectedList = new ArrayList<TagBean>();

    /**
     * Title string resources for the image, character and interest categories, in that order.
     */
    private int[] tagTitleArray = new int[]{R.string.tag_image, R.string.tag_character, R.string.tag_interest};

    public ModifyReqPresenter(IModifyReqView iModifyReqView, Activity activity, UserInfo userInfo)
    {
        super(activity);
        this.iModifyReqView = iModifyReqView;
        this.activity = activity;
        userModel = new UserModel(activity, this);
        tagModel = new TagModel(activity, this);


        if (dataBaseHelper == null)
        {
            // Taken from OpenHelperManager and released in onFinish, so each presenter built
            // should reach onFinish to balance the helper's use count.
            dataBaseHelper = OpenHelperManager.getHelper(activity, DataBaseHelper.class);
        }
        this.userInfo = userInfo;

        areaBeanDao = dataBaseHelper.getAreaDao();


        // The area is overwritten from saved location only when both province and city are
        // non-empty; the stored ID then goes through Integer.parseInt, which throws
        // NumberFormatException for a non-numeric value.
        String province = LocationConfig.getProvince(activity);
        String city = LocationConfig.getCity(activity);
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city))
        {
            userInfo.setArea_id(Integer.parseInt(LocationConfig.getID(activity)));
        }

        // An empty or null req_tags leaves all three selected lists empty; otherwise each key that
        // is present replaces its list with a new ArrayList of parsed TagBeans, and a missing key
        // leaves that list empty.
        if (!TextUtils.isEmpty(userInfo.getReq_tags()))
        {

            if (JSONObject.parseObject(userInfo.getReq_tags()).containsKey("look"))
            {
                JSONArray lookArray = JSONObject.parseObject(userInfo.getReq_tags()).getJSONArray("look");
                imgTagSelectedList = new ArrayList<TagBean>(JSONArray.parseArray(lookArray.toString(), TagBean.class));
            }

            if (JSONObject.parseObject(userInfo.getReq_tags()).containsKey("interest"))
            {
                JSONArray interArray = JSONObject.parseObject(userInfo.getReq_tags()).getJSONArray("interest");
                interTagSelectedList = new ArrayList<TagBean>(JSONArray.parseArray(interArray.toString(), TagBean.class));
            }

            if (JSONObject.parseObject(userInfo.getReq_tags()).containsKey("character"))
            {
                JSONArray charArray = JSONObject.parseObject(userInfo.getReq_tags()).getJSONArray("character");
                charTagSelectedList = new ArrayList<TagBean>(JSONArray.parseArray(charArray.toString(), TagBean.class));
            }

        }
        // Requested last, so userInfo and the selected lists are in place when tagSuccess filters
        // by gender and marks selections.
        tagModel.getTag();
    }

    public void choseEdu()
    {
        String[] array = activity.getResources().getStringArray(R.array.search_edu_array);
        SingleChoseDialog singleChoseDialog = new SingleChoseDialog(activity, array, new SingleChoseDialog.OnSingleCallback()
        {
            @Override
            public void itemChose(int position, String item)
            {
                // The picked index is stored, not its text, so index 0 is the array's first entry.
                userInfo.setReq_education(position);
                iModifyReqView.setUserInfo(userInfo);
            }
        });
        singleChoseDialog.show();

    }

    public void choseAge()
    {
        ReqAgeChoseDialog reqAgeChoseDialog = new ReqAgeChoseDialog(activity, new ReqAgeChoseDialog.OnReqAgeChoseCallback()
        {
            @Override
            public void ok(int min, int max)
            {

                // Both bounds arrive together from the dialog; checkInfo treats 0 in either as not
                // yet chosen.
                userInfo.setReq_age_start(min);
                userInfo.setReq_age_end(max);
                iModifyReqView.setUserInfo(userInfo);
            }
        });
        reqAgeChoseDialog.show();
    }

    public void choseHeight()
    {

        ReqHeightChoseDialog reqHeightChoseDialog = new ReqHeightChoseDialog(activity, new ReqHeightChoseDialog.OnReqHeightChoseCallback()
        {
            @Override
            public void ok(int min, int max)
            {
                // As with age, a 0 bound here makes checkInfo stop before posting.
                userInfo.setReq_height_start(min);
                userInfo.setReq_height_end(max);
                iModifyReqView.setUserInfo(userInfo);
            }
        });
        reqHeightChoseDialog.show();
    }

    public void choseIncome()
    {
        String[] array = activity.getResources().getStringArray(R.array.search_income_array);
        SingleChoseDialog singleChoseDialog = new SingleChoseDialog(activity, array, new SingleChoseDialog.OnSingleCallback()
        {
            @Override
            public void itemChose(int position, String item)
            {
                // Only the start field carries the picked index; the end is reset to 0 on every
                // choice.
                userInfo.setReq_salary_start(position);
                userInfo.setReq_salary_end(0);
                iModifyReqView.setUserInfo(userInfo);
            }
        });
        singleChoseDialog.show();
    }

    public void checkInfo()
    {
        // The first missing range shows its prompt and returns, so with age unset the height check
        // is never reached; education, income, areas and tags are not checked before posting.
        if (userInfo.getReq_age_start() == 0 || userInfo.getReq_age_end() == 0)
        {
            iModifyReqView.showMsg("请选择交友年龄");
            return;
        }
        if (userInfo.getReq_height_start() == 0 || userInfo.getReq_height_end() == 0)
        {
            iModifyReqView.showMsg("请选择交友身高");
            return;
        }
        postUserInfo();
    }


    public void choseBirthPlace()
    {
        ReqAreaChoseDialog reqAreaChoseDialog = new ReqAreaChoseDialog(activity, areaBeanDao, new ReqAreaChoseDialog.OnAreaChoseCallback()
        {
            @Override
            public void ok(AreaBean contry, AreaBean city)
            {
                // Only the second (city) area's id is kept; the first argument is not used.
                userInfo.setReq_birthplace(city.getId());
                iModifyReqView.setUserInfo(userInfo);
            }
        });
        reqAreaChoseDialog.show();
    }

    public void choseLivingArea()
    {
        ReqAreaChoseDialog reqAreaChoseDialog = new ReqAreaChoseDialog(activity, areaBeanDao, new ReqAreaChoseDialog.OnAreaChoseCallback()
        {
            @Override
            public void ok(AreaBean contry, AreaBean city)
            {
                // Same pattern as the birthplace picker, but written to the living-area field.
                userInfo.setReq_area_id(city.getId());
                iModifyReqView.setUserInfo(userInfo);


            }
        });
        reqAreaChoseDialog.show();
    }


    @Override
    public void tagSuccess(List<TagBean> imgTagList, List<TagBean> interTagList, List<TagBean> charTagList)
    {
        for (TagBean tagBean : imgTagList)
        {
            // A tag is kept when its gender differs from the user's or is 0; e.g. for a user of
            // gender 1, tags of gender 2 and 0 are kept and tags of gender 1 are dropped.
            if (tagBean.getGender() != userInfo.getGender() || tagBean.getGender() == 0)
            {
                this.imgTagList.add(tagBean);
            }
        }
        // Marks a kept tag selected when any earlier choice has the same id; the same
        // filter-then-mark passes repeat below for interest and character.
        for (TagBean tagBean : this.imgTagList)
        {
            for (TagBean selectedTag : imgTagSelectedList)
            {
                if (tagBean.getId() == selectedTag.getId())
                {
                    tagBean.setSelected(true);
                }
            }
        }
        for (TagBean tagBean : interTagList)
        {
            if (tagBean.getGender() != userInfo.getGender() || tagBean.getGender() == 0)
            {
                this.interTagList.add(tagBean);
            }
        }
        for (TagBean tagBean : this.interTagList)
        {
            for (TagBean selectedTag : interTagSelectedList)
            {
                if (tagBean.getId() == selectedTag.getId())
                {
                    tagBean.setSelected(true);
                }
            }
        }

        for (TagBean tagBean : charTagList)
        {
            if (tagBean.getGender() != userInfo.getGender() || tagBean.getGender() == 0)
            {
                this.charTagList.add(tagBean);
            }
        }
        for (TagBean tagBean : this.charTagList)
        {
            for (TagBean selectedTag : charTagSelectedList)
            {
                if (tagBean.getId() == selectedTag.getId())
                {
                    tagBean.setSelected(true);
                }
            }
        }

    }

    /**
     * Failure leaves the candidate lists empty and shows nothing.
     */
    @Override
    public void tagFail(String msg)
    {

    }

    /**
     * Writes req_tags from the selected lists, adding a category key only when its list is
     * non-empty; with all three empty, req_tags becomes {}.
     */
    public void getUserTag()
    {
        JSONObject jsonObject = new JSONObject();
        if (imgTagSelectedList.size() > 0)
        {
            JSONArray jsonArray = new JSONArray();
            jsonArray.addAll(imgTagSelectedList);
            jsonObject.put("look", jsonArray);
        }
        if (interTagSelectedList.size() > 0)
        {
            JSONArray jsonArray = new JSONArray();
            jsonArray.addAll(interTagSelectedList);
            jsonObject.put("interest", jsonArray);
        }
        if (charTagSelectedList.size() > 0)
        {
            JSONArray jsonArray = new JSONArray();
            jsonArray.addAll(charTagSelectedList);
            jsonObject.put("character", jsonArray);
        }

        userInfo.setReq_tags(jsonObject.toJSONString());
    }

    /**
     * Builds the comma-separated tag id string sent with the requirements, going through look,
     * interest and character in that order; each category uses its selected list if non-empty,
     * otherwise the ids parsed afresh from req_tags.
     */
    private String appendTages()
    {
        List<TagBean> imgTagList = null;
        List<TagBean> interTagList = null;
        List<TagBean> charTagList = null;

        if (!TextUtils.isEmpty(userInfo.getReq_tags()))
        {

            if (JSONObject.parseObject(userInfo.getReq_tags()).containsKey("look"))
            {
                JSONArray lookArray = JSONObject.parseObject(userInfo.getReq_tags()).getJSONArray("look");
                imgTagList = JSONArray.parseArray(lookArray.toString(), TagBean.class);
            }

            if (JSONObject.parseObject(userInfo.getReq_tags()).containsKey("interest"))
            {
                JSONArray interArray = JSONObject.parseObject(userInfo.getReq_tags()).getJSONArray("interest");
                interTagList = JSONArray.parseArray(interArray.toString(), TagBean.class);
            }

            if (JSONObject.parseObject(userInfo.getReq_tags()).containsKey("character"))
            {
                JSONArray charArray = JSONObject.parseObject(userInfo.getReq_tags()).getJSONArray("character");
                charTagList = JSONArray.parseArray(charArray.toString(), TagBean.class);
            }

        }
        // E.g. selected look ids 3 and 5, no selected interest but req_tags interest [7], and no
        // character anywhere: the buffer becomes "3,5,7," before the trim below.
        StringBuffer stringBuffer = new StringBuffer();
        if (imgTagSelectedList != null && imgTagSelectedList.size() > 0)
        {
            for (TagBean tagBean : imgTagSelectedList)
            {

                stringBuffer.append(tagBean.getId() + ",");
            }
        }
        else
        {
            if (imgTagList != null)
            {
                for (TagBean tagBean : imgTagList)
                {
                    stringBuffer.append(tagBean.getId() + ",");
                }

            }
        }


        if (interTagSelectedList != null && interTagSelectedList.size() > 0)
        {
            for (TagBean tagBean : interTagSelectedList)
            {
                stringBuffer.append(tagBean.getId() + ",");
            }
        }
        else
        {
            if (interTagList != null)
            {
                for (TagBean tagBean : interTagList)
                {
                    stringBuffer.append(tagBean.getId() + ",");
                }

            }
        }


        if (charTagSelectedList != null && charTagSelectedList.size() > 0)
        {
            for (TagBean tagBean : charTagSelectedList)
            {

                stringBuffer.append(tagBean.getId() + ",");
            }
        }
        else
        {
            if (charTagList != null)
            {
                for (TagBean tagBean : charTagList)
                {
                    stringBuffer.append(tagBean.getId() + ",");
                }

            }
        }
        // Each id is followed by a comma, so the last one is cut; with no ids at all the result is
        // an empty string.
        String tags = stringBuffer.toString().trim();
        if (tags.endsWith(","))
        {
            tags = tags.substring(0, tags.length() - 1);
        }
        return tags;
    }

    @Override
    public void userSuccess(UserInfo userInfo)
    {
        // The view gets the locally edited userInfo rather than the callback argument, then a
        // success message.
        iModifyReqView.backSuccess(this.userInfo);
        iModifyReqView.showMsg("提交成功");
    }

    @Override
    public void userFail(String msg)
    {
        // Any failure message from the model is replaced with a fixed retry prompt.
        iModifyReqView.showMsg("提交失败，请重试!");
    }


    public void postUserInfo()
    {
        // Tags travel as a separate id string, while userInfo carries the other requirement
        // fields.
        String tags = appendTages();
        userModel.modifyReqInfo(tags, userInfo);
    }

    @Override
    public void onFinish()
    {
        OpenHelperManager.releaseHelper();
    }
}
