package com.meltebex.user.view;

import com.meltebex.ask.entity.UserDetailQuestion;
import com.meltebex.game.UserdetailGame;
import com.meltebex.topic.entity.UserdetailTopic;
import com.meltebex.user.entity.UserFriendImpression;
import com.meltebex.user.entity.UserInfo;

import java.util.List;

/**
 * View contract of the two homepages (own and another user's), filled by their presenters.
 */
public interface IUserHomeView {

    void setUser(UserInfo userInfo);

    void setTags(int count, List<UserFriendImpression> userFriendImpressions);

    void setTopic(UserdetailTopic topic);

    void setQuestion(UserDetailQuestion userDetailQuestion);

    void setGame(UserdetailGame game);

    void changeFollowStatus(boolean isFollow);
}
