// Stand-in for the image picker module's PickerConfig: the app context and the thumbnail loader.
package com.example.mv;

import android.content.Context;

public class PickerConfig {
    final Context appContext;
    final ImageLoader imageLoader;

    PickerConfig(Context appContext, ImageLoader imageLoader) {
        this.appContext = appContext;
        this.imageLoader = imageLoader;
    }

    public static class Builder {
        private Context appContext;
        private ImageLoader imageLoader;

        public Builder setAppContext(Context context) { appContext = context; return this; }
        public Builder setImageLoader(ImageLoader loader) { imageLoader = loader; return this; }

        public PickerConfig build() { return new PickerConfig(appContext, imageLoader); }
    }
}
