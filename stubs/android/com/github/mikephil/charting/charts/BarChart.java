// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart
// (com.github.PhilJay:MPAndroidChart, not served here). A View that draws its BarData on a Canvas:
// bars scaled by the left axis, horizontal grid lines, zero line and labels of each enabled y axis,
// x labels (one per granularity step, thinned when they would overlap), axis lines, an optional
// legend, and the no-data text when there is nothing to draw. animateY grows the bars from the
// base. Touch is only a flag: the chart has no gestures.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * When there is data, onDraw recomputes both y axes' ranges from it and writes them back into the
 * YAxis objects. It then shrinks a content rectangle by the padding, the legend, the y label
 * widths and the x label row. Into that rectangle it draws the y axes, the bars, the x axis and
 * the legend, in that order. The shared textPaint is restyled by each pass, and drawBars puts back
 * the axis text size and colour it changes. phaseY is driven by animateY's animator and reset on
 * detach, and it scales each bar's distance from the base line.
 */
public class BarChart extends View {
    private static final float AXIS_TEXT_DP = 10f;
    private static final float GAP_DP = 4f;
    private static final float LEGEND_FORM_DP = 8f;
    private static final float Y_SPACE_FRACTION = 0.1f;

    /**
     * The description is kept for callers but onDraw never draws it, unlike MPAndroidChart, which
     * draws an enabled description's text in the chart's lower right corner.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ValueFormatter plainFormatter = new ValueFormatter() {
    };

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    @Nullable
    private BarData data;
    /**
     * MPAndroidChart's default no-data text is "No chart data available."; this stub starts with
     * "No data".
     */
    private String noDataText = "No data";
    private boolean touchEnabled = true;
    /** How far the bars have grown, 0 to 1. */
    private float phaseY = 1f;
    @Nullable
    private ValueAnimator animator;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setStyle(Paint.Style.STROKE);
        barPaint.setStyle(Paint.Style.FILL);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** The text drawn in the middle of the chart while it has no data. */
    public void setNoDataText(@Nullable String text) {
        noDataText = text == null ? "" : text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    @Nullable
    public BarData getData() {
        return data;
    }

    public void setData(@Nullable BarData data) {
        this.data = data;
        invalidate();
    }

    /** Grows the bars from their base to full height over {@code durationMillis}. */
    public void animateY(int durationMillis) {
        if (animator != null) {
            animator.cancel();
        }
        if (durationMillis <= 0) {
            phaseY = 1f;
            invalidate();
            return;
        }
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(durationMillis);
        a.addUpdateListener(anim -> {
            phaseY = (Float) anim.getAnimatedValue();
            invalidate();
        });
        animator = a;
        phaseY = 0f;
        a.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        float gap = GAP_DP * dp;
        textPaint.setTextSize(AXIS_TEXT_DP * dp);
        textPaint.setColor(Color.DKGRAY);
        BarData d = data;
        if (d == null || d.getEntryCount() == 0) {
            if (!noDataText.isEmpty()) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }

        // Half a bar width is always added at each end so the outer bars show whole;
        // MPAndroidChart adds that padding only after setFitBars(true), and by default cuts the
        // outer bars in half at the range's ends.
        float half = d.getBarWidth() / 2f;
        float xMin = d.getXMin() - half;
        float xMax = d.getXMax() + half;
        float dataMin = Math.min(0f, d.getYMin());
        float dataMax = Math.max(0f, d.getYMax());
        axisLeft.calculate(dataMin, dataMax, Y_SPACE_FRACTION);
        axisRight.calculate(dataMin, dataMax, Y_SPACE_FRACTION);
        float[] leftLabels = yLabels(axisLeft);
        float[] rightLabels = yLabels(axisRight);

        // The content area: the view less padding, y labels, x labels and legend.
        float lineHeight = textPaint.getFontSpacing();
        RectF c = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        boolean drawLegend = legend.isEnabled() && hasLabelledSet(d);
        if (drawLegend) {
            c.bottom -= Math.max(lineHeight, LEGEND_FORM_DP * dp) + gap;
        }
        if (axisLeft.isEnabled()) {
            c.left += widestLabel(axisLeft, leftLabels) + gap;
        }
        if (axisRight.isEnabled()) {
            c.right -= widestLabel(axisRight, rightLabels) + gap;
        }
        boolean xBottom = xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        boolean xTop = xAxis.isEnabled() && !xBottom;
        if (xBottom) {
            c.bottom -= lineHeight + gap;
        } else if (xTop) {
            c.top += lineHeight + gap;
        }
        // Room for the half of the end y labels that stands beyond the content.
        if (axisLeft.isEnabled() || axisRight.isEnabled()) {
            if (!xTop) {
                c.top += lineHeight / 2f;
            }
            if (!xBottom) {
                c.bottom -= lineHeight / 2f;
            }
        }
        if (c.width() <= 0f || c.height() <= 0f || xMax <= xMin) {
            return;
        }

        drawYAxis(canvas, axisLeft, leftLabels, c, true, dp);
        drawYAxis(canvas, axisRight, rightLabels, c, false, dp);
        drawBars(canvas, d, xMin, xMax, c, dp);
        drawXAxis(canvas, xMin, xMax, c, dp);
        if (drawLegend) {
            drawLegend(canvas, d, dp);
        }
    }

    /** The y values that get a label (and a grid line) on {@code axis}. */
    private static float[] yLabels(YAxis axis) {
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            float[] v = new float[count];
            float step = (max - min) / (count - 1);
            for (int i = 0; i < count; i++) {
                v[i] = min + step * i;
            }
            return v;
        }
        float step = Math.max(niceStep((max - min) / (count - 1)), axis.getGranularity());
        return steps(min, max, step);
    }

