/*
 * Decodes a file with BitmapFactory.decodeFile on the calling thread. with makes a fresh loader
 * every time, load stores the path, and into decodes the file and sets the result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Shows the photo file at a path in an image view: with(context).load(path).into(view). A path
 * that holds no image leaves the view as it was.
 */
public class ImageLoader {

    private String path;

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String path) {
        this.path = path;
        return this;
    }

    public void into(ImageView view) {
        // A null path skips decoding. A missing or unreadable file makes decodeFile return null.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
