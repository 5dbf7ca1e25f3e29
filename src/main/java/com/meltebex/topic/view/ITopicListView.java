/*
 * View callbacks from TopicListPresenter: the full topic list, the end of loading and load-more,
 * and no more pages.
 */
package com.meltebex.topic.view;

import com.meltebex.topic.entity.Topic;

import java.util.List;

public interface ITopicListView {
    void setData(List<Topic> topicList);

    void closeMore();

    void noData();

    void closeLoading();
}
