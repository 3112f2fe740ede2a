/*
 * Hands the picture selector's image requests to plain platform views. Every thumbnail, folder
 * cover and preview is shown by parsing the url as a Uri and setting it on the ImageView; only a
 * visible long-image view gets the image instead. One shared instance is created on first use.
 */
package com.ixridor.touxiang.util;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The gallery's image loading, done by the platform's own ImageView and the long-image view.
 */
public class ImageEngineProvider implements ImageEngine {
    private static ImageEngineProvider instance;

    public static ImageEngineProvider getInstance() {
        if (instance == null) {
            instance = new ImageEngineProvider();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        imageView.setImageURI(Uri.parse(url));
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // A long-image view that is absent or hidden falls back to the plain ImageView, so a
        // preview still shows when the selector is not using that view.
        if (longImageView != null && longImageView.getVisibility() == View.VISIBLE) {
            longImageView.setImage(ImageSource.uri(url));
        } else {
            loadImage(context, url, imageView);
        }
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }
}
