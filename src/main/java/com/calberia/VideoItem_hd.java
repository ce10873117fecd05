package com.calberia;

/**
 * One downloaded video of the Videos tab: its title and the path of its file.
 */
public class VideoItem_hd {

    private String title;
    private String localPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
