/*
 * Custom view that draws a horizontal BMI scale: a unit caption, colored segments separated by
 * gaps, threshold labels, a category caption and a vertical ruler marking the current value.
 * onMeasure first computes segment positions from the width in computeLayout, then builds the
 * paints and the total height in initPaints. onDraw moves a shared drawY cursor down through the
 * unit, segments, labels, state text and ruler, in that order. setBMIValue rounds the value, picks
 * a category index and requests a redraw, while styling setters only take effect at the next
 * measure, where paints and sizes are rebuilt.
 */
package com.zj.ui.resultpage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zj.ui.resultpage.R;

import java.math.BigDecimal;

public class BMIView extends View {
    /**
     * Category captions indexed by stateIndex; applyResources replaces the English defaults with
     * localized strings.
     */
    private String[] stateTexts;
    private final int stateIndex2;
    private final int stateIndex3;
    private String unitText;
    private Paint unitPaint;
    /**
     * Category of the current value, from 0 to 5, set by setBMIValue and read by the unit, state
     * and ruler drawing.
     */
    private int stateIndex;
    /**
     * Numerator of the segment height ratio: segmentHeight is viewWidth * rectHeightPx / 425, so
     * it scales with the width rather than being a fixed pixel height.
     */
    private float rectHeightPx;
    private float segmentHeight;
    /**
     * Total height computed in initPaints, reported by onMeasure and used as the height of the
     * background rectangle.
     */
    private float viewHeight;
    /**
     * Horizontal gap between adjacent segments, equal to viewWidth * blankPercent.
     */
    private float segmentGap;
    /**
     * Fraction of the width taken by each of the five gaps between the six segment boxes.
     */
    private float blankPercent;
    /**
     * Vertical cursor shared by the draw methods; each method advances it past what it drew, so
     * their call order fixes the layout.
     */
    private float drawY;
    /**
     * Seven category bounds; segment i spans bmiThresholds[i] to bmiThresholds[i + 1], and values
     * outside 15 to 40 pin the ruler to an edge.
     */
    private final float[] bmiThresholds;
    /**
     * How far the ruler reaches above and below the segment row; 0 means the getter supplies 2 dp.
     */
    private float rulerOffsetHeight;
    private String bmiValueText;
    private String viewBackgroundColor;
    private float density;
    /**
     * Left and right edges of the segments, stored in pairs: segment i uses [2i] and [2i + 1].
     */
    private float[] segmentX;
    private final int stateIndex4;
    private String xCoordinateColor;
    private String veryUnderweightText;
    private Paint statePaint;
    private float stateTextSize;
    private float rulerValueTextSize;
    /**
     * Y at which each draw pass starts, which is the extra top room reserved for the ruler's value
     * text.
     */
    private float baseY;
    private final int stateIndex5;
    private String rulerColor;
    private float rulerWidth;
    private float bmiValue;
    private final int stateIndex1;
    private Paint xCoordinatePaint;
    private Paint rulerPaint;
    private String veryObeseText;
    private String unitTextColor;
    private final int stateIndex0;
    private float xCoordinateSize;
    private int viewWidth;
    /**
     * Bottom of the unit caption, which is also the top of the segment row; drawRuler measures
     * from it.
     */
    private float unitBottomY;
    /**
     * Colors per segment from BmiColors. Its length sets how many segments and labels are drawn,
     * and the loops use it to index segmentX and thresholdLabels, so it must hold at most six
     * entries.
     */
    private int[] segmentColors;
    private float unitTextSize;
    private final String[] thresholdLabels;

