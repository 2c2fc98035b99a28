// Stand-in for the image loader (obfuscated name com.a.a.y): fetches, decodes, transforms and shows images.
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class y {
    private static y instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized y a(Context context) {
        if (instance == null) {
            instance = new y();
        }
        return instance;
    }

    public Request a(String url) { return new Request(url); }

    public final class Request {
        private final String url;
        private ar transformation;
        private int width;
        private int height;
        private boolean centerCrop;

        Request(String url) { this.url = url; }

        public Request a(ar transformation) {
            this.transformation = transformation;
            return this;
        }

        public Request a(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Request b() {
            centerCrop = true;
            return this;
        }

        public void a(ImageView target) {
            executor.execute(() -> {
                try {
                    Bitmap bitmap = load();
                    mainHandler.post(() -> target.setImageBitmap(bitmap));
                } catch (IOException e) {
                    // The view stays empty when the image cannot be loaded.
                }
            });
        }

        private Bitmap load() throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            Bitmap bitmap;
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
            if (bitmap == null) {
                throw new IOException("Cannot decode " + url);
            }
            if (width > 0 && height > 0) {
                int cropWidth = bitmap.getWidth();
                int cropHeight = bitmap.getHeight();
                if (centerCrop) {
                    float scale = Math.max(width / (float) cropWidth, height / (float) cropHeight);
                    cropWidth = Math.min(cropWidth, Math.round(width / scale));
                    cropHeight = Math.min(cropHeight, Math.round(height / scale));
                }
                Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropWidth) / 2,
                        (bitmap.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
                bitmap = Bitmap.createScaledBitmap(cropped, width, height, true);
            }
            return transformation != null ? transformation.a(bitmap) : bitmap;
        }
    }
}
