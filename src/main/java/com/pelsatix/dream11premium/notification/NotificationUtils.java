package com.pelsatix.dream11premium.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Holds the context notifications are built with and the ids of the last text and image
 * notifications.
 */
public class NotificationUtils {
    /**
     * The ids are static, so every instance shares them.
     */
    public static int textNotificationId;
    public static int imageNotificationId;
    final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    /**
     * Downloads and decodes the image, or gives null when either fails.
     */
    public static Bitmap getBitmapFromUrl(String imageUrl) {
        try {
            // A malformed URL throws MalformedURLException, an IOException, so it also gives null.
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            try (InputStream input = connection.getInputStream()) {
                // decodeStream gives null for data that is not an image.
                return BitmapFactory.decodeStream(input);
            } finally {
                // This runs after the stream is closed, even when decoding throws.
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