    /**
     * Sets English defaults and the fixed tables, then applyResources replaces the texts with
     * localized strings. Sizes and colors are left at zero or empty so that the getters fill in
     * their defaults.
     */
    public BMIView(Context context ) {
        super(context);

        drawY = 0;

        unitBottomY = 0;

        stateIndex = 0;

        // Fixed index constants 0 to 5 that name the six categories; they index stateTexts,
        // bmiThresholds and the segmentX pairs.
        stateIndex0 = 0;
        stateIndex1 = 1;
        stateIndex2 = 2;
        stateIndex3 = 3;
        stateIndex4 = 4;
        stateIndex5 = 5;

        stateTexts = new String[]{
                "Severely underweight",
                "Underweight",
                "healthy weight",
                "Overweight",
                "Moderately obese",
                "Severely obese"};

        veryUnderweightText  = "Very severely underweight";
        veryObeseText = "Very severely obese";

        bmiThresholds = new float[]{15f, 16f, 18.5f, 25f, 30f, 35f, 40f};
        thresholdLabels = new String[] { "15", "16", "18.5", "25", "30", "35", "40" };

        // Twelve slots, one left and one right edge for each of six segments.
        segmentX = new float[12];

        // With the 425 divisor in computeLayout this gives a segment height of 56/425, about 0.132
        // of the width.
        rectHeightPx = 56;
        blankPercent = 0.009f;

        bmiValue = 0f;
        bmiValueText = "0";
        unitText = "BMI(kg/m2)";
        // Empty colors mean "use the default"; the getters substitute a hex value.
        unitTextColor = "";
        xCoordinateColor = "";
        rulerColor = "";
        viewBackgroundColor = "";
        applyResources(context);
    }

    /**
     * Reads the display density used by the dp-based defaults and loads localized captions into
     * the existing stateTexts slots.
     */
    private void applyResources( Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.unitText = context.getString( R.string.rp_bmi_unit);
        this.veryUnderweightText = context.getString( R.string.rp_bmi_very_severely_underweight);
        this.stateTexts[this.stateIndex0] = context.getString(R.string.rp_bmi_severely_underweight);
        this.stateTexts[this.stateIndex1] = context.getString( R.string.rp_bmi_underweight);
        this.stateTexts[this.stateIndex2] = context.getString( R.string.rp_bmi_healthy_weight);
        this.stateTexts[this.stateIndex3] = context.getString( R.string.rp_bmi_overweight);
        this.stateTexts[this.stateIndex4] = context.getString( R.string.rp_bmi_moderately_obese);
        this.stateTexts[this.stateIndex5] = context.getString( R.string.rp_bmi_severely_obese);
        this.veryObeseText = context.getString( R.string.rp_bmi_very_severely_obese);
        this.segmentColors = BmiColors.getSegmentColors();
    }

    /**
     * Builds the four paints from the current sizes and colors, then sums the view height: unit
     * line, segment row, label line and state line, plus any extra top room the ruler text needs.
     * It reads segmentHeight, so computeLayout must run first.
     */
    private void initPaints() {

        drawY = 0;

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

        // Unit line height taken as its font spacing less the descent; the descent is added back
        // in the next steps.
        this.viewHeight = this.unitPaint.getFontSpacing() - this.unitPaint.descent();

        // Holds the full unit line height (its font spacing) for the comparison with the ruler's
        // needs below.
        baseY = this.viewHeight + this.unitPaint.descent();

        this.viewHeight += this.unitPaint.descent() + this.segmentHeight;

        this.viewHeight = this.viewHeight + this.xCoordinatePaint.getFontSpacing();

        this.viewHeight += this.xCoordinatePaint.descent() + this.statePaint.getFontSpacing() + this.statePaint.descent();

        // Room the ruler needs above the segments: its offset plus one line of value text, since
        // the descent terms cancel.
        float rulerSpacing = getRulerOffsetHeight() + this.rulerPaint.descent() + this.rulerPaint.getFontSpacing() - this.rulerPaint.descent();
        float rulerTextSpace = rulerSpacing - baseY;
        // If that exceeds the unit line, the difference is added to the height and becomes top
        // padding. For example, a ruler needing 30 px against a 22 px unit line adds 8 px, and
        // drawing starts at y = 8.
        if (rulerTextSpace > 0) {
            this.viewHeight = this.viewHeight + rulerTextSpace;

            drawY += rulerTextSpace;
        }
        // Reused by onDraw as its start position; it stays 0 unless padding was added.
        this.baseY=this.drawY;
    }

