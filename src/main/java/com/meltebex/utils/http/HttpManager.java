package com.meltebex.utils.http;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.utils.comment.MD5Util;

import org.apache.http.Header;

import java.io.File;
import java.util.Collections;
import java.util.TreeMap;

/**
 * Posts forms to the API and unwraps the answer: success gets the data as JSON text, fail the
 * server's message.
 */
public class HttpManager {
    private static final String NET_ERROR = "网络连接失败，请检查网络";

    /**
     * Adds taid, timestamp and sign: the MD5 of the sorted key=value pairs followed by the access token.
     */
    public void postData(Context context, String path, TreeMap<String, String> params, OnHttpCallback callback) {
        TreeMap<String, String> treeMap = params == null ? new TreeMap<String, String>() : new TreeMap<>(params);
        treeMap.put("taid", AccountInfoConfig.getId(context));
        treeMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // RequestParams drops null values, so the sign leaves them out too.
        treeMap.values().removeAll(Collections.singleton(null));
        StringBuffer stringBuffer = new StringBuffer();
        for (String key : treeMap.keySet()) {
            stringBuffer.append(key).append("=").append(treeMap.get(key));
        }
        stringBuffer.append(AccountInfoConfig.getAccess_token(context));
        treeMap.put("sign", MD5Util.getMD5(stringBuffer.toString()));
        AsyncHttpClientManager.post(context, path, new RequestParams(treeMap), new ResponseHandler(callback));
    }

    /**
     * Sends the parameters as given, for the calls made before login.
     */
    public void postDataNoSort(Context context, String path, TreeMap<String, String> params, OnHttpCallback callback) {
        AsyncHttpClientManager.post(context, path, new RequestParams(params), new ResponseHandler(callback));
    }

    /**
     * Posts the parameters and all files under fileKey as multipart; callers sign the parameters.
     */
    public void uploadFile(Context context, String path, TreeMap<String, String> params, String fileKey, OnHttpCallback callback, File... files) {
        RequestParams requestParams = new RequestParams(params);
        try {
            requestParams.put(fileKey, files);
        } catch (Exception e) {
            callback.fail(e.getMessage());
            return;
        }
        AsyncHttpClientManager.post(context, path, requestParams, new ResponseHandler(callback));
    }

    public void closeHttp(Context context) {
        AsyncHttpClientManager.cancel(context);
    }

    private static class ResponseHandler extends TextHttpResponseHandler {
        private OnHttpCallback callback;

        ResponseHandler(OnHttpCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            ResponseBean responseBean;
            try {
                responseBean = JSONObject.parseObject(responseString, ResponseBean.class);
            } catch (Exception e) {
                callback.fail(NET_ERROR);
                return;
            }
            if (responseBean.getRet() == 1 && "0".equals(responseBean.getErrorcode())) {
                callback.success(responseBean.getData() == null ? null : responseBean.getData().toString());
            } else {
                callback.fail(responseBean.getMsg());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            callback.fail(NET_ERROR);
        }
    }

    public interface OnHttpCallback {
        void success(String data);

        void fail(String msg);
    }
}
