/*
 * Finds the two RecyclerViews and the timer text of activity_main once, from the layout root. The
 * constructor is package-private, so BindingInflater builds it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.live.videocall.R;

/**
 * Views of the matching screen (activity_main).
 */
public final class MainActivityBinding {

    public final RecyclerView firstRowRecycler;
    public final RecyclerView secondRowRecycler;
    public final TextView timerText;

    MainActivityBinding(View root) {
        firstRowRecycler = root.findViewById(R.id.firstRowRecycler);
        secondRowRecycler = root.findViewById(R.id.secondRowRecycler);
        timerText = root.findViewById(R.id.timerText);
    }
}