    /**
     * Draws the category caption centered on a new line, colored like its segment. Below 15 or
     * above 40 it instead uses the very-severe captions in fixed colors.
     */
    private void drawState(Canvas canvas) {
        this.statePaint.setTextAlign(Paint.Align.CENTER);
        drawY = drawY + this.statePaint.getFontSpacing();
        try {
            // Loads a system font by path on every draw; if the file can't be opened, the
            // exception is ignored and the previous typeface stays.
            this.statePaint.setTypeface(Typeface.createFromFile("/system/fonts/Roboto-Medium.ttf"));
        } catch (Exception e) {

        }
        this.statePaint.setColor(this.segmentColors[this.stateIndex]);
        // Compares the rounded bmiValue, so an input of 14.996 becomes 15.00 and is not treated as
        // below 15.
        if (this.bmiValue < this.bmiThresholds[0]) {
            this.statePaint.setColor(BmiColors.getDarkBrown());
            canvas.drawText(this.veryUnderweightText, (float) (this.viewWidth / 2), drawY, this.statePaint);
            return;
        }
        if (this.bmiValue > this.bmiThresholds[this.bmiThresholds.length - 1]) {
            this.statePaint.setColor(BmiColors.getOlive());
            canvas.drawText(this.veryObeseText, (float) (this.viewWidth / 2), drawY, this.statePaint);
            return;
        }else{
            canvas.drawText(this.stateTexts[this.stateIndex], (float) (this.viewWidth / 2), drawY, this.statePaint);
        }
    }

    /**
     * Draws the unit caption as the first line and records its bottom in unitBottomY.
     */
    private void drawUnit(Canvas canvas) {
        drawY += this.unitPaint.getFontSpacing() - this.unitPaint.descent();
        // Categories 0 to 2 put the ruler in the left part of the scale, where segments 0 to 2
        // take about 44% of the width, so the caption goes to the right edge; higher categories
        // place it at the left.
        if (this.stateIndex <= this.stateIndex2) {
            this.unitPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(this.unitText, (float)this.viewWidth, drawY, this.unitPaint);
        } else {
            this.unitPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(this.unitText, 0f, drawY, this.unitPaint);
        }
        this.drawY += this.unitPaint.descent();
        this.unitBottomY = this.drawY;
    }


    /**
     * Draws the threshold labels under the segments. The first is left-aligned at the scale start,
     * each later one is centered in the gap before its segment, and the last label, 40, is
     * right-aligned at the end of the last segment.
     */
    private void drawXCoordinates(Canvas canvas) {
        this.drawY += this.xCoordinatePaint.getFontSpacing();

        for (int i = 0; i < segmentColors.length; ++i) {
            if (i == 0) {
                this.xCoordinatePaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(this.thresholdLabels[i], this.segmentX[i*2], this.drawY, this.xCoordinatePaint);
            } else {
                this.xCoordinatePaint.setTextAlign(Paint.Align.CENTER);
                // Subtracting half the gap puts the label at the middle of the gap between segment
                // i − 1 and segment i.
                canvas.drawText(this.thresholdLabels[i], this.segmentX[i*2] - (this.segmentGap / 2), this.drawY, this.xCoordinatePaint);
            }
        }

        this.xCoordinatePaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(this.thresholdLabels[this.thresholdLabels.length - 1], this.segmentX[this.segmentX.length - 1], this.drawY, this.xCoordinatePaint);

        this.drawY += this.xCoordinatePaint.descent();
    }

    public float getBMIValue() {
        return this.bmiValue;
    }

    public float getBlankPercent() {
        return this.blankPercent;

    }

    /**
     * Null or empty selects #3B3B3B, and the default is stored so later calls return it directly.
     */
    public String getRulerColor() {
        if (this.rulerColor == null || this.rulerColor.equals("")) {
            this.rulerColor = "#3B3B3B";
        }
        return this.rulerColor;
    }

