/*
 * Draws a horizontal BMI scale made of six coloured bars separated by small gaps, with a pointer
 * triangle and a rounded pill below them holding the label for the current weight state.
 * setBMIValue rounds the value, picks a state index from the threshold table and requests a
 * redraw. onMeasure first derives bar geometry from the measured width in computeSegments, then
 * builds the paints and the total height in initPaints, which relies on the bar height already
 * being set. onDraw fills the background, then draws the bars and then the popup, and these steps
 * share the vertical cursor currentY, which each one advances.
 */
package com.zj.ui.resultpage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zj.ui.resultpage.R;

import java.math.BigDecimal;

/**
 * The colour and size getters treat an empty string or zero as unset and store a default on first
 * read. Size defaults are multiples of density, so they are only correct after the constructor has
 * loaded density.
 */
public class BMIViewNewStyle extends View {
    private final int firstLevel = 0;
    private final int secondLevel = 1;
    private final int thirdLevel = 2;
    private final int fourthLevel = 3;
    private final int fifthLevel = 4;
    private final int sixthLevel = 5;
    private String veryUnderweightLabel = "Very severely underweight";
    private String[] stateLabels = {"Severely underweight", "Underweight", "healthy weight", "Overweight", "Moderately obese", "Severely obese"};
    private String veryObeseLabel = "Very severely obese";
    /**
     * Seven boundaries: in drawPopup, state i spans thresholds[i] to thresholds[i+1]. setBMIValue
     * uses only indices 1 to 5 to pick the state, so values under 15 still get state 0 and values
     * of 35 and above get state 5.
     */
    private final float[] thresholds = {15.0f, 16.0f, 18.5f, 25.0f, 30.0f, 35.0f, 40.0f};
    private final String[] thresholdTexts = {"15", "16", "18.5", "25", "30", "35", "40"};
    /**
     * Left and right x of each of the six bars, stored as pairs at 2i and 2i+1 and filled by
     * computeSegments.
     */
    private float[] segmentBounds = new float[12];
    /**
     * Not a pixel height: computeSegments divides it by 425 and multiplies by the view width, so
     * 56 on a 1000 px wide view gives bars about 131.8 px tall.
     */
    private float rectHeightPx = 56.0f;
    /**
     * Each of the five gaps between bars is this fraction of the view width.
     */
    private float blankPercent = 0.009f;
    private float bmiValue = 0.0f;
    private String bmiText = "0";
    /**
     * Indexes both stateLabels and the threshold pair used for interpolation, so it must stay in
     * the range 0 to 5.
     */
    private int stateIndex;
    private int[] segmentColors;
    private String unitText;
    private String unitTextColor;
    private Paint unitPaint;
    private float unitTextSize;
    private String xCoordinateColor;
    private Paint xCoordinatePaint;
    private float xCoordinateSize;
    private String rulerColor;
    private Paint rulerPaint;
    private float rulerValueTextSize;
    private float rulerOffsetHeight;
    private int popColor;
    private float rulerWidth;
    private Paint statePaint;
    private float stateTextSize;
    private String viewBackGroundColor;
    private float density;
    private int backGroundWidth;
    private float totalHeight;
    private float segmentHeight;
    private float blankWidth;
    /**
     * Vertical drawing cursor: onDraw resets it to topOffset, and drawSegments and drawPopup each
     * move it down past what they draw.
     */
    private float currentY = 0.0f;
    private float extraOffset = 0.0f;
    /**
     * Extra space above the bars computed in initPaints, or 0 when the unit text line is already
     * tall enough.
     */
    private float topOffset;

    public float getBMIValue() {
        return this.bmiValue;
    }

    public float getBlankPercent() {
        return this.blankPercent;
    }

    public int getPopColor() {
        return this.popColor;
    }

    public String getRulerColor() {
        if (this.rulerColor == null || this.rulerColor.equals("")) {
            this.rulerColor = "#ffffff";
        }
        return this.rulerColor;
    }

    public float getRulerOffsetHeight() {
        if (this.rulerOffsetHeight == 0.0f) {
            this.rulerOffsetHeight = this.density * 2.0f;
        }
        return this.rulerOffsetHeight;
    }

