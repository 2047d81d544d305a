package com.luck.picture.lib.config;

/**
 * Stand-in for PictureConfig of PictureSelector 2.x (com.luck.picture.lib): the selection modes.
 */
public class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
