// Stand-in for the Banner library's image loader (com.youth.banner.loader.ImageLoader).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * The banner asks the loader for one ImageView per page (createImageView) and then has it fill
 * that view from the page's path (displayImage).
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
