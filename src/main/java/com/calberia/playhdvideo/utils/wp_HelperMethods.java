package com.calberia.playhdvideo.utils;

import java.io.File;

public class wp_HelperMethods {

    /**
     * The most recently modified file in dirPath, or null when the folder is missing or holds no
     * file.
     */
    public static File getLatestFilefromDir(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        File latest = null;
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && (latest == null || file.lastModified() > latest.lastModified())) {
                    latest = file;
                }
            }
        }
        return latest;
    }
}
