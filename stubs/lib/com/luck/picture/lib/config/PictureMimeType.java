package com.luck.picture.lib.config;

/**
 * Stand-in for PictureMimeType of PictureSelector 2.x (com.luck.picture.lib): the kind of media to pick.
 */
public class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
