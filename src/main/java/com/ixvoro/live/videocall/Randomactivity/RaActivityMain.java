/*
 * Animated browse screen: two horizontal rows of drawables scroll on their own in opposite
 * directions while a counter runs up from 5000 to a random limit. onResume rebuilds the image
 * lists, adapters and scroll loops and starts the counter. onPause removes every pending callback
 * from the shared handler, which stops all three. Each row doubles its list when the scroll index
 * reaches the end, so scrolling never runs out of positions. Tapping imgMatch opens the connect
 * screen.
 */
package com.ixvoro.live.videocall.Randomactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.live.videocall.R;
import com.ixvoro.live.videocall.Randomadapter.AdapterScrollCustom;
import com.ixvoro.live.videocall.VideoCallLive.ConnectActivity1;

import java.util.ArrayList;
import java.util.Random;

import unnamed.AdHelper;
import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.BindingInflater;
import unnamed.CenteredSmoothScroller;
import unnamed.MainActivityBinding;
import unnamed.NativeAdHelper;

public class RaActivityMain extends BaseActivity {

    public MainActivityBinding binding;
    /**
     * Exclusive upper bound for count, set by startTimer to a value from 5000 to 5999.
     */
    public long countLimit = 0;
    /**
     * These lists are cleared and refilled by loadImageLists and doubled in place by the adapters'
     * load().
     */
    public ArrayList<Integer> firstRowImages = new ArrayList<>();
    public ArrayList<Integer> thirdRowImages = new ArrayList<>();
    public ArrayList<Integer> secondRowImages = new ArrayList<>();
    /**
     * One handler runs the timer and both scroll loops, so removeCallbacksAndMessages(null) in
     * onPause stops them all at once.
     */
    public Handler handler = new Handler();
    public static Random random = new Random();
    /**
     * Next position each row scrolls to; reset to 0 when that row's loop starts.
     */
    public int firstRowScroll = 0;
    public int secondRowScroll = 0;
    /**
     * Value timerTask shows next.
     */
    public int count = 0;
    public AppConfig prefs;

    /**
     * Shows the count, then reposts itself with no delay until it reaches countLimit. E.g. with
     * countLimit 5003 it shows 5000, 5001 and 5002, then stops.
     */
    public Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            binding.timerText.setText(String.valueOf(count));
            count++;
            if (count < countLimit) {
                handler.postDelayed(this, 0);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (MainActivityBinding) BindingInflater.inflate(this, R.layout.activity_main);

        prefs = new AppConfig(this);

        AdHelper.showAds(RaActivityMain.this);
        AdHelper.loadAds(RaActivityMain.this);
        // The native ad loads only when the stored ads flag equals "1".
        if(prefs.getAdsFlag().equals("1")){
            ImageView banner = findViewById(R.id.banner);
            NativeAdHelper.loadNativeAd(RaActivityMain.this,findViewById(R.id.nativeAdContainer),banner);
        }


    }

    /**
     * Fills the lists afresh, so each resume starts the rows from one copy of each drawable.
     */
    public final void loadImageLists() {
        firstRowImages.clear();
        secondRowImages.clear();
        thirdRowImages.clear();
        firstRowImages.add(R.drawable.girl1);
        firstRowImages.add(R.drawable.girl2);
        firstRowImages.add(R.drawable.girl3);
        firstRowImages.add(R.drawable.girl4);
        firstRowImages.add(R.drawable.girl5);
        firstRowImages.add(R.drawable.girl6);

        secondRowImages.add(R.drawable.girl8);
        secondRowImages.add(R.drawable.girl9);
        secondRowImages.add(R.drawable.girl10);
        secondRowImages.add(R.drawable.girl11);
        secondRowImages.add(R.drawable.girl12);
        secondRowImages.add(R.drawable.girl13);

        thirdRowImages.add(R.drawable.girl14);
        thirdRowImages.add(R.drawable.girl15);
        thirdRowImages.add(R.drawable.girl16);
        thirdRowImages.add(R.drawable.girl17);
        thirdRowImages.add(R.drawable.girl18);
        thirdRowImages.add(R.drawable.girl19);
        thirdRowImages.add(R.drawable.girl20);
    }

