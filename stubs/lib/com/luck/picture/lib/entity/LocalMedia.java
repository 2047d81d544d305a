package com.luck.picture.lib.entity;

/**
 * Stand-in for LocalMedia of PictureSelector 2.x (com.luck.picture.lib): one picked file.
 */
public class LocalMedia {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
