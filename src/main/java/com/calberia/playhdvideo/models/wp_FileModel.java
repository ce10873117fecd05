package com.calberia.playhdvideo.models;

/**
 * One cell of a selectable grid: the file's path and name, and whether it is checked.
 */
public class wp_FileModel {
    String imageFilePath;
    String imageFileName;
    /**
     * Written directly by wp_ImageGridRecycerAdapter.resetAdapter.
     */
    public boolean isImageChecked;

    public String getImageFilePath() {
        return imageFilePath;
    }

    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public boolean getImageChecked() {
        return isImageChecked;
    }

    public void setImageChecked(boolean imageChecked) {
        this.isImageChecked = imageChecked;
    }
}