    public final void setupFirstRow() {
        // load() doubles the list, e.g. 6 items become 12, then 24; ArrayList.addAll copies its
        // argument to an array first, so adding a list to itself is well defined.
        AdapterScrollCustom adapterFirstRow = new AdapterScrollCustom(this, firstRowImages) {
            @Override
            public void load() {
                // Repeat the images so the row keeps scrolling
                firstRowImages.addAll(firstRowImages);
            }
        };
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller = new CenteredSmoothScroller(RaActivityMain.this) {
                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Time per pixel for this scroller; a larger value scrolls more slowly,
                        // e.g. 7000 / 420 dpi is about 16.7.
                        return 7000f / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);

            }
        };

        // The first step is posted 100 ms later, so it runs after the adapter and layout manager
        // below are attached.
        autoScrollFirstRow(adapterFirstRow);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        binding.firstRowRecycler.setLayoutManager(layoutManager);
        binding.firstRowRecycler.setHasFixedSize(true);
        binding.firstRowRecycler.setItemViewCacheSize(10); // Cache view items
        binding.firstRowRecycler.setDrawingCacheEnabled(true);
        binding.firstRowRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        binding.firstRowRecycler.setAdapter(adapterFirstRow);

    }

    public final void setupSecondRow() {

        AdapterScrollCustom adapterSecondRow = new AdapterScrollCustom(this, secondRowImages) {
            @Override
            public void load() {
                // Repeat the images so the row keeps scrolling
                secondRowImages.addAll(secondRowImages);
            }
        };
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller = new CenteredSmoothScroller(RaActivityMain.this) {
                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return 7000f / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };

        autoScrollSecondRow(adapterSecondRow);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Reverse layout makes the second row travel the opposite way from the first.
        layoutManager.setReverseLayout(true);

        binding.secondRowRecycler.setLayoutManager(layoutManager);
        binding.secondRowRecycler.setHasFixedSize(true);
        binding.secondRowRecycler.setItemViewCacheSize(10);
        binding.secondRowRecycler.setDrawingCacheEnabled(true);
        binding.secondRowRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        binding.secondRowRecycler.setAdapter(adapterSecondRow);
    }

    /**
     * Every 100 ms this advances one item. When the index equals the item count, the list is
     * doubled first so the target position exists. The loop runs on the screen's handler, and
     * onPause stops it; onResume starts a new one.
     */
    public void autoScrollFirstRow(final AdapterScrollCustom adapter) {
        firstRowScroll = 0;
        final Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (firstRowScroll == adapter.getItemCount()) {
                    adapter.load();
                    adapter.notifyDataSetChanged();
                }
                // Post-increment scrolls to the current index and moves on; e.g. with 6 items, the
                // step at index 6 first doubles the list to 12, then scrolls to 6.
                binding.firstRowRecycler.smoothScrollToPosition(firstRowScroll++);
                handler.postDelayed(this, 100);
            }
        };
        handler.postDelayed(mRunnable, 100);
    }

    /**
     * The same loop as autoScrollFirstRow, driving the second row with its own index.
     */
    public void autoScrollSecondRow(final AdapterScrollCustom adapter) {
        secondRowScroll = 0;
        final Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (secondRowScroll == adapter.getItemCount()) {
                    adapter.load();
                    adapter.notifyDataSetChanged();
                }
                binding.secondRowRecycler.smoothScrollToPosition(secondRowScroll++);
                handler.postDelayed(this, 100);
            }
        };
        handler.postDelayed(mRunnable, 100);
    }


    @Override
    public void onBackPressed() {
        AdHelper.handleBackPressed(RaActivityMain.this);
    }

    /**
     * Stops the scroll loops and the counter; onResume starts them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();

        // Lists are reset before the adapters are built on them, and onPause has already removed
        // the old loops, so each resume runs one loop per row.
        loadImageLists();
        setupFirstRow();
        setupSecondRow();
        startTimer();
    }

    public final void startTimer() {
        // count starts at 5000 and timerTask shows values up to countLimit - 1, e.g. 5000 to 5431
        // for a limit of 5432.
        count = 5000;
        countLimit = randomInRange(5000, 6000);
        handler.postDelayed(timerTask, 0);
    }

    public static int randomInRange(int min, int max) {
        // nextInt(max - min) yields 0 to max-min-1, so the result lies in min to max-1; max must
        // exceed min, or nextInt throws IllegalArgumentException.
        return random.nextInt(max - min) + min;
    }

    @SuppressLint("NewApi")
    public void onClick(View v) {
        // Only imgMatch reacts; any other view id does nothing.
        int id = v.getId();
        if (id == R.id.imgMatch) {
            startActivity(new Intent(this, ConnectActivity1.class));
        }
    }

}
