/*
 * Draws a square gauge by stacking separate layer objects on one canvas; each layer is sized in
 * onSizeChanged and painted in a fixed order in onDraw. Colours, the maximum value, needle
 * visibility and the unit text come from XML attributes. initViews reads them before any layer is
 * built, because each layer takes them in its constructor. A new value reaches the layers either
 * at once or through two ValueAnimators. The longer animator moves the arc and ring, and the
 * shorter one moves the needles and both text layers. Each animator's listener saves its latest
 * frame as the start of the next run, so a new value animates on from whatever the gauge shows
 * now.
 */
package me.com.mitario.core.widgets.arcanimation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import arc.ArcLayer;
import arc.ProgressArcLayer;
import arc.RingArcLayer;

import background.BackgroundLayer;
import background.DefaultBackgroundLayer;

import dial.CipherParams;
import dial.DefaultLabelLayer;
import dial.LabelLayer;

import me.com.mitario.R;

import needle.NeedleLayer;
import needle.SupportInboxDirections;
import needle.ValueNeedleLayer;

import shadow.DefaultShadowLayer;
import shadow.ShadowLayer;

import text.PrimaryTextLayer;
import text.SecondaryTextLayer;
import text.TextLayer;

import util.LocaleUtils;

public class VelocimeterView extends View {
    private ArcLayer arcLayer;
    private CipherParams dialLayer;
    private ArcLayer ringLayer;
    private LabelLayer labelLayer;
    private BackgroundLayer backgroundLayer;
    private TextLayer primaryTextLayer;
    private TextLayer secondaryTextLayer;
    private ShadowLayer unitLayer;
    private NeedleLayer speedArcLayer;
    private NeedleLayer valueArcLayer;
    private ValueAnimator mainAnimator;
    private ValueAnimator secondaryAnimator;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Start of the next arc animation. It stays -1 until the first arc frame, so the very first
     * run begins at -1; ArcUpdateListener overwrites it on every frame.
     */
    private float startValue = -1;
    /**
     * Lower bound of the accepted range. With the default maxValue of 100, only values from -1 to
     * 100 pass the checks in updateValue and setValue.
     */
    private int minValue = -1;
    /**
     * Start of the next needle animation, kept the same way as startValue but by
     * NeedleUpdateListener.
     */
    private float secondaryStartValue = -1;
    private float currentValue;
    private int maxValue = 100;
    private int duration = 1000;
    /**
     * Added to duration for the arc animator only. With the defaults the arc runs for 1350 ms,
     * while the needles and text finish in 1000 ms.
     */
    private long extraDuration = 350;
    private int strokeWidth = 1;
    private int trackColor = Color.parseColor("#FFFFFF");
    private int arcColor = Color.parseColor("#803de8");
    private int ringColor = Color.parseColor("#803de8");
    private int shadowColor = Color.parseColor("#1E1E1E");
    private boolean showNeedle = true;
    private int labelColor = Color.WHITE;
    private int speedColor = Color.RED;
    private int dangerColor = Color.RED;
    private int primaryTextColor = Color.GREEN;
    private int secondaryTextColor = Color.GREEN;
    /**
     * Fallback unit text. readAttributes puts it back when the attribute is missing, because
     * getString returns null in that case.
     */
    private String unit = "kmh";

    public VelocimeterView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * Both animators run from the value each listener last recorded to currentValue, which callers
     * must set before calling this.
     */
    private void startAnimations() {
        if (mainAnimator != null) {
            mainAnimator.setFloatValues(startValue, currentValue);
            mainAnimator.setDuration(duration + extraDuration);
            mainAnimator.start();
            secondaryAnimator.setFloatValues(secondaryStartValue, currentValue);
            secondaryAnimator.setDuration(duration);
            secondaryAnimator.start();
        }
    }

    /**
     * Attributes must be read before the layers are built, since every layer copies its colour,
     * maxValue or stroke width in its constructor.
     */
    private void initViews(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.VelocimeterView);
        readAttributes(typedArray);
        typedArray.recycle();

        // strokeWidth is in dp. It is converted to pixels once here and shared by the background,
        // progress arc, ring and shadow layers.
        int offStrokeWidth = LocaleUtils.dpToPx(strokeWidth, getContext());

        // Draws this view in a software layer instead of with hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        speedArcLayer = new SupportInboxDirections(speedColor, maxValue, getContext());
        valueArcLayer = new ValueNeedleLayer(dangerColor, maxValue, getContext());
        backgroundLayer = new DefaultBackgroundLayer(trackColor, offStrokeWidth, getContext());
        arcLayer = new ProgressArcLayer(arcColor, maxValue, offStrokeWidth, getContext());
        dialLayer = new CipherParams(labelColor, getContext());
        labelLayer = new DefaultLabelLayer(labelColor, getContext());
        ringLayer = new RingArcLayer(ringColor, maxValue, offStrokeWidth, getContext());
        // The animators are created during construction, so the null check in startAnimations
        // passes for any built view.
        setupAnimators();