    /**
     * Unlike the other size getters, this one stores the value unscaled and multiplies by density
     * on every read, so a value passed to setRulerValueTextSize is scaled as well.
     */
    public float getRulerValueTextSize() {
        if (this.rulerValueTextSize == 0.0f) {
            this.rulerValueTextSize = 16.0f;
        }
        return this.rulerValueTextSize * this.density;
    }

    public float getRulerWidth() {
        if (this.rulerWidth == 0.0f) {
            this.rulerWidth = this.density * 4.0f;
        }
        return this.rulerWidth;
    }

    public float getStateTextSize() {
        if (this.stateTextSize == 0.0f) {
            this.stateTextSize = this.density * 14.0f;
        }
        return this.stateTextSize;
    }

    public String getUnitTextColor() {
        if (this.unitTextColor == null || this.unitTextColor.equals("")) {
            this.unitTextColor = "#796145";
        }
        return this.unitTextColor;
    }

    public float getUnitTextSize() {
        if (this.unitTextSize == 0.0f) {
            this.unitTextSize = this.density * 16.0f;
        }
        return this.unitTextSize;
    }

    public String getViewBackGroundColor() {
        if (this.viewBackGroundColor == null || this.viewBackGroundColor.equals("")) {
            this.viewBackGroundColor = "#FFFFFF";
        }
        return this.viewBackGroundColor;
    }

    public String getxCoordinateColor() {
        if (this.xCoordinateColor == null || this.xCoordinateColor.equals("")) {
            this.xCoordinateColor = "#3B3B3B";
        }
        return this.xCoordinateColor;
    }

    public float getxCoordinateSize() {
        if (this.xCoordinateSize == 0.0f) {
            this.xCoordinateSize = this.density * 9.0f;
        }
        return this.xCoordinateSize;
    }

    /**
     * The state is chosen from the raw argument, while the stored value is rounded to two places
     * half-up (mode 4). For example, 15.999 gives state 0 but a stored 16.00, which drawPopup
     * places at the right edge of the first bar.
     */
    public void setBMIValue(double bmi) {
        BigDecimal scale = new BigDecimal(bmi).setScale(2, 4);
        this.bmiValue = scale.floatValue();
        this.bmiText = scale.toPlainString();
        if (bmi < this.thresholds[1]) {
            this.stateIndex = 0;
        } else if (bmi < this.thresholds[2]) {
            this.stateIndex = 1;
        } else if (bmi < this.thresholds[3]) {
            this.stateIndex = 2;
        } else if (bmi < this.thresholds[4]) {
            this.stateIndex = 3;
        } else if (bmi < this.thresholds[5]) {
            this.stateIndex = 4;
        } else {
            this.stateIndex = 5;
        }
        // postInvalidate schedules the redraw and may be called off the UI thread.
        postInvalidate();
    }

    public void setBlankPercent(float blankPercent) {
        this.blankPercent = blankPercent;
    }

    public void setPopColor(int popColor) {
        this.popColor = popColor;
    }

    /**
     * Takes effect only at the next measure pass, because computeSegments reads it there; the same
     * holds for setBlankPercent.
     */
    public void setRectHeightPx(float rectHeightPx) {
        this.rectHeightPx = rectHeightPx;
    }

    public void setRulerColor(String rulerColor) {
        this.rulerColor = rulerColor;
    }

    public void setRulerOffsetHeight(float rulerOffsetHeight) {
        this.rulerOffsetHeight = rulerOffsetHeight;
    }

    public void setRulerValueTextSize(float rulerValueTextSize) {
        this.rulerValueTextSize = rulerValueTextSize;
    }

    public void setRulerWidth(float rulerWidth) {
        this.rulerWidth = rulerWidth;
    }

    public void setStateTextSize(float stateTextSize) {
        this.stateTextSize = stateTextSize;
    }

    public void setUnitTextColor(String unitTextColor) {
        this.unitTextColor = unitTextColor;
    }

    public void setUnitTextSize(float unitTextSize) {
        this.unitTextSize = unitTextSize;
    }

    public void setViewBackGroundColor(String viewBackGroundColor) {
        this.viewBackGroundColor = viewBackGroundColor;
    }

    public void setxCoordinateColor(String xCoordinateColor) {
        this.xCoordinateColor = xCoordinateColor;
    }

