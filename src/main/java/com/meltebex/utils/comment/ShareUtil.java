/*
 * Shares a web page to WeChat, either into a chat or to the timeline, and can attach a thumbnail
 * fetched through the image loader. It also sends text and a link to any app through the system
 * chooser. Both WeChat entry points end in sendWX, which builds and sends the request.
 */
package com.meltebex.utils.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 分享：微信（好友、朋友圈）和新浪微博
 */
public class ShareUtil {

    /**
     * 分享网页到微信
     *
     * @param timeline true 朋友圈，false 好友
     */
    public void shareWX(IWXAPI api, Activity activity, boolean timeline, String url, String title, String description) {
        sendWX(api, timeline, url, title, description, null);
    }

    /**
     * 分享网页到微信，imgUrl 的图片作为缩略图
     */
    public void shareWX(final IWXAPI api, Activity activity, final boolean timeline, String imgUrl, final String url,
                        final String title, final String description) {
        // The image loader fetches the thumbnail asynchronously, scaled toward 100x100. The share
        // is sent from its callback, so this method returns before anything is sent.
        ImageLoader.getInstance().loadImage(imgUrl, new ImageSize(100, 100), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                sendWX(api, timeline, url, title, description, loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // A failed thumbnail load still shares the page, only without an image.
                sendWX(api, timeline, url, title, description, null);
            }
        });
    }

    private void sendWX(IWXAPI api, boolean timeline, String url, String title, String description, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // With a null thumb the message is sent with no thumbnail image.
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes each transaction string distinct, so replies can be matched to
        // requests.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // true selects the timeline scene and false a chat session.
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 通过系统分享发到新浪微博
     */
    public void shareSina(Activity activity, String title, String text, String url, String imageUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Sends plain text only: the link is appended to the text after a space.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        // The chooser lets the user pick the receiving app, and title doubles as the chooser's
        // heading.
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
