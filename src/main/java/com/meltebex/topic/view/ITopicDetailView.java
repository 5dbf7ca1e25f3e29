/*
 * Screen contract for a topic's detail page: showing the topic and comment lists, and reacting to
 * sending, replying to and expanding comments at a list index.
 */
package com.meltebex.topic.view;

import com.meltebex.topic.entity.Topic;
import com.meltebex.topic.entity.TopicComment;

import java.util.List;

public interface ITopicDetailView {
    void setTopic(Topic topic);

    void sendComment();

    void noData();

    void seeMoreComment(List<TopicComment> topicComments,int index);

    void setParentComment(List<TopicComment> topicComments);

    void sendReplyComment(TopicComment topicComment, int index);


    void sendSeeMore(TopicComment topicComment,int index);
}
