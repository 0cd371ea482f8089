/*
 * Inflates one of three layouts, either as an activity's content view or under a given parent, and
 * returns a binding for it. Both paths end in bind, which picks the binding class by comparing the
 * layout id. The splash binding takes no views.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvoro.live.videocall.R;

/**
 * Inflates a layout and returns its binding: MainActivityBinding for activity_main,
 * SplashActivityBinding for activity_splash, PermissionDialogBinding for custom_permission_dialog.
 */
public final class BindingInflater {

    private BindingInflater() {
    }

    /**
     * Sets the layout as the activity's content view.
     */
    public static Object inflate(Activity activity, int layout) {
        activity.setContentView(layout);
        // The content frame's first child is the root that setContentView just inflated, and that
        // root is what the binding searches.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(layout, content.getChildAt(0));
    }

    public static Object inflate(LayoutInflater inflater, int layout, ViewGroup parent, boolean attach) {
        // Inflating with attach false returns the layout's own root rather than the parent. The
        // root is then added by hand, so attach true needs a non-null parent.
        View root = inflater.inflate(layout, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(layout, root);
    }

    private static Object bind(int layout, View root) {
        if (layout == R.layout.activity_main) {
            return new MainActivityBinding(root);
        } else if (layout == R.layout.activity_splash) {
            return new SplashActivityBinding();
        } else if (layout == R.layout.custom_permission_dialog) {
            return new PermissionDialogBinding(root);
        }
        // Any other layout id lands here, so a new layout needs its own branch above.
        throw new IllegalArgumentException("No binding for layout " + layout);
    }
}
