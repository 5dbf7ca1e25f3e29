/*
 * Screen contract for publishing a topic: loading, result, messages, and photos added or removed
 * by path.
 */
package com.meltebex.topic.view;

import java.util.List;

public interface IPublishTopicView {
    void showLoading();

    void hideLoading();

    void success();

    void fail();

    void addPhoto(List<String> pathList);

    void showMsg(String msg);

    void deletePhoto(String path);
}
