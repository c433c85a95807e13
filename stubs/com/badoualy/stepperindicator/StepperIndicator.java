// Stand-in for com.badoualy.stepperindicator.StepperIndicator (com.badoualy:stepper-indicator is not served).
// A small view that draws one circle per step, filled up to the current step.
package com.badoualy.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StepperIndicator extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int stepCount = 2;
  private int currentStep;

  public StepperIndicator(Context context) {
    this(context, null);
  }

  public StepperIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setStepCount(int stepCount) {
    this.stepCount = stepCount;
    invalidate();
  }

  public void setCurrentStep(int currentStep) {
    this.currentStep = currentStep;
    invalidate();
  }

  public int getStepCount() {
    return stepCount;
  }

  public int getCurrentStep() {
    return currentStep;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (stepCount <= 0) {
      return;
    }
    float slot = getWidth() / (float) stepCount;
    float radius = Math.min(slot, getHeight()) / 3f;
    for (int i = 0; i < stepCount; i++) {
      paint.setStyle(i <= currentStep ? Paint.Style.FILL : Paint.Style.STROKE);
      paint.setColor(i <= currentStep ? Color.rgb(0x80, 0x3d, 0xe8) : Color.GRAY);
      canvas.drawCircle(slot * i + slot / 2f, getHeight() / 2f, radius, paint);
    }
  }
}