    /**
     * Zero means unset, so the getter computes the 2 dp default from the density and keeps it;
     * setting 0 therefore restores the default. The other size getters below follow the same rule.
     */
    public float getRulerOffsetHeight() {
        if (this.rulerOffsetHeight == 0.0f) {
            this.rulerOffsetHeight = this.density * 2.0f;
        }
        return this.rulerOffsetHeight;
    }

    public float getRulerValueTextSize() {
        if (this.rulerValueTextSize == 0.0f) {
            this.rulerValueTextSize = this.density * 16.0f;
        }
        return this.rulerValueTextSize;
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
        if (this.viewBackgroundColor == null || this.viewBackgroundColor.equals("")) {
            this.viewBackgroundColor = "#FFFFFF";
        }
        return this.viewBackgroundColor;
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
     * Paints the background over the measured area, resets the cursor to baseY and draws each part
     * top to bottom. drawUnit must run before drawRuler, which reads unitBottomY, and each part
     * starts wherever the previous one left drawY.
     */
    public void onDraw(Canvas canvas) {
         super.onDraw(canvas);
         Paint bgPaint = new Paint();
         bgPaint.setColor(Color.parseColor(getViewBackGroundColor()));
         canvas.drawRect(0.0f, 0.0f, (float) this.viewWidth, this.viewHeight, bgPaint);
         drawY=baseY;
         drawUnit(canvas);
         drawSegments(canvas);
         drawXCoordinates(canvas);
         drawState(canvas);
         drawRuler(canvas);
    }

    /**
     * Fills each segment rectangle from the cursor down by segmentHeight, then moves the cursor
     * below the row.
     */
    private void drawSegments(Canvas canvas) {
        for (int i = 0; i < segmentColors.length; ++i) {
            Paint paint = new Paint();
            paint.setColor(segmentColors[i]);
            canvas.drawRect(
                    segmentX[i*2],         // left
                    drawY,                               // top
                    segmentX[(i*2) + 1],   // right
                    drawY + segmentHeight,      // bottom
                    paint
            );
        }
        drawY = drawY + segmentHeight;
    }

    /**
     * Takes the width the parent measured, falling back to the current width when that is 0.
     * Segments are laid out before paints because initPaints needs segmentHeight. The reported
     * height is the total truncated plus 1, so 120.4 becomes 121.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = getMeasuredWidth();
        if (this.viewWidth == 0) {
            this.viewWidth = getWidth();
        }
        computeLayout();
        initPaints();
        setMeasuredDimension(this.viewWidth, ((int) this.viewHeight) + 1);
    }

    /**
     * Rounds to two decimals half up (rounding mode 4), so 22.456 becomes 22.46 with the text
     * "22.46", then assigns the category from the unrounded input.
     */
    public void setBMIValue(double bmiValue) {
        BigDecimal bigDecimal = new BigDecimal(bmiValue).setScale(2, 4);
        this.bmiValue = bigDecimal.floatValue();
        this.bmiValueText = bigDecimal.toPlainString();
        // The category is the first upper bound not yet reached: below 16 gives 0, below 18.5
        // gives 1, below 25 gives 2, below 30 gives 3, below 35 gives 4, and anything else gives
        // 5. Values under 15 also land in 0 and values over 40 in 5; drawState and drawRuler
        // handle those ends separately.
        if (bmiValue < this.bmiThresholds[stateIndex1]) {
            this.stateIndex = stateIndex0;
        } else if (bmiValue < this.bmiThresholds[stateIndex2]) {
            this.stateIndex = stateIndex1;
        } else if (bmiValue < this.bmiThresholds[stateIndex3]) {
            this.stateIndex = stateIndex2;
        } else if (bmiValue < this.bmiThresholds[stateIndex4]) {
            this.stateIndex = stateIndex3;
        } else if (bmiValue < this.bmiThresholds[stateIndex5]) {
            this.stateIndex = stateIndex4;
        } else {
            this.stateIndex = stateIndex5;

        }
        // postInvalidate schedules a redraw and may be called off the UI thread. The value doesn't
        // affect the size, so no new layout is requested.
        postInvalidate();
    }
    /**
     * Layout setters like this one and setRectHeightPx are read only in computeLayout, so they
     * take effect at the next measure.
     */
    public void setBlankPercent(float blankPercent) {
        this.blankPercent = blankPercent;
    }

    public void setRectHeightPx(float rectHeightPx) {
        this.rectHeightPx = rectHeightPx;
    }

    /**
     * Color setters expect a string that Color.parseColor accepts, such as #RRGGBB; null or empty
     * falls back to the default, and an unparseable string makes parseColor throw during measure
     * or draw.
     */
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

    public void setUnitTextColor(String color) {
        this.unitTextColor = color;
    }

    public void setUnitTextSize(float unitTextSize) {
        this.unitTextSize = unitTextSize;
    }

    public void setViewBackGroundColor(String color) {
        this.viewBackgroundColor = color;
    }

    public void setxCoordinateColor(String color) {
        this.xCoordinateColor= color;
    }

    public void setxCoordinateSize(float xCoordinateSize) {
        this.xCoordinateSize = xCoordinateSize;
    }

    /**
     * Inflation constructor that repeats the defaults of the single-argument one, so a change to
     * either must be mirrored in the other.
     */
    public BMIView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        drawY = 0;
        unitBottomY = 0;

        stateIndex = 0;

        stateIndex0 = 0;
        stateIndex1 = 1;
        stateIndex2 = 2;
        stateIndex3 = 3;
        stateIndex4 = 4;
        stateIndex5 = 5;

        stateTexts = new String[]{
                "Severely underweight",
                "Underweight",
                "healthy weight",
                "Overweight",
                "Moderately obese",
                "Severely obese"};

        veryUnderweightText  = "Very severely underweight";
        veryObeseText = "Very severely obese";

        bmiThresholds = new float[]{15f, 16f, 18.5f, 25f, 30f, 35f, 40f};
        thresholdLabels = new String[] { "15", "16", "18.5", "25", "30", "35", "40" };

        segmentX = new float[12];

        rectHeightPx = 56;
        blankPercent = 0.009f;

        bmiValue = 0f;
        bmiValueText = "0";
        unitText = "BMI(kg/m2)";
        unitTextColor = "";
        xCoordinateColor = "";
        rulerColor = "";
        viewBackgroundColor = "";
        applyResources(context);

    }