        primaryTextLayer = new PrimaryTextLayer(
                primaryTextColor,
                getContext(),
                LocaleUtils.dpToPx(45.0F, context),
                LocaleUtils.dpToPx(25.0F, context),
                unit
        );
        secondaryTextLayer = new SecondaryTextLayer(
                secondaryTextColor,
                getContext(),
                LocaleUtils.dpToPx(45.0F, context),
                LocaleUtils.dpToPx(25.0F, context),
                unit

        );
        unitLayer = new DefaultShadowLayer(shadowColor, offStrokeWidth, getContext());
    }

    /**
     * Indices are positions within R.styleable.VelocimeterView. Each read keeps the field's
     * current default when that attribute is absent.
     */
    private void readAttributes(TypedArray a) {
        trackColor = a.getColor(4, trackColor);
        arcColor = a.getColor(3, arcColor);
        ringColor = a.getColor(9, ringColor);
        shadowColor = a.getColor(0, shadowColor);
        showNeedle = a.getBoolean(10, showNeedle);
        labelColor = a.getColor(5, labelColor);
        speedColor = a.getColor(8, speedColor);
        dangerColor = a.getColor(7, dangerColor);
        primaryTextColor = a.getColor(2, primaryTextColor);
        secondaryTextColor = a.getColor(1, secondaryTextColor);
        maxValue = a.getInt(6, maxValue);
        unit = a.getString(11);
        if (unit == null) unit = "kmh";
    }

    private void setupAnimators() {
        mainAnimator = new ValueAnimator();
        mainAnimator.setInterpolator(interpolator);
        mainAnimator.addUpdateListener(new ArcUpdateListener());

        secondaryAnimator = new ValueAnimator();
        secondaryAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        secondaryAnimator.addUpdateListener(new NeedleUpdateListener());
    }

    /**
     * Gives the needles and both text readouts the same value, so the printed number matches the
     * needle.
     */
    private void updateNeedles(float value) {
        speedArcLayer.setValue(value);
        valueArcLayer.setValue(value);
        primaryTextLayer.setValue(value);
        secondaryTextLayer.setValue(value);
    }

    private void updateArcs(float value) {
        arcLayer.setValue(value);
        ringLayer.setValue(value);
    }

    public float getMax() {
        return maxValue;
    }

    /**
     * Stores toValue even when it is out of range, then ignores it; with maxValue 100, 120 is
     * dropped and 50 is accepted. When quickAnimation is false, every layer gets the value at
     * once, and startValue and secondaryStartValue stay unchanged. A later animation therefore
     * begins from the last animated frame. When it is true, the value animates the same way as
     * setValue.
     */
    public void updateValue(float toValue, boolean quickAnimation) {
        currentValue = toValue;
        if (!(toValue <= maxValue && toValue >= minValue)) return;
        if (!quickAnimation) {
            updateArcs(toValue);
            updateNeedles(toValue);
        } else {
            startAnimations();
        }
    }

    /**
     * Later layers are drawn over earlier ones. The two needle layers and the shadow layer are
     * skipped when showNeedle is false. The final invalidate schedules another draw, so the view
     * redraws on every frame.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        secondaryTextLayer.draw(canvas);
        primaryTextLayer.draw(canvas);
        ringLayer.draw(canvas);
        backgroundLayer.draw(canvas);
        arcLayer.draw(canvas);
        dialLayer.draw(canvas);
        labelLayer.draw(canvas);
        if (showNeedle) {
            speedArcLayer.draw(canvas);
            valueArcLayer.draw(canvas);
            unitLayer.draw(canvas);
        }

        invalidate();
    }


    @Override
    public void onMeasure(int width, int height) {
        super.onMeasure(width, height);

        // Makes the view square using the smaller measured side; for example, 400 by 300 becomes
        // 300 by 300.
        int dimen = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(dimen, dimen);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Every layer is passed the height first and the width second.
        backgroundLayer.onSizeChanged(h, w);
        arcLayer.onSizeChanged(h, w);
        dialLayer.onSizeChanged(h, w);
        labelLayer.onSizeChanged(h, w);
        ringLayer.onSizeChanged(h, w);
        primaryTextLayer.onSizeChanged(h, w);
        secondaryTextLayer.onSizeChanged(h, w);
        speedArcLayer.onSizeChanged(h, w);
        valueArcLayer.onSizeChanged(h, w);
        unitLayer.onSizeChanged(h, w);
    }

    /**
     * Only the range checks in updateValue and setValue see the new limit. The layers keep the
     * maxValue they were given in initViews.
     */
    public void setMax(int newSpeed) {
        maxValue = newSpeed;
    }

    /**
     * Replaces the interpolator on the arc animator only. The needle animator keeps its own
     * accelerate-decelerate interpolator.
     */
    public void setProgress(Interpolator newInterpolator) {
        interpolator = newInterpolator;
        if (mainAnimator != null) mainAnimator.setInterpolator(interpolator);
    }

    /**
     * Applies the same range check as updateValue, but always animates.
     */
    public void setValue(final float newValue) {
        currentValue = newValue;
        if (!(newValue <= maxValue && newValue >= minValue)) {
            return;
        }
        startAnimations();
    }

    public VelocimeterView(final Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * These static helpers let the inner listener classes set the outer view's private fields and
     * call its private methods.
     */
    private static void applyArcUpdate(VelocimeterView vvView, float value) {
        vvView.updateArcs(value);
    }

    private static void applyNeedleUpdate(VelocimeterView vvView, float value) {
        vvView.updateNeedles(value);
    }

    private static void setStart(VelocimeterView vvView, float value) {
        vvView.startValue = value;
    }

    private static void setSecondaryStart(VelocimeterView vvView, float value) {
        vvView.secondaryStartValue = value;
    }

    public class ArcUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(final ValueAnimator animation) {
            // setFloatValues makes the animated value a Float. Saving it as startValue lets a
            // later setValue start the arc from this frame rather than from the old target.
            final Float animatedValue = (Float) animation.getAnimatedValue();
            applyArcUpdate(VelocimeterView.this, animatedValue);
            setStart(VelocimeterView.this, animatedValue);
        }
    }

    public class NeedleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(final ValueAnimator animation) {
            // Records the needle position in the same way, in secondaryStartValue, for the next
            // needle animation.
            final Float animatedValue = (Float) animation.getAnimatedValue();
            applyNeedleUpdate(VelocimeterView.this, animatedValue);
            setSecondaryStart(VelocimeterView.this, animatedValue);
        }
    }
}
