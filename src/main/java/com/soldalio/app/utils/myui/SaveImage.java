package com.soldalio.app.utils.myui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a bundled image into the app's pictures folder and adds it to the gallery.
 */
public class SaveImage {

    /**
     * Returns true when the image file was written, false otherwise. The caller checks the
     * storage permission first.
     */
    public static boolean saveImageToGallery(Context context, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            return false;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return false;
        }
        String fileName = "soldalio_" + System.currentTimeMillis() + ".png";
        File file = new File(dir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // 插入图库: MediaStore stores its own copy; it returns null where no media provider runs.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, null);
        return true;
    }
}
