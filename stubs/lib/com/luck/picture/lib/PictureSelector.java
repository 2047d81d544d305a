package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib): openGallery hands over to the system's image
 * pick (see PictureSelectionModel); obtainMultipleResult reads the picked Uris back as LocalMedia paths
 * (a file Uri's path, or a content Uri's MediaStore DATA column), after the pictures handed to selectionMedia,
 * which the library's gallery shows ticked and returns with the new picks.
 */
public class PictureSelector {
    private static Context appContext;
    static List<LocalMedia> selected = new ArrayList<>();
    private Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        selected = new ArrayList<>();
        return new PictureSelector(activity);
    }

    /** Only images are picked (PictureMimeType.ofImage()). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /**
     * A null intent throws here, where the library gives an empty list.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>(selected);
        for (Uri uri : uris) {
            LocalMedia media = new LocalMedia();
            media.setPath(pathOf(uri));
            result.add(media);
        }
        return result;
    }

    private static String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = appContext.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
