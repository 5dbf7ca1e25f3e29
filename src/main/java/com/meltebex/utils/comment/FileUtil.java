/*
 * Two static file helpers: one reads a whole file as UTF-8 text, the other recursively deletes
 * everything inside a directory while keeping the directory itself.
 */
package com.meltebex.utils.comment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 读取文本文件
     */
    public static String readFile(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies 4096-byte chunks until read returns -1 at end of file. Decoding once at the
            // end keeps a multibyte character from being split across chunks.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * 删除目录下的文件
     */
    public static void clearFileDir(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null when dir is not a directory or cannot be listed, and then nothing
        // is deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because delete() fails on a directory that
                // still has entries.
                clearFileDir(file);
            }
            file.delete();
        }
    }
}