    /** The multiples of {@code step} from {@code min} to {@code max}. */
    private static float[] steps(float min, float max, float step) {
        if (!(step > 0f)) {
            return new float[]{min};
        }
        List<Float> list = new ArrayList<>();
        double first = Math.ceil(min / step) * step;
        for (double v = first; v <= max + step * 1e-4 && list.size() < 1000; v += step) {
            list.add((float) v);
        }
        float[] out = new float[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.get(i);
        }
        return out;
    }

    /** The smallest 1, 2 or 5 times a power of ten that is at least {@code raw}. */
    private static float niceStep(float raw) {
        if (!(raw > 0f) || Float.isInfinite(raw)) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double f = raw / magnitude;
        double nice = f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    private float widestLabel(AxisBase axis, float[] values) {
        float w = 0f;
        for (float v : values) {
            w = Math.max(w, textPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return w;
    }

    private static boolean hasLabelledSet(BarData d) {
        for (BarDataSet s : d.getDataSets()) {
            if (s.getLabel() != null && !s.getLabel().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static float mapY(float value, YAxis axis, RectF c) {
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        return c.bottom - (value - min) / (max - min) * c.height();
    }

    private static float mapX(float value, float xMin, float xMax, RectF c) {
        return c.left + (value - xMin) / (xMax - xMin) * c.width();
    }

    private void setLine(int color, float widthDp, float dp) {
        linePaint.setColor(color);
        linePaint.setStrokeWidth(widthDp * dp);
        linePaint.setPathEffect(null);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] labels, RectF c, boolean left, float dp) {
        if (!axis.isEnabled()) {
            return;
        }
        float gap = GAP_DP * dp;
        if (axis.isDrawGridLinesEnabled()) {
            setLine(axis.getGridColor(), axis.getGridLineWidth(), dp);
            linePaint.setPathEffect(axis.getGridDashPathEffect(dp));
            for (float v : labels) {
                float y = mapY(v, axis, c);
                canvas.drawLine(c.left, y, c.right, y, linePaint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && axis.getAxisMinimum() <= 0f && axis.getAxisMaximum() >= 0f) {
            setLine(axis.getZeroLineColor(), axis.getZeroLineWidth(), dp);
            float y = mapY(0f, axis, c);
            canvas.drawLine(c.left, y, c.right, y, linePaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            setLine(Color.GRAY, 1f, dp);
            float x = left ? c.left : c.right;
            canvas.drawLine(x, c.top, x, c.bottom, linePaint);
        }
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = left ? c.left - gap : c.right + gap;
        float centre = (textPaint.descent() + textPaint.ascent()) / 2f;
        for (float v : labels) {
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v), textX, mapY(v, axis, c) - centre, textPaint);
        }
    }

    /**
     * Every data set is drawn and labelled against axisLeft here, whereas MPAndroidChart scales
     * each set by the y axis its axis dependency names.
     */
    private void drawBars(Canvas canvas, BarData d, float xMin, float xMax, RectF c, float dp) {
        float half = d.getBarWidth() / 2f;
        float base = Math.max(axisLeft.getAxisMinimum(), Math.min(axisLeft.getAxisMaximum(), 0f));
        canvas.save();
        canvas.clipRect(c);
        for (BarDataSet set : d.getDataSets()) {
            barPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = base + (e.getY() - base) * phaseY;
                rect.set(mapX(e.getX() - half, xMin, xMax, c), mapY(Math.max(top, base), axisLeft, c),
                        mapX(e.getX() + half, xMin, xMax, c), mapY(Math.min(top, base), axisLeft, c));
                canvas.drawRect(rect, barPaint);
            }
        }
        canvas.restore();
        for (BarDataSet set : d.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextSize(set.getValueTextSize() * dp);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = mapY(base + (e.getY() - base) * phaseY, axisLeft, c);
                // Values go through plainFormatter, not through the data set's own value formatter
                // as in MPAndroidChart.
                canvas.drawText(plainFormatter.getFormattedValue(e.getY()),
                        mapX(e.getX(), xMin, xMax, c), top - GAP_DP * dp / 2f, textPaint);
            }
        }
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(AXIS_TEXT_DP * dp);
    }

    private void drawXAxis(Canvas canvas, float xMin, float xMax, RectF c, float dp) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float gap = GAP_DP * dp;
        ValueFormatter f = xAxis.getValueFormatter();
        float step = xAxis.getGranularity() > 0f ? xAxis.getGranularity()
                : niceStep((xMax - xMin) / xAxis.getLabelCount());
        float[] values = xAxis.isForceLabelsEnabled() ? forced(xMin, xMax, xAxis.getLabelCount())
                : steps(xMin, xMax, step);
        // Thin the labels out while neighbours would overlap.
        if (!xAxis.isForceLabelsEnabled()) {
            for (int tries = 0; tries < 20 && values.length > 1; tries++) {
                float widest = 0f;
                for (float v : values) {
                    widest = Math.max(widest, textPaint.measureText(f.getFormattedValue(v)));
                }
                if (step / (xMax - xMin) * c.width() >= widest + gap) {
                    break;
                }
                step *= 2f;
                values = steps(xMin, xMax, step);
            }
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xAxis.isDrawGridLinesEnabled()) {
            setLine(xAxis.getGridColor(), xAxis.getGridLineWidth(), dp);
            linePaint.setPathEffect(xAxis.getGridDashPathEffect(dp));
            for (float v : values) {
                float x = mapX(v, xMin, xMax, c);
                canvas.drawLine(x, c.top, x, c.bottom, linePaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            setLine(Color.GRAY, 1f, dp);
            float y = bottom ? c.bottom : c.top;
            canvas.drawLine(c.left, y, c.right, y, linePaint);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        float y = bottom ? c.bottom + gap - textPaint.ascent() : c.top - gap - textPaint.descent();
        for (float v : values) {
            canvas.drawText(f.getFormattedValue(v), mapX(v, xMin, xMax, c), y, textPaint);
        }
    }

    private static float[] forced(float min, float max, int count) {
        float[] v = new float[count];
        for (int i = 0; i < count; i++) {
            v[i] = min + (max - min) * i / (count - 1);
        }
        return v;
    }

    private void drawLegend(Canvas canvas, BarData d, float dp) {
        float form = LEGEND_FORM_DP * dp;
        float gap = GAP_DP * dp;
        float x = getPaddingLeft();
        float bottom = getHeight() - getPaddingBottom();
        float lineHeight = Math.max(textPaint.getFontSpacing(), form);
        float centre = bottom - lineHeight / 2f;
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (BarDataSet set : d.getDataSets()) {
            String label = set.getLabel();
            if (label == null || label.isEmpty()) {
                continue;
            }
            barPaint.setColor(set.getColor());
            canvas.drawRect(x, centre - form / 2f, x + form, centre + form / 2f, barPaint);
            x += form + gap;
            canvas.drawText(label, x, centre - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
            x += textPaint.measureText(label) + 2 * gap;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            phaseY = 1f;
        }
        super.onDetachedFromWindow();
    }
}
