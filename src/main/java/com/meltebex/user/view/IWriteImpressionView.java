package com.meltebex.user.view;

import com.meltebex.account.entity.TagBean;

import java.util.List;

/**
 * View contract of the impression writer: the page of tags to pick from, a tag added to the chosen
 * ones, and a posted impression.
 */
public interface IWriteImpressionView {

    void setTags(List<TagBean> tagBeanList);

    void setSelectedTag(TagBean tagBean);

    void ok();
}
