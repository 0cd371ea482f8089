package com.jesusm.holocircleseekbar.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the circular seek bar library, which no registry serves: a ring that is dragged
 * round. The touch's angle from the top, clockwise, sets the value from 0 to MAX and tells the
 * listener.
 */
public class HoloCircleSeekBar extends View {

    /**
     * Listener: a(bar) when a touch starts, a(bar, value, fromUser) when the value changes, b(bar)
     * when the touch ends.
     */
    public interface a {
        void a(HoloCircleSeekBar bar);

        void a(HoloCircleSeekBar bar, int value, boolean fromUser);

        void b(HoloCircleSeekBar bar);
    }

    public static final int MAX = 60;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private a listener;
    private int value;

    /**
     * Unlike the library, which reads its max, colours and sizes from XML attributes, this stub
     * ignores attrs beyond View. It always draws fixed colours with a 12 dp stroke and keeps the
     * max at 60.
     */
    public HoloCircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
    }

    public void setOnSeekBarChangeListener(a listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(0xFFB0BEC5);
        canvas.drawOval(bounds, paint);
        paint.setColor(0xFF0288D1);
        canvas.drawArc(bounds, -90, 360f * value / MAX, false, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.a(this);
                }
                // The touch-down point sets the value too.
            case MotionEvent.ACTION_MOVE:
                double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f,
                        getHeight() / 2f - event.getY()));
                value = (int) Math.round((angle + 360) % 360 * MAX / 360);
                invalidate();
                if (listener != null) {
                    listener.a(this, value, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.b(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
