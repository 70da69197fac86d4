// Stands in for android.support.v7.widget.GridLayout (gridlayout-v7 is not served): a compact grid layout.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows and columns by their LayoutParams' rowSpec and columnSpec. A column
 * is as wide as its widest cell and a row as tall as its tallest; a cell spanning several tracks
 * spreads what it lacks evenly over them. Spare or missing width goes to the columns holding a
 * horizontally filling cell, spare height to the rows by their spec weights. On each axis a child
 * is placed by its gravity, else by its spec's alignment; BASELINE is placed as start here.
 */
public class GridLayout extends ViewGroup {

    public static final Alignment FILL = new Alignment(Gravity.FILL);
    public static final Alignment BASELINE = new Alignment(0);

    private static final int X = 0;
    private static final int Y = Gravity.AXIS_Y_SHIFT;
    private static final int UNBOUNDED = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

    private int[] widths = new int[0];
    private int[] heights = new int[0];

    public GridLayout(Context context, AttributeSet attrs) {
        // GridLayout attributes in attrs, such as columnCount, rowCount or orientation, are not
        // read in this stub, which sizes the grid only from the children's specs. The public
        // GridLayout reads them.
        super(context, attrs);
    }

    public static Spec spec(int start, int size) {
        return new Spec(start, size, BASELINE, 0);
    }

    public static Spec spec(int start, int size, Alignment alignment) {
        return new Spec(start, size, alignment, 0);
    }

    public static Spec spec(int start, int size, float weight) {
        return new Spec(start, size, BASELINE, weight);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int columns = 0;
        int rows = 0;
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            columns = Math.max(columns, lp.columnSpec.start + lp.columnSpec.size);
            rows = Math.max(rows, lp.rowSpec.start + lp.rowSpec.size);
        }
        widths = new int[columns];
        heights = new int[rows];
        float[] fillColumns = new float[columns];
        float[] rowWeights = new float[rows];

        // Natural widths, single-column cells first so the spanning ones only add what is missing.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                Spec col = lp.columnSpec;
                if (child.getVisibility() == GONE || (col.size > 1) != (pass == 1)) continue;
                child.measure(getChildMeasureSpec(UNBOUNDED, lp.leftMargin + lp.rightMargin, lp.width),
                        getChildMeasureSpec(UNBOUNDED, lp.topMargin + lp.bottomMargin, lp.height));
                grow(widths, col, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                if (col.size == 1 && axis(lp, col, X) == Gravity.FILL_HORIZONTAL) fillColumns[col.start] = 1;
            }
        }
        fit(widths, fillColumns, widthSpec, getPaddingLeft() + getPaddingRight());

        // Heights once the children are measured against their cells' final widths.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                Spec row = lp.rowSpec;
                if (child.getVisibility() == GONE || (row.size > 1) != (pass == 1)) continue;
                int cell = sum(widths, lp.columnSpec);
                int margins = lp.leftMargin + lp.rightMargin;
                int childWidthSpec = axis(lp, lp.columnSpec, X) == Gravity.FILL_HORIZONTAL
                        ? MeasureSpec.makeMeasureSpec(Math.max(0, cell - margins), MeasureSpec.EXACTLY)
                        : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.AT_MOST), margins, lp.width);
                child.measure(childWidthSpec,
                        getChildMeasureSpec(UNBOUNDED, lp.topMargin + lp.bottomMargin, lp.height));
                grow(heights, row, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                for (int r = row.start; r < row.start + row.size; r++) {
                    rowWeights[r] = Math.max(rowWeights[r], row.weight);
                }
            }
        }
        fit(heights, rowWeights, heightSpec, getPaddingTop() + getPaddingBottom());

        setMeasuredDimension(
                resolveSize(sum(widths, 0, columns) + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(sum(heights, 0, rows) + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int cellWidth = Math.max(0, sum(widths, lp.columnSpec) - lp.leftMargin - lp.rightMargin);
            int cellHeight = Math.max(0, sum(heights, lp.rowSpec) - lp.topMargin - lp.bottomMargin);
            int gx = axis(lp, lp.columnSpec, X);
            int gy = axis(lp, lp.rowSpec, Y);
            int width = gx == Gravity.FILL_HORIZONTAL ? cellWidth : Math.min(child.getMeasuredWidth(), cellWidth);
            int height = gy == Gravity.FILL_HORIZONTAL ? cellHeight : child.getMeasuredHeight();
            if (width != child.getMeasuredWidth() || height != child.getMeasuredHeight()) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            int left = getPaddingLeft() + sum(widths, 0, lp.columnSpec.start) + lp.leftMargin
                    + offset(gx, cellWidth, width);
            int top = getPaddingTop() + sum(heights, 0, lp.rowSpec.start) + lp.topMargin
                    + offset(gy, cellHeight, height);
            child.layout(left, top, left + width, top + height);
        }
    }

    /** The child's gravity on one axis, as horizontal gravity bits: its own, else its spec's. */
    private static int axis(LayoutParams lp, Spec spec, int shift) {
        int gravity = (lp.gravity >> shift) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return gravity != 0 ? gravity : (spec.gravity >> shift) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private static int offset(int gravity, int cell, int size) {
        if (gravity == Gravity.CENTER_HORIZONTAL) return (cell - size) / 2;
        if (gravity == Gravity.RIGHT) return cell - size;
        return 0;
    }

    /** Widens the spec's tracks evenly until together they hold need. */
    private static void grow(int[] sizes, Spec spec, int need) {
        int missing = need - sum(sizes, spec);
        for (int i = 0; missing > 0 && i < spec.size; i++) {
            int add = missing / (spec.size - i);
            sizes[spec.start + i] += add;
            missing -= add;
        }
    }

    /** Shares the spare (or missing) room among the tracks by weight, when the size is bounded. */
    private static void fit(int[] sizes, float[] weights, int measureSpec, int padding) {
        int mode = MeasureSpec.getMode(measureSpec);
        int extra = MeasureSpec.getSize(measureSpec) - padding - sum(sizes, 0, sizes.length);
        float total = 0;
        for (float weight : weights) total += weight;
        if (total == 0 || mode == MeasureSpec.UNSPECIFIED || (mode == MeasureSpec.AT_MOST && extra > 0)) return;
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = Math.max(0, sizes[i] + Math.round(extra * weights[i] / total));
        }
    }

    private static int sum(int[] sizes, Spec spec) {
        return sum(sizes, spec.start, spec.size);
    }

    private static int sum(int[] sizes, int start, int count) {
        int total = 0;
        for (int i = start; i < start + count; i++) total += sizes[i];
        return total;
    }

    public static class Alignment {
        final int gravity;

        Alignment(int gravity) {
            this.gravity = gravity;
        }
    }

    public static class Spec {
        final int start;
        final int size;
        final int gravity;
        final float weight;

        Spec(int start, int size, Alignment alignment, float weight) {
            this.start = start;
            this.size = size;
            this.gravity = alignment.gravity;
            this.weight = weight;
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        public Spec rowSpec;
        public Spec columnSpec;
        int gravity;

        public LayoutParams() {
            // In this stub, children with these default params all land in row 0, column 0. In the
            // public GridLayout the default specs are undefined, and such children are placed in
            // successive free cells.
            this(spec(0, 1), spec(0, 1));
        }

        public LayoutParams(Spec rowSpec, Spec columnSpec) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.rowSpec = rowSpec;
            this.columnSpec = columnSpec;
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }
    }
}
