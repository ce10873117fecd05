package com.calberia.playhdvideo.models;

/**
 * One status image of the home strip or a gallery slider: its name and full path.
 */
public class wp_ImageFileModel {
    String imageFileName;
    String imageFilePath;

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public String getImageFilePath() {
        return imageFilePath;
    }

    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }
}
