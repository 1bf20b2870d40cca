/*
 * Draws a debug picture of a MotionLayout path: the sampled path as line segments, circles at its
 * two ends, and a 20 px diamond at each intermediate key position with labels giving that key's
 * relative position. The display mode picks the labels: 2 measures each key against the
 * start-to-end diagonal, 3 measures it against the box spanned by the ends, 6 measures it against
 * the layout size, and 4 chooses per key from the types array. The fields points, positions,
 * types, pointCount and path must be filled in before draw() is called.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionPathPainter {
    public final MotionLayout layout;
    public final Paint pathPaint;
    public final Paint pointPaint;
    public final Paint linePaint;
    public final Paint textPaint;
    public final Paint arrowPaint;
    /**
     * Holds key positions as (x, y) pairs, so key k is read at index 2k and 2k+1; its 100 floats
     * match the 50 entries of types.
     */
    public final float[] positions;
    /**
     * No Path is created here, so path must be assigned before draw() or path.reset() fails.
     */
    public Path path;
    public final Rect textBounds;
    /**
     * Flat (x, y) list of path samples; the first pair is the start and the last pair the end, so
     * at least two values are needed.
     */
    public float[] points;
    /**
     * Limits how many types entries mode 4 scans for line and bounds markers.
     */
    public int pointCount = 0;
    /**
     * types[k - 1] belongs to key k: 0 hides it in mode 4, and 1, 2 and 3 pick the diagonal, box
     * and layout labels.
     */
    public final int[] types;
    public final int strokeScale;
    public final float[] arrowPoints;

    public MotionPathPainter(MotionLayout layout) {
        this.layout = layout;
        textBounds = new Rect();
        strokeScale = 1;
        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(0xffffaa33);
        pathPaint.setStrokeWidth(2.0f);
        pathPaint.setStyle(Paint.Style.STROKE);
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(0xffe0759a);
        pointPaint.setStrokeWidth(2.0f);
        pointPaint.setStyle(Paint.Style.STROKE);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(0xff33aa00);
        linePaint.setStrokeWidth(2.0f);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xff33aa00);
        // Scaled by display density, so the text is 12 dp.
        textPaint.setTextSize(layout.getContext().getResources().getDisplayMetrics().density * 12);
        arrowPoints = new float[8];
        arrowPaint = new Paint();
        arrowPaint.setAntiAlias(true);
        // Dashes of 4 px on and 8 px off mark the guide lines.
        linePaint.setPathEffect(new DashPathEffect(new float[]{4, 8}, 0));
        positions = new float[100];
        types = new int[50];
    }


    /**
     * Directly draw a motion path on a canvas.
     *
     * @param c    The canvas to draw on
     * @param emd  The mode to display the path.
     * @param type The number of key positions, including both ends
     * @param sc   The state holding the animated view and its key positions
     */

    public void draw(Canvas c, int emd, int type, ChartState sc) {
        MotionViewState viewState;


        float start_x;
        float start_y;
        float end_x;
        float end_y;
        int width;
        int height;
        // Half-size of each key diamond, giving a 20x20 px marker around the key point.
        int cp_height = 10;
        int cp_width = 10;


        Paint mLinePaint = linePaint;
        int mMode = emd;

        boolean hitLine = false;
        boolean hitArrow = false;
        float cpoffx = 0;
        float cpoffy = 0;
        // In mode 4, the diagonal and the box are drawn only if any of the first pointCount types
        // asks for them.
        if (mMode == 4) {
            for (int i = 0; i < pointCount; i++) {
                if (types[i] == 1) {
                    hitLine = true;
                }
                if (types[i] == 2) {
                    hitArrow = true;
                }
            }
            if (hitLine) {
                start_x = points[0];
                start_y = points[1] ;
                end_x = points[points.length - 2];
                end_y = points[points.length - 1] ;
                c.drawLine(start_x, start_y, end_x, end_y, mLinePaint);
            }
            if (hitArrow) {
                drawBounds(c);
            }
        }


        if (mMode == 2) {
            start_x = points[0];
            start_y = points[1] ;
            end_x = points[points.length - 2];
            end_y = points[points.length - 1] ;
            c.drawLine(start_x, start_y, end_x, end_y, mLinePaint);
        }
        if (mMode == 3) {
            drawBounds(c);
        }
        // drawLines takes the points as consecutive pairs of (x, y) coordinates, so each four
        // values form one segment.
        c.drawLines(points, pathPaint);


        width = 0;
        height = 0;
        // Without a view, width and height stay 0 and the layout labels measure against the full
        // layout size.
        if (sc.view != null) {
            width = sc.view.getWidth();
            height = sc.view.getHeight();
        }

        // k runs from 1 to type - 2, so the start and end positions get no diamond; they get
        // circles below instead.
        for (int k = 1; k < type - 1; k++) {
            // Outside mode 4 every key is drawn; in mode 4 keys whose type is 0 are skipped.
            if (mMode != 4 || types[k - 1] != 0) {
                end_x = positions[(k * 2)] - cpoffx;
                end_y = positions[(k * 2) + 1] - cpoffy;
                path.reset();
                path.moveTo(end_x, end_y + cp_height);
                path.lineTo(end_x + cp_width, end_y);
                path.lineTo(end_x, end_y - cp_height);
                path.lineTo(end_x - cp_width, end_y);
                path.close();
                viewState = sc.states.get(k - 1);
                Paint p = arrowPaint;
                if (mMode == 4) {
                    if (types[k - 1] == 1) {
                        drawDiagonalLabel(c, end_x, end_y);
                    } else if (types[k - 1] == 2) {
                        drawHorizontalLabels(c, end_x, end_y);
                    } else if (types[k - 1] == 3) {
                        drawVerticalLabel(c, end_x, end_y, width, height);
                    }
                    c.drawPath(path, p);
                }
                if (mMode == 2) {
                    drawDiagonalLabel(c, end_x, end_y);
                }
                if (mMode == 3) {
                    drawHorizontalLabels(c, end_x, end_y);
                }
                if (mMode == 6) {
                    drawVerticalLabel(c, end_x, end_y, width, height);
                }

                c.drawPath(path, p);

            }

        }

        // The end circles are drawn in every mode, on top of everything else.
        if (points.length > 1) {
            end_x = points[0];
            end_y = points[1];
            c.drawCircle(end_x, end_y, 8, pointPaint);
            end_x = points[points.length - 2];
            end_y = points[points.length - 1];
            c.drawCircle(end_x, end_y, 8, pointPaint);
        }

    }

    /**
     * Draws two dashed edges of the box spanned by the start and end points: the bottom edge at
     * the larger y and the left edge at the smaller x.
     */
    public final void drawBounds(Canvas c) {
        float start_x = points[0];
        float start_y = points[1];
        float end_x = points[points.length - 2];
        float end_y = points[points.length - 1];
        c.drawLine(Math.min(start_x, end_x), Math.max(start_y, end_y), Math.max(start_x, end_x), Math.max(start_y, end_y), linePaint);
        c.drawLine(Math.min(start_x, end_x), Math.min(start_y, end_y), Math.min(start_x, end_x), Math.max(start_y, end_y), linePaint);
    }

    /**
     * Labels a key with its fractions across the box, measured from the left edge and from the
     * bottom edge. For start (100,400), end (300,200) and key (150,300), x_offset 50 over a width
     * of 200 gives 0.25, and y_offset 100 over a height of 200 gives 0.5.
     */
    public final void drawHorizontalLabels(Canvas c, float cx, float cy) {


        float start_x = points[0];
        float start_y = points[1];
        float end_x = points[points.length - 2];
        float end_y = points[points.length - 1];
        float x_offset = cx - Math.min(start_x, end_x);
        float y_offset = Math.max(start_y, end_y) - cy;
        float path_ratio = x_offset * 100;
        // A zero width or height divides by zero in float arithmetic, which yields infinity or NaN
        // rather than an exception.
        float val_y = path_ratio / Math.abs(end_x - start_x);
        path_ratio = y_offset * 100;
        float value_x = path_ratio / Math.abs(end_y - start_y);
        // Multiplying by 100, adding 0.5 and truncating rounds to two decimals: 24.96 becomes 25,
        // which is shown as 0.25.
        String mark_text = "" + ((int) (val_y + 0.5)) / 100f;
        textPaint.getTextBounds(mark_text, 0, mark_text.length(), textBounds);
        c.drawText(mark_text, (x_offset / 2f) - textBounds.width() / 2 + Math.min(start_x, end_x), cy - 20, textPaint);
        c.drawLine(cx, cy, Math.min(start_x, end_x), cy, linePaint);
        mark_text = "" + ((int) (value_x + 0.5)) / 100f;
        textPaint.getTextBounds(mark_text, 0, mark_text.length(), textBounds);
        c.drawText(mark_text, cx + 5, Math.max(start_y, end_y) - (y_offset / 2f - (textBounds.height() / 2)), textPaint);
        c.drawLine(cx, cy, cx, Math.max(start_y, end_y), linePaint);


    }


    /**
     * Projects the key onto the start-to-end line and labels its perpendicular distance as a
     * fraction of the line length. For start (0,0), end (100,0) and key (50,20), u is 0.5, the
     * foot is (50,0), and 20 over 100 is shown as 0.2.
     */
    public final void drawDiagonalLabel(Canvas c, float cx, float cy) {
        float text_offset_y = -20;
        float start_x = points[0];
        float start_y = points[1];
        float end_x = points[points.length - 2];
        float end_y = points[points.length - 1];
        float diagonal_len = (float) Math.hypot(start_x - end_x, start_y - end_y);
        float px = end_x - start_x;
        float py = end_y - start_y;
        float dist = diagonal_len * diagonal_len;
        // u is the projection parameter: 0 is at the start, 1 is at the end, and values outside
        // that range lie beyond the ends.
        float u = ((cy - start_y) * py + (cx - start_x) * px) / (dist);

        float xu = start_x + u * px;
        float yu = start_y + u * py;
        Path tpath = new Path();
        tpath.moveTo(cx, cy);
        tpath.lineTo(xu, yu);
        float tdiagonal_len = (float) Math.hypot(xu - cx, yu - cy);
        float path_ratio = tdiagonal_len * 100;
        float value = path_ratio / diagonal_len;
        // Unlike the other labels, this value is truncated rather than rounded, so 19.99 shows as
        // 0.19.
        String mark_text = "" + ((int) value) / 100f;
        textPaint.getTextBounds(mark_text, 0, mark_text.length(), textBounds);
        // The text follows the path from the key to its foot, offset 20 px to one side of that
        // line.
        c.drawTextOnPath(mark_text, tpath, (tdiagonal_len / 2f) - textBounds.width() / 2, text_offset_y, textPaint);
        c.drawLine(cx, cy, xu, yu, linePaint);
    }


    /**
     * Labels a key by the position of the view's centre within the space left in the layout;
     * cp_width and cp_height receive the view size. With a layout width of 1000, a view width of
     * 200 and cx 500, (500 - 100) * 100 / 800 = 50, which is shown as 0.5.
     */
    public final void drawVerticalLabel(Canvas c, float cx, float cy, int cp_width, int cp_height) {
        // The fixed corners (0,0) and (1,1) put the guide lines on the layout's left and top
        // edges.
        int start_x = 0;
        int start_y = 0;
        int end_x = 1;
        int end_y = 1;


        float path_ratio = (cx - start_x - cp_width / 2) * 100;
        float value_x = path_ratio / (layout.getWidth() - cp_width);
        path_ratio = (cy -start_y - cp_height / 2) * 100;
        float value_y = path_ratio / (layout.getHeight() - cp_height);
        String mark_text = "" + ((int) (value_x + 0.5)) / 100f;
        textPaint.getTextBounds(mark_text, 0, mark_text.length(), textBounds);
        c.drawText(mark_text, cx / 2f - textBounds.width() / 2 + Math.min(start_x, end_x), cy - 20, textPaint);
        c.drawLine(cx, cy, Math.min(start_x, end_x), cy, linePaint);
        mark_text = "" + ((int) (value_y + 0.5)) / 100f;
        textPaint.getTextBounds(mark_text, 0, mark_text.length(), textBounds);
        c.drawText(mark_text, cx + 5, Math.min(start_y, end_y) - (cy / 2f - (textBounds.height() / 2)), textPaint);
        c.drawLine(cx, cy, cx, Math.max(start_y, end_y), linePaint);


    }
}
