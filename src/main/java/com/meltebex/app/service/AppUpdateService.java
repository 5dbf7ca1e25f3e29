/*
 * Started service that handles two intent actions and does nothing for any other action. Check
 * posts /app/version with no parameters and publishes the parsed AppInfo on the EventBus only when
 * it is newer. Download saves the file and opens it in the package installer. Each branch stops
 * its own start request when its async request ends, whether it succeeds or fails.
 */
package com.meltebex.app.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.meltebex.account.entity.AppInfo;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.http.HttpManager;

import org.apache.http.Header;

import java.io.File;

import de.greenrobot.event.EventBus;

/**
 * "com.meltebex.update.check": asks /app/version and posts the AppInfo when its version code is
 * newer than the installed one. "com.meltebex.update.down": downloads "downloadUrl" into the app's
 * files as update.apk and hands it to the system installer.
 */
public class AppUpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; clients cannot bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if ("com.meltebex.update.check".equals(intent.getAction())) {
            new HttpManager().postData(this, "/app/version", null, new HttpManager.OnHttpCallback() {
                @Override
                public void success(String data) {
                    AppInfo appInfo = JSONObject.parseObject(data, AppInfo.class);
                    // Strict comparison: with 12 from the server and 11 installed the event is
                    // posted, while 12 against 12 posts nothing. A null parse result is skipped.
                    if (appInfo != null && appInfo.getNumber() > Integer.parseInt(Utils.getVersionCode(AppUpdateService.this))) {
                        EventBus.getDefault().post(appInfo);
                    }
                    // stopSelf(startId) stops the service only if no later start has arrived, so a
                    // check and a download running together do not cut each other off.
                    stopSelf(startId);
                }

                @Override
                public void fail(String msg) {
                    stopSelf(startId);
                }
            });
        } else if ("com.meltebex.update.down".equals(intent.getAction())) {
            new AsyncHttpClient().get(intent.getStringExtra("downloadUrl"), new FileAsyncHttpResponseHandler(new File(getFilesDir(), "update.apk")) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, File file) {
                    // FLAG_ACTIVITY_NEW_TASK is needed because a Service context has no task of
                    // its own to start an activity in.
                    startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    stopSelf(startId);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                    stopSelf(startId);
                }
            });
        }
        // The service is not restarted after being killed, so a lost check or download is not
        // retried.
        return START_NOT_STICKY;
    }
}
