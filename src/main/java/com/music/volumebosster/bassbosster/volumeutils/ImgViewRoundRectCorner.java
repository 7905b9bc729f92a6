/*
 * An ImageView that clips its drawing to a rectangle with rounded corners; each draw rebuilds the
 * clip path from the view's current size and then lets ImageView paint inside it.
 */
package com.music.volumebosster.bassbosster.volumeutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImgViewRoundRectCorner extends ImageView {
    /**
     * Corner radius in canvas pixels, not scaled by screen density.
     */
    private float     radius = 10.0f;
    private Path      path;
    private RectF     rect;

    public ImgViewRoundRectCorner(Context context) {
        super(context);
        init();
    }

    public ImgViewRoundRectCorner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImgViewRoundRectCorner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw so a resize after layout still clips to the new bounds.
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Clipping must come before super.onDraw, otherwise the image is painted unclipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
