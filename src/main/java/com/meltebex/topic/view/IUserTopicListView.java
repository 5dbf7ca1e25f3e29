/*
 * View callbacks from UserTopicListPrestenter: the full kept topic or reply list, and a signal
 * that paging has stopped.
 */
package com.meltebex.topic.view;

import com.meltebex.topic.entity.Topic;
import com.meltebex.topic.entity.UserTopicReply;

import java.util.List;

public interface IUserTopicListView {
    void setData(List<Topic> topicList);

    void noMoredata();

    void setReplyData(List<UserTopicReply> userTopicReplies);
}
