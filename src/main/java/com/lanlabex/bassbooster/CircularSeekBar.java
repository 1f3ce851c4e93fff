/*
 * Draws a ring-shaped control for a progress value from 0 to 100 and sets that value from touches.
 * Touch handling turns a touch's angle around the view's centre into a value. The private
 * setProgress clamps that value, redraws, and tells the listener whether the user caused the
 * change. onDraw reads only the stored progress and the view size, so any change of progress must
 * go through setProgress to reach the screen.
 */
package com.lanlabex.bassbooster;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar drawn as a ring: progress 0–100 runs clockwise from the top, and a touch or a drag
 * sets it from the touch's angle around the centre.
 */
public class CircularSeekBar extends View {

    /**
     * Progress calls come after every set, even when the clamped value has not changed. The start
     * and stop calls come only from touches.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(CircularSeekBar seekBar);

        void onStopTrackingTouch(CircularSeekBar seekBar);
    }

    /**
     * One Paint is reused for all three shapes, so each draw step sets its own style and colour
     * before it draws.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnSeekBarChangeListener listener;

    private int progress;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Clamping keeps any value in range: 130 becomes 100 and -5 becomes 0.
     */
    private void setProgress(int value, boolean fromUser) {
        progress = Math.max(0, Math.min(100, value));
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is a seventh of the shorter half-side, so the thumb, drawn with that stroke
        // as its radius on a ring pulled in by one stroke, reaches exactly the edge. For a 280×280
        // view: cx 140, stroke 20, radius 120, and the thumb extends to 140.
        float stroke = Math.min(cx, cy) / 7;
        float radius = Math.min(cx, cy) - stroke;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFCFD8DC);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(0xFF0097A7);
        // 3.6 degrees per step maps 100 to a full turn. Progress 25 gives a 90° sweep.
        float sweep = 3.6f * progress;
        // Canvas angles run clockwise from 3 o'clock, so a start of -90 is the top.
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90, sweep, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFE65100);
        // The thumb sits at the arc's end. At progress 25 the angle is 0 radians, which puts the
        // thumb at (cx + radius, cy).
        double thumb = Math.toRadians(sweep - 90);
        canvas.drawCircle(cx + radius * (float) Math.cos(thumb),
                cy + radius * (float) Math.sin(thumb), stroke, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The masked action drops the pointer index, so the cases match on multi-touch events too.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // The touch point sets the progress, as a drag does.
            case MotionEvent.ACTION_MOVE:
                // Degrees clockwise from the top: 0 at 12 o'clock, 90 at 3 o'clock.
                double degrees = Math.toDegrees(Math.atan2(
                        event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
                // atan2 gives -180 to 180. Adding 360 and taking the remainder maps this to 0 to
                // 360. A touch at 9 o'clock gives -90, then 270, then 75. Just left of the top,
                // 359° rounds to 100.
                setProgress((int) Math.round((degrees + 360) % 360 / 3.6), true);
                // Returning true on the down event is what lets this view receive the moves and
                // the up that follow.
                return true;
            // The up and cancel events do not read the position, so the progress stays where the
            // last move left it.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                // Any other action, such as a second pointer, goes to the default View handling.
                return super.onTouchEvent(event);
        }
    }
}