    /**
     * Places the ruler by linear interpolation inside the current segment. For example, 22 falls
     * in category 2 (18.5 to 25), so x = start + (22 − 18.5) / 6.5 × width, about 0.54 of the way
     * across segment 2. Values below 15 pin the ruler to x = 0 and values above 40 to the right
     * edge.
     */
    private void drawRuler(Canvas canvas) {
        float singleTextWidth;
        float rulerPosX;
        if (this.bmiValue < this.bmiThresholds[0]) {
            rulerPosX = 0f;
        } else if (this.bmiValue > this.bmiThresholds[this.bmiThresholds.length - 1]) {
            rulerPosX = (float) this.viewWidth;
        } else {
            int i = this.stateIndex;

            float bmiRangeStart = this.bmiThresholds[i];

            float bmiRangeEnd = this.bmiThresholds[i + 1];

            float bmiRangeDifference = bmiRangeEnd - bmiRangeStart;

            float start = this.segmentX[i*2];

            float end = this.segmentX[(i*2) + 1];

            float segmentWidth = end - start;

            rulerPosX = ((this.bmiValue - bmiRangeStart) / bmiRangeDifference * segmentWidth) + start;
        }
        // The bar extends rulerOffsetHeight above and below the segment row, and a circle of half
        // the bar's width caps each end.
        canvas.drawRect(rulerPosX - (getRulerWidth() / 2.0f), this.unitBottomY - getRulerOffsetHeight(), (getRulerWidth() / 2.0f) + rulerPosX, this.unitBottomY + this.segmentHeight + getRulerOffsetHeight(), this.rulerPaint);
        canvas.drawCircle(rulerPosX, this.unitBottomY - getRulerOffsetHeight(), getRulerWidth() / 2.0f, this.rulerPaint);
        canvas.drawCircle(rulerPosX, this.unitBottomY + this.segmentHeight + getRulerOffsetHeight(), getRulerWidth() / 2.0f, this.rulerPaint);
        // Half the text width decides the alignment: near the left edge the text starts at the
        // ruler, near the right edge it ends there, and otherwise it is centered, which keeps it
        // inside the view.
        singleTextWidth = this.rulerPaint.measureText(this.bmiValueText) / 2.0f;
        if (rulerPosX - singleTextWidth < 0.0f) {
            this.rulerPaint.setTextAlign(Paint.Align.LEFT);
        } else if ((singleTextWidth + rulerPosX) - ((float) this.viewWidth) > 0.0f) {
            this.rulerPaint.setTextAlign(Paint.Align.RIGHT);
        } else {
            this.rulerPaint.setTextAlign(Paint.Align.CENTER);
        }
        // The baseline sits one descent above the top cap, in the room initPaints reserved above
        // the segments.
        canvas.drawText(this.bmiValueText, rulerPosX, (this.unitBottomY - getRulerOffsetHeight()) - this.rulerPaint.descent(), this.rulerPaint);
    }

