/*
 * Two file helpers for the image picker and the save button: one writes a bitmap into the app's
 * own Pictures folder, and the other picks which of a selected image's paths to decode.
 */
package com.ixridor.touxiang.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileUtils {

    /**
     * Writes the bitmap as a JPEG under the app's Pictures folder and tells the media scanner.
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "touxiang_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // After a write failure the scan is skipped, since there is no finished file to index.
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * The file path of a picked image that BitmapFactory can read.
     */
    public static String getPath(LocalMedia media) {
        // Paths are tried from most processed to least: compressed, then cropped, then the Android
        // Q copy when it is not empty, then the real path. A media that was cropped but not
        // compressed gives its cut path.
        if (media.isCompressed()) {
            return media.getCompressPath();
        }
        if (media.isCut()) {
            return media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        return media.getRealPath();
    }
}
