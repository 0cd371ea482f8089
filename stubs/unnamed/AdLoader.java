package unnamed;

import android.app.Activity;

/**
 * Stand-in for the screens' ad loader: it loads nothing.
 */
public class AdLoader {

    public AdLoader(Activity activity) {
    }
}
