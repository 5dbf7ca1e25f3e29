// Stand-in for the chat cloud SDK's path helper (com.easemob.util.PathUtil): the folder for chat pictures, camera
// shots to send and received pictures, on external storage.
package com.easemob.util;

import android.os.Environment;

import java.io.File;

public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    public File getImagePath() {
        return new File(Environment.getExternalStorageDirectory(), "easemob/image");
    }
}
