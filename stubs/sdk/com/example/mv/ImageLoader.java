// Stand-in for the image picker module's ImageLoader: how the picker's thumbnails are made and loaded.
package com.example.mv;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    ImageView createImageView(Context context);

    ImageView createFakeImageView(Context context);

    void bindImage(ImageView imageView, Uri uri, int width, int height);

    void bindImage(ImageView imageView, Uri uri);
}
