/*
 * Loads an image URL into an ImageView through Glide, skipping the fade-in animation.
 */
package com.example.danger.taiyang.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class PictureUtil {

    /**
     * 加载网络图片（不做渐变动画，圆形头像 CircleImageView 也用这里）
     */
    public static void loadImage(String url, Context context, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }
}
