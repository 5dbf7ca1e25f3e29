package com.meltebex.user.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.meltebex.account.entity.TagBean;
import com.meltebex.base.BasePresenter;
import com.meltebex.common.WriteTagModel;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.view.IWriteImpressionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 写印象: pages of the tags for the impressed user's gender ("换一换" shows the next one), the writer's own
 * tags (negative ids, at most 3) shown after every page, and the post.
 */
public class WriteImpressionPrestener extends BasePresenter implements WriteTagModel.OnWriteTagCallBack {
    private UserInfo userInfo;
    private IWriteImpressionView iWriteImpressionView;
    private WriteTagModel writeTagModel;
    private Map<Integer, List<TagBean>> pages = new HashMap<>();
    private int page;
    private List<TagBean> diyTags = new ArrayList<>();

    public WriteImpressionPrestener(UserInfo userInfo, IWriteImpressionView iWriteImpressionView, Activity activity) {
        super(activity);
        this.userInfo = userInfo;
        this.iWriteImpressionView = iWriteImpressionView;
        writeTagModel = new WriteTagModel(activity, userInfo.getGender(), this);
        writeTagModel.getTagList();
    }

    /**
     * 换一换: the next page, back to the first after the last.
     */
    public void changeTags() {
        if (pages.size() > 0) {
            page = (page + 1) % pages.size();
        }
        showPage();
    }

    private void showPage() {
        List<TagBean> tags = new ArrayList<>();
        if (pages.containsKey(page)) {
            tags.addAll(pages.get(page));
        }
        tags.addAll(diyTags);
        iWriteImpressionView.setTags(tags);
    }

    public boolean canAddDiy() {
        return diyTags.size() < 3;
    }

    public void selectTag(TagBean tagBean) {
        tagBean.setSelected(true);
    }

    public void unSelectTag(TagBean tagBean) {
        tagBean.setSelected(false);
    }

    public void addDiy(TagBean tagBean) {
        diyTags.add(tagBean);
    }

    /**
     * The view renames the same bean that diyTags holds, so the next page already shows the new word.
     */
    public void modifyDiy(TagBean tagBean) {
    }

    public void removeDiy(TagBean tagBean) {
        diyTags.remove(tagBean);
    }

    public void postImpression(String relation, List<TagBean> tagBeans, String content) {
        writeTagModel.postImpression(relation, tagBeans, userInfo.getId(), content);
    }

    @Override
    public void getTagSuccess(Map<Integer, List<TagBean>> list) {
        pages = list;
        page = 0;
        showPage();
    }

    @Override
    public void getTagFail(String errorMsg) {
        showPage();
    }

    @Override
    public void postImpressionSuccess() {
        iWriteImpressionView.ok();
    }

    @Override
    public void postImpressionFail(String errorMsg) {
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {

    }
}
