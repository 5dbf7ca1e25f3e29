// Stand-in for the chat cloud SDK's image body (com.easemob.chat.ImageMessageBody): the picture's file on this device
// and its address on the chat relay (set when a sent picture has been uploaded, or given by a received message).
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends MessageBody {
    String localUrl;
    String remoteUrl;

    ImageMessageBody(String localUrl, String remoteUrl) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
    }

    public ImageMessageBody(File file) {
        this(file.getAbsolutePath(), null);
    }

    /** The relay always gets the file as it is. */
    public void setSendOriginalImage(boolean sendOriginalImage) {
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
