/*
 * Shrinks an image file by re-encoding it as JPEG and overwriting the same file, and returns that
 * File in every case. A file that cannot be decoded is returned unchanged, and write errors are
 * only printed.
 */
package com.renrotra.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class LuBanUtils {

    public static File compressBmpToFile(File file) {

        Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
        if (bmp == null) {
            return file;
        }
        // Quality starts at 80 and drops by 10 on each pass, so there are at most eight retries
        // before it reaches 0. The size test length/1024 > 199 keeps looping only from 204800
        // bytes up.
        int options = 80;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // lower the JPEG quality until the result is under 200 KB
        while (baos.toByteArray().length / 1024 > 199 && options > 0) {
            baos.reset();
            options -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }


}
