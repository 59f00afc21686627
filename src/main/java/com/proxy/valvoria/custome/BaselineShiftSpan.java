/*
 * A text span that moves characters up or down by a fixed pixel amount, added on top of any shift
 * the paint already carries.
 */
package com.proxy.valvoria.custome;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class BaselineShiftSpan extends MetricAffectingSpan {
  public final float mShift;
  
  public BaselineShiftSpan(float shift) {
    this.mShift = shift;
  }
  
  public final void updateDrawState(TextPaint paint) {
    paint.baselineShift = (int)(paint.baselineShift + this.mShift);
  }
  
  /**
   * Measurement gets the same shift as drawing so line metrics match what is drawn; the int cast
   * drops fractions, so a shift of 2.7 adds 2.
   */
  public final void updateMeasureState(TextPaint paint) {
    paint.baselineShift = (int)(paint.baselineShift + this.mShift);
  }
}
