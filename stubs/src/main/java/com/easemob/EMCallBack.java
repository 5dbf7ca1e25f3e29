// Stand-in for the chat cloud SDK's callback (com.easemob.EMCallBack): the outcome of a login or a sent message,
// reported on the SDK's background thread.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
