/*
 * Runnable that loads an image later: when run, it passes the stored ImageView and URL string to
 * BindingAdapterMethods.ImageRequestListener.loadImage.
 */
package app.adapter;

import android.widget.ImageView;

public final class ImageLoadRunnable implements Runnable {
    public final ImageView imageView;
    public final String url;

    public ImageLoadRunnable(ImageView imageView, String str) {
        this.imageView = imageView;
        this.url = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BindingAdapterMethods.ImageRequestListener.loadImage(this.imageView, this.url);
    }
}
