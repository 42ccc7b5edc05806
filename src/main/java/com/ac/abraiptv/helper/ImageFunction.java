/*
 * Turns a base64 data URL into a bitmap and puts it into an ImageView; any failure along the way
 * is printed and otherwise ignored.
 */
package com.ac.abraiptv.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

public class ImageFunction {

    public static void base64ImageView(String b64String, ImageView imageView) {
        try {

            String[] dataUrl = b64String.split(","); // Separate the "data:...;base64," header from image bytes

            // Input without a comma makes dataUrl[1] throw, which the catch below absorbs. In that
            // case the view keeps whatever image it had.
            byte[] decodedBytes = Base64.decode(dataUrl[1], 0); // Decode Base64 bytes

            // BitmapFactory returns null when the bytes are not a decodable image.
            Bitmap decodedImage = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

            imageView.setImageBitmap(decodedImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
