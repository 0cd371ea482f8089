/*
 * Feeds a RecyclerView with square image cells built in code, one for each drawable resource id in
 * a list that the caller owns. Subclasses supply load() to grow that list.
 */
package com.ixvoro.live.videocall.Randomadapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Adapter of a scrolling photo row: one image per drawable id in the list.
 */
public abstract class AdapterScrollCustom extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<Integer> images;

    public AdapterScrollCustom(Context context, ArrayList<Integer> images) {
        this.context = context;
        // The list reference is stored, not copied. Items that load() adds show up once the usual
        // notify calls are made.
        this.images = images;
    }

    /**
     * Adds more images to the list once the row has scrolled through it.
     */
    public abstract void load();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is 120 dp converted to pixels. With density 2.0 that is 240, so each cell is 240 by
        // 240 px, and the int cast drops any fraction.
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // ViewHolder is abstract, so an empty anonymous subclass is made. Its itemView is the
        // ImageView that onBindViewHolder casts back.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(images.get(position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
