/*
 * Abstract base whose subclasses supply an ImageRequest through build and a Drawable.
 */
package request;

import android.graphics.drawable.Drawable;

public abstract class ImageResult {
    public abstract ImageRequest build();

    public abstract Drawable getDrawable();
}
