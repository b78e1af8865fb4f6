/*
 * Subclass of RangeSeekBar that sets the band's vertical extent from 0 to the trim_line_height
 * dimension and overrides a(Canvas, Paint) to draw it. On each call the drawing method rewrites
 * the shared rect fields. It first sets O's horizontal bounds from S and T in seek bar mode 2, or
 * from S alone otherwise. It then either draws the matching slice of bitmap V into O or fills O
 * with the progress color. Last, it either stretches W over N or paints the two pieces of N on
 * either side of O in the default color.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import util.media.file.uri.UriPathResolver;

import k.n.c.g_2;

import mah.production.ve_gif.R;

public final class VERangeSeekBar extends RangeSeekBar {

    @Override
    public int getProgressTop() {
        // The top is fixed at the view's top edge, so the band height equals trim_line_height in
        // pixels.
        return 0;
    }

    @Override
    public int getProgressBottom() {
        return getResources().getDimensionPixelOffset(R.dimen.trim_line_height);
    }

    @Override
    public void a(Canvas canvas, Paint paint) {
        // A null canvas or paint calls g_2.a with the parameter name and then throw null, which
        // raises NullPointerException.
        if (canvas == null) {
            g_2.a("canvas");
            throw null;
        } else if (paint != null) {
            // Mode 2 spans the progress between both thumbs, otherwise from the left thumb's start
            if (getSeekBarMode() == 2) {
                O.top = (float) getProgressTop();
                RectF progressRect = O;
                float leftX = S.t;
                g_2.a(S, "leftSB");
                // The left edge is S.t plus half of S.g() plus getProgressWidth() times S.x; for
                // example, t 10, g() 20, width 400 and x 0.25 give 10 + 10 + 100 = 120. The right
                // edge below repeats this with T.
                progressRect.left = leftX + (((float) S.g()) / 2.0f) + (((float) getProgressWidth()) * S.x);
                RectF progressRect2 = O;
                float rightX = T.t;
                g_2.a(T, "rightSB");
                progressRect2.right = rightX + (((float) T.g()) / 2.0f) + (((float) getProgressWidth()) * T.x);
            } else {
                O.top = (float) getProgressTop();
                RectF progressRect = O;
                float leftX = S.t;
                g_2.a(S, "leftSB");
                // This left edge has no width term, and the right edge adds getProgressWidth()
                // times S.x, so S.x alone sets the band's length.
                progressRect.left = leftX + (((float) S.g()) / 2.0f);
                RectF progressRect2 = O;
                float rightX = S.t;
                g_2.a(S, "leftSB");
                progressRect2.right = rightX + (((float) S.g()) / 2.0f) + (((float) getProgressWidth()) * S.x);
            }

            // The bottom is set after the branch because it is the same in both modes.
            O.bottom = (float) getProgressBottom();
            if (UriPathResolver.isUsable(V)) {
                Rect rect = P;
                rect.top = 0;
                Bitmap bitmap = V;
                g_2.a(bitmap, "progressBitmap");
                rect.bottom = bitmap.getHeight();
                Bitmap bitmap2 = V;
                g_2.a(bitmap2, "progressBitmap");
                int width = bitmap2.getWidth();
                if (getSeekBarMode() == 2) {
                    Rect rect2 = P;
                    // The source slice uses the same S.x and T.x factors as the band, truncated to
                    // int; a 200-pixel-wide bitmap with 0.25 and 0.75 takes columns 50 to 150.
                    rect2.left = (int) (((float) width) * S.x);
                    rect2.right = (int) (((float) width) * T.x);
                } else {
                    Rect rect3 = P;
                    rect3.left = 0;
                    rect3.right = (int) (((float) width) * S.x);
                }
                // With a null paint, drawBitmap uses default settings and scales the slice to fill
                // O.
                canvas.drawBitmap(V, P, O, null);
            } else {
                paint.setColor(getProgressColor());
                // Without a usable bitmap the band is a rounded rectangle in the progress color,
                // with the same radius on both axes.
                canvas.drawRoundRect(O, getProgressRadius(), getProgressRadius(), paint);
            }
            if (UriPathResolver.isUsable(W)) {
                canvas.drawBitmap(W, null, N, paint);
            } else {
                paint.setColor(getProgressDefaultColor());
                // One RectF is reused for both pieces, each with N's top and bottom. The first
                // spans N's left to O's left, the second O's right to N's right, so the default
                // color never covers the band.
                RectF rectF = new RectF();
                RectF rectF2 = N;
                rectF.top = rectF2.top;
                rectF.bottom = rectF2.bottom;
                rectF.right = O.left;
                rectF.left = rectF2.left;
                canvas.drawRoundRect(rectF, getProgressRadius(), getProgressRadius(), paint);
                RectF rectF3 = N;
                rectF.top = rectF3.top;
                rectF.bottom = rectF3.bottom;
                rectF.right = rectF3.right;
                rectF.left = O.right;
                canvas.drawRoundRect(rectF, getProgressRadius(), getProgressRadius(), paint);
            }
        } else {
            g_2.a("paint");
            throw null;
        }
    }

    public VERangeSeekBar(Context context) {
        super(context);
    }

    public VERangeSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