    public void setxCoordinateSize(float xCoordinateSize) {
        this.xCoordinateSize = xCoordinateSize;
    }

    /**
     * Colour fields start empty so that their getters fall back to defaults. loadResources then
     * reads the display density and replaces the unit and state texts with localized strings.
     */
    public BMIViewNewStyle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.unitText = "BMI(kg/m2)";
        this.unitTextColor = "";
        this.xCoordinateColor = "";
        this.rulerColor = "";
        this.viewBackGroundColor = "";
        loadResources(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint viewPaint = new Paint();
        viewPaint.setColor(Color.parseColor(getViewBackGroundColor()));
        canvas.drawRect(0.0f, 0.0f, (float) this.backGroundWidth, this.totalHeight, viewPaint);
        // Resetting the cursor here keeps repeated draws from drifting downward. The bars must be
        // drawn before the popup, because the popup starts from the cursor position the bars
        // leave.
        this.currentY = this.topOffset;
        drawSegments(canvas);
        drawPopup(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Falls back to the current width when measuring reports 0; a zero width collapses every
        // bar and gap to nothing.
        this.backGroundWidth = getMeasuredWidth();
        if (this.backGroundWidth == 0) {
            this.backGroundWidth = getWidth();
        }
        // computeSegments must run first, because initPaints adds segmentHeight into totalHeight.
        computeSegments();
        initPaints();
        // Truncating and then adding 1 keeps the measured height at least totalHeight.
        setMeasuredDimension(this.backGroundWidth, ((int) this.totalHeight) + 1);
    }

    private void loadResources(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.unitText = context.getString(R.string.rp_bmi_unit);
        this.veryUnderweightLabel = context.getString(R.string.rp_bmi_very_severely_underweight);
        this.stateLabels[0] = context.getString(R.string.rp_bmi_severely_underweight);
        this.stateLabels[1] = context.getString(R.string.rp_bmi_underweight);
        this.stateLabels[2] = context.getString(R.string.rp_bmi_healthy_weight);
        this.stateLabels[3] = context.getString(R.string.rp_bmi_overweight);
        this.stateLabels[4] = context.getString(R.string.rp_bmi_moderately_obese);
        this.stateLabels[5] = context.getString(R.string.rp_bmi_severely_obese);
        this.veryObeseLabel = context.getString(R.string.rp_bmi_very_severely_obese);
        // drawSegments draws one bar per entry, so the array length must not exceed the six bar
        // slots in segmentBounds.
        this.segmentColors = BmiColors.getSegmentColors();
    }

    private void initPaints() {
        // Reset so that topOffset ends at 0 when no extra space is needed above the bars.
        this.currentY = 0.0f;
        this.unitPaint = new Paint();
        this.unitPaint.setAntiAlias(true);
        this.unitPaint.setColor(Color.parseColor(getUnitTextColor()));
        this.unitPaint.setTextSize(getUnitTextSize());
        this.xCoordinatePaint = new Paint();
        this.xCoordinatePaint.setAntiAlias(true);
        this.xCoordinatePaint.setColor(Color.parseColor(getxCoordinateColor()));
        this.xCoordinatePaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.xCoordinatePaint.setTextSize(getxCoordinateSize());
        this.statePaint = new Paint();
        this.statePaint.setAntiAlias(true);
        this.statePaint.setTextSize(getStateTextSize());
        this.rulerPaint = new Paint();
        this.rulerPaint.setAntiAlias(true);
        this.rulerPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.rulerPaint.setColor(Color.parseColor(getRulerColor()));
        this.rulerPaint.setTextSize(getRulerValueTextSize());
        // totalHeight stacks one unit text line, the bar height, one axis text line plus descent,
        // and one state text line plus descent.
        this.totalHeight = this.unitPaint.getFontSpacing() - this.unitPaint.descent();
        float unitHeight = this.totalHeight + this.unitPaint.descent();
        this.totalHeight += this.unitPaint.descent() + this.segmentHeight;
        this.totalHeight += this.xCoordinatePaint.getFontSpacing();
        this.totalHeight += this.xCoordinatePaint.descent() + this.statePaint.getFontSpacing() + this.statePaint.descent();
        // Height needed for the ruler text: its line spacing plus the offset, since the two
        // descent terms cancel.
        float rulerHeight = getRulerOffsetHeight() + this.rulerPaint.descent() + this.rulerPaint.getFontSpacing() - this.rulerPaint.descent();
        // Reserve extra space at the top when the ruler text is taller than the unit text
        if (rulerHeight > unitHeight) {
            float extraHeight = rulerHeight - unitHeight;
            this.totalHeight += extraHeight;
            this.currentY = extraHeight;
        }
        this.topOffset = this.currentY;
    }

    /**
     * One seventh of the height not taken by the bars. All popup sizes derive from this value and
     * segmentHeight, so they are valid only after initPaints has run.
     */
    private float getPopFlagHeight() {
        return (this.totalHeight - this.segmentHeight) / 7.0f;
    }

    private float getPopFlagWidth() {
        return 1.5f * getPopFlagHeight();
    }

    private float getPopHeight() {
        return 1.3f * this.segmentHeight;
    }

    private float getPopOffset() {
        return getPopFlagHeight() / 2.0f;
    }

    private float getPopRadiu() {
        return getPopHeight() / 2.0f;
    }

    /**
     * Label width plus 1.25 pill heights of padding, measured with rulerPaint, which also draws
     * the label, so both use the same text size.
     */
    private float getPopWidth() {
        return (2.5f * getPopRadiu()) + this.rulerPaint.measureText(this.stateLabels[this.stateIndex]);
    }

    private void computeSegments() {
        // Ratio of bar height to view width.
        float blankHeight = this.rectHeightPx / 425.0f;
        float blankPercent = getBlankPercent();
        // Segment widths as fractions of the width left after the five gaps
        float[] widthFractions = new float[6];
        // The fractions 2/27, 3/27, 7/27 and three of 5/27 sum to one, so the bars plus the five
        // gaps fill the width exactly. With width 1000 and blankPercent 0.009, 955 px go to bars
        // (the first about 70.7 px) and 9 px to each gap.
        widthFractions[0] = 0.074074075f * ((1.0f - (5.0f * getBlankPercent())) + 0.0f);
        widthFractions[1] = 0.11111111f * ((1.0f - (5.0f * getBlankPercent())) + 0.0f);
        widthFractions[2] = 0.25925925f * ((1.0f - (5.0f * getBlankPercent())) + 0.0f);
        widthFractions[3] = 0.18518518f * ((1.0f - (5.0f * getBlankPercent())) + 0.0f);
        widthFractions[4] = 0.18518518f * ((1.0f - (5.0f * getBlankPercent())) + 0.0f);
        widthFractions[5] = ((1.0f - (5.0f * getBlankPercent())) + 0.0f) * 0.18518518f;
        float[] segmentWidths = new float[6];
        for (int i = 0; i < widthFractions.length; i++) {
            segmentWidths[i] = ((float) this.backGroundWidth) * widthFractions[i];
        }
        this.segmentHeight = blankHeight * ((float) this.backGroundWidth);
        this.blankWidth = ((float) this.backGroundWidth) * blankPercent;
        float left = 0.0f;
        for (int i = 0; i < segmentWidths.length; i++) {
            // Each bar starts one gap after the previous bar's right edge.
            this.segmentBounds[i << 1] = left;
            this.segmentBounds[(i << 1) + 1] = left + segmentWidths[i];
            left = (segmentWidths[i] + this.blankWidth) + left;
        }
    }

    private void drawSegments(Canvas canvas) {
        // Bars take their colours by index, so the order of segmentColors is their left-to-right
        // order.
        for (int i = 0; i < this.segmentColors.length; i++) {
            Paint paint = new Paint();
            paint.setColor(this.segmentColors[i]);
            canvas.drawRect(this.segmentBounds[i << 1], this.currentY, this.segmentBounds[(i << 1) + 1], this.currentY + this.segmentHeight, paint);
        }
        this.currentY += this.segmentHeight;
    }

    private void drawPopup(Canvas canvas) {
        float flagX;
        // Out-of-range values pin the pointer to an edge of the view; the clamps below then pull
        // it back inside.
        if (this.bmiValue < this.thresholds[0]) {
            flagX = 0.0f;
        } else if (this.bmiValue > this.thresholds[this.thresholds.length - 1]) {
            flagX = (float) this.backGroundWidth;
        } else {
            // Linear interpolation inside the state's segment. With state 2 (18.5 to 25) and BMI
            // 21.75, flagX lands halfway between that segment's left and right edges. Values from 15
            // to 16 also use state 0 and fall inside its segment.
            float lower = this.thresholds[this.stateIndex];
            // State 5 reads thresholds[6], so the table must hold one more entry than there are
            // states.
            float upper = this.thresholds[this.stateIndex + 1];
            flagX = ((this.segmentBounds[this.stateIndex << 1] + (((this.bmiValue - lower) / (upper - lower)) * (this.segmentBounds[(this.stateIndex << 1) + 1] - this.segmentBounds[this.stateIndex << 1]))) + 0.0f) + 0.0f;
        }
        float x = 0.0f;
        String label = this.stateLabels[this.stateIndex];
        float labelWidth = this.rulerPaint.measureText(label);
        // The pill is centred on flagX unless it would overflow an edge. In that case it is pinned
        // flush to the edge, and flagX is kept at least one corner radius inside.
        if (flagX - (getPopWidth() / 2.0f) < 0.0f) {
            if (flagX - getPopRadiu() < 0.0f) {
                flagX = getPopRadiu();
            }
            x = 0.0f;
        } else if ((flagX + (getPopWidth() / 2.0f)) - ((float) this.backGroundWidth) > 0.0f) {
            if (flagX + getPopRadiu() > ((float) this.backGroundWidth)) {
                flagX = ((float) this.backGroundWidth) - getPopRadiu();
            }
            x = ((float) this.backGroundWidth) - getPopWidth();
        } else {
            x = flagX - (getPopWidth() / 2.0f);
        }
        this.rulerPaint.setColor(getPopColor());
        // This second clamp keeps half the triangle base plus a corner radius inside the view on
        // either side, which the pill clamp above does not ensure.
        if ((getPopFlagWidth() / 2.0f) + flagX + getPopRadiu() > ((float) this.backGroundWidth)) {
            flagX = (((float) this.backGroundWidth) - getPopRadiu()) - (getPopFlagWidth() / 2.0f);
        }
        if ((getPopFlagWidth() / 2.0f) + flagX < getPopRadiu()) {
            flagX = getPopRadiu() + (getPopFlagWidth() / 2.0f);
        }
        // Triangle with its apex popOffset below the bars and its base popFlagHeight lower, so it
        // points up at the scale.
        Path path = new Path();
        path.moveTo(flagX, this.currentY + getPopOffset());
        path.lineTo((getPopFlagWidth() / 2.0f) + flagX, (this.currentY + getPopOffset()) + getPopFlagHeight());
        path.lineTo(flagX - (getPopFlagWidth() / 2.0f), (this.currentY + getPopOffset()) + getPopFlagHeight());
        path.lineTo(flagX, this.currentY + getPopOffset());
        canvas.drawPath(path, this.rulerPaint);
        // The pill's top sits a sixth of the flag height above the triangle base, so the two
        // shapes overlap without a seam. Its height is popHeight, and the corner radius of half
        // that height makes the ends fully round.
        canvas.drawRoundRect(new RectF(x, ((this.currentY + getPopOffset()) + getPopFlagHeight()) - (getPopFlagHeight() / 6.0f), x + getPopWidth(), (((this.currentY + getPopOffset()) + getPopHeight()) + getPopFlagHeight()) - (getPopFlagHeight() / 6.0f)), getPopRadiu(), getPopRadiu(), this.rulerPaint);
        // rulerPaint was switched to popColor for the shapes, so the ruler colour must be restored
        // before drawing the label.
        this.rulerPaint.setColor(Color.parseColor(getRulerColor()));
        // Baseline that centres the label's line spacing within popHeight below the triangle base.
        this.currentY += getPopOffset() + getPopHeight() + getPopFlagHeight() - ((getPopHeight() - this.rulerPaint.getFontSpacing()) / 2.0f) - this.rulerPaint.descent();
        // Horizontally centred in the pill, wherever flagX ended up.
        canvas.drawText(label, x + ((getPopWidth() - labelWidth) / 2.0f), this.currentY, this.rulerPaint);
    }
}
