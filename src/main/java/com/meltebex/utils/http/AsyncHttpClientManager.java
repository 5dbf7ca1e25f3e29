/*
 * Sends every post through one static AsyncHttpClient; post puts Config.BASE_URL in front of the
 * path, and cancel stops the requests tied to a Context.
 */
package com.meltebex.utils.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.meltebex.utils.comment.Config;

/**
 * One client for the whole app; paths are relative to Config.BASE_URL.
 */
public class AsyncHttpClientManager {
    /**
     * Created once, when the class loads, and shared by all callers, so cancel(context) reaches
     * requests that post started with that same Context.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void post(Context context, String path, RequestParams params, ResponseHandlerInterface responseHandler) {
        client.post(context, Config.BASE_URL + path, params, responseHandler);
    }

    public static void cancel(Context context) {
        // true lets requests already running be interrupted as well as those still waiting.
        client.cancelRequests(context, true);
    }
}