    /**
     * Splits the width into six segment boxes and five gaps, then fills segmentX with their edges.
     */
    private void computeLayout(){
        double scaleFactor;
        scaleFactor = this.rectHeightPx / 425f;
        float blankPercent = getBlankPercent();
        // Base width fractions for each segment; they sum to 1.
        float[] boxScales = {
                0.074074075f,
                0.11111111f,
                0.25925925f,
                0.18518518f,
                0.18518518f,
                0.18518518f
        };
        // Each fraction is shrunk by the share the five gaps take, so boxes and gaps together
        // still fill the width. With blankPercent 0.009 the factor is 0.955, and at 1000 px wide
        // each gap is 9 px while segment 0 is about 70.7 px.
        float lhs = (1.0f - (getBlankPercent() * 5.0f)) * boxScales[0];
        boxScales[0] = lhs;
        lhs = (1.0f - (getBlankPercent() * 5.0f)) * boxScales[1];
        boxScales[1] = lhs;
        lhs = (1.0f - (getBlankPercent() * 5.0f)) * boxScales[2];
        boxScales[2] = lhs;
        lhs = (1.0f - (getBlankPercent() * 5.0f)) * boxScales[3];
        boxScales[3] = lhs;
        lhs = (1.0f - (getBlankPercent() * 5.0f)) * boxScales[4];
        boxScales[4] = lhs;
        lhs = (1.0f - (getBlankPercent() * 5.0f)) * boxScales[5];

        boxScales[5] = lhs;

        float[] boxWidths = new float[boxScales.length];
        for (int i = 0; i < boxScales.length; ++i) {
            boxWidths[i] = (float) this.viewWidth * boxScales[i];
        }
        // The height follows the width: 1000 px wide with the default 56 gives about 131.8 px.
        this.segmentHeight = (float) this.viewWidth * ((float) scaleFactor);
        this.segmentGap = ((float) (this.viewWidth)) * blankPercent;

        float segmentOffset = 0;
        // Each segment starts where the previous one ended plus one gap, so the last right edge
        // lands at about viewWidth.
        for (int i = 0; i < boxWidths.length; i++) {
            this.segmentX[i*2] = segmentOffset;
            this.segmentX[(i*2)+1] = (segmentOffset + boxWidths[i]);
            segmentOffset = segmentOffset + boxWidths[i] + segmentGap;
        }
    }
}
