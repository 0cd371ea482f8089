package unnamed;

import android.app.Activity;

/**
 * Common parent of the app's screens.
 */
public class BaseActivity extends Activity {
}
