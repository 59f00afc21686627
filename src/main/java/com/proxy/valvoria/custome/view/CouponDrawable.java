/*
 * Draws a coupon ticket: a rounded rectangle filled with a horizontal two-colour gradient and
 * outlined, split by a dashed vertical line with a half-circle notch cut at each end.
 * onBoundsChange works out all geometry and the shader from the size and layout direction, and
 * draw only replays the cached paths and rects, so bounds must be set before drawing.
 * setEnableState and setUnableState swap the colour set while keeping the current alpha.
 */
package com.proxy.valvoria.custome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import coil.util._Collections;

import com.jalnedor.common.utils.expand.ExpandKt;
import com.proxy.valvoria.R;

import com.jalnedor.common.utils.expand.LanguageExKt;

public final class CouponDrawable extends Drawable {
  public final float borderWidth;
  
  public final float cornerRadius;
  
  public final Paint borderPaint;
  
  public final Paint dashPaint;
  
  /**
   * CLEAR mode wipes pixels to transparent; draw's saveLayer limits that to this drawable's own
   * layer.
   */
  public final Paint clearPaint;
  
  public final float semiCircleRadius;
  
  public final Path dashPath;
  
  public final Path borderPath;
  
  public final Paint halfCircleBorderPaint;
  
  public final float dashDistance;
  
  public RectF topRect;
  
  public RectF bottomRect;
  
  /**
   * Inset by borderWidth on every side so the stroked outline stays inside the bounds.
   */
  public RectF gradientBgRectF;
  
  /**
   * Read only in onBoundsChange and reused by updateGradient, so a direction change shows only
   * after the next bounds change.
   */
  public boolean isRTL;
  
  /**
   * Divider x in local coordinates; both notch rects are centred on it.
   */
  public float dashX;
  
  /**
   * Start and end stops for the fill, running from the leading edge; replaced by the state
   * setters.
   */
  public int[] gradientColors;
  
  public final Paint gradientPaint;
  
  public CouponDrawable(Context context) {
    this.gradientBgRectF = new RectF();
    this.gradientColors = new int[] { Color.parseColor("#FFFFFF"), Color.parseColor("#DDFAF2") };
    int i = Color.parseColor("#00C08B");
    this.borderWidth = ExpandKt.dp2px(context, 1.0F);
    this.cornerRadius = ExpandKt.dp2px(context, 10.0F);
    this.semiCircleRadius = ExpandKt.dp2px(context, 6.0F);
    this.dashPath = new Path();
    this.borderPath = new Path();
    // Flag 1 is ANTI_ALIAS_FLAG.
    Paint paint = new Paint(1);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    this.clearPaint = paint;
    this.gradientPaint = new Paint(1);
    paint = new Paint(1);
    paint.setColor(i);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(this.borderWidth);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeCap(Paint.Cap.ROUND);
    this.borderPaint = paint;
    paint = new Paint(1);
    paint.setColor(i);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(this.borderWidth);
    float f = this.borderWidth;
    // Dash and gap are each twice the border width; with a 1px border that is 2px on and 2px off.
    paint.setPathEffect(new DashPathEffect(new float[] { 2 * f, 2 * f }, 0.0F));
    this.dashPaint = paint;
    paint = new Paint(1);
    paint.setColor(i);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(this.borderWidth);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeCap(Paint.Cap.ROUND);
    this.halfCircleBorderPaint = paint;
    this.topRect = new RectF();
    this.bottomRect = new RectF();
    this.dashDistance = ExpandKt.dp2px(context, 102.0F);
  }
  
  public final void draw(Canvas canvas) {
    // The offscreen layer keeps the CLEAR arcs below from erasing what the canvas already holds;
    // restoreToCount composites it back.
    int i = canvas.saveLayer((getBounds()).left, (getBounds()).top, (getBounds()).right, (getBounds()).bottom, null);
    // Cached geometry is relative to the bounds' top-left corner, so the canvas moves there first.
    canvas.translate((getBounds()).left, (getBounds()).top);
    canvas.drawRoundRect(this.gradientBgRectF, this.cornerRadius, this.cornerRadius, this.gradientPaint);
    canvas.drawPath(this.borderPath, this.borderPaint);
    canvas.drawPath(this.dashPath, this.dashPaint);
    // Punch the two half-circle notches out of the coupon
    canvas.drawArc(this.topRect, 0.0F, 180.0F, true, this.clearPaint);
    // Sweeps run clockwise from the positive x axis, so the top cut removes the lower half of a
    // circle centred on the top edge, and this one removes the upper half of a circle on the
    // bottom edge, both the parts inside the coupon.
    canvas.drawArc(this.bottomRect, 180.0F, 180.0F, true, this.clearPaint);
    // Each notch outline is nudged one border width toward the middle, down for the top arc and up
    // for the bottom; save and restore keep one shift from reaching the other arc.
    canvas.save();
    canvas.translate(0.0F, this.borderWidth);
    canvas.drawArc(this.topRect, 0.0F, 180.0F, false, this.halfCircleBorderPaint);
    canvas.restore();
    canvas.save();
    canvas.translate(0.0F, -this.borderWidth);
    canvas.drawArc(this.bottomRect, 180.0F, 180.0F, false, this.halfCircleBorderPaint);
    canvas.restore();
    canvas.restoreToCount(i);
  }
  
  public final int getOpacity() {
    // TRANSLUCENT is needed because the notches leave transparent pixels.
    return PixelFormat.TRANSLUCENT;
  }
  
  public final void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    float f1 = bounds.width();
    float f2 = bounds.height();
    this.isRTL = LanguageExKt.isRtl();
    float f3;
    // The dashed divider sits dashDistance away from the trailing edge
    if (!this.isRTL) {
      // For a 300px-wide coupon with dashDistance 102px, LTR puts the divider at x=198 and RTL at
      // x=102.
      f3 = f1 - this.dashDistance;
    } else {
      f3 = this.dashDistance;
    } 
    this.dashX = f3;
    Paint paint = this.gradientPaint;
    float startX;
    float endX;
    // The first colour always starts at the leading edge, so in RTL the gradient runs from right
    // to left.
    if (this.isRTL) {
      startX = f1;
      endX = 0.0F;
    } else {
      startX = 0.0F;
      endX = f1;
    } 
    paint.setShader(new LinearGradient(startX, 0.0F, endX, 0.0F, this.gradientColors, null, Shader.TileMode.CLAMP));
    this
      .gradientBgRectF = new RectF(this.borderWidth, this.borderWidth, f1 - this.borderWidth, f2 - this.borderWidth);
    this.borderPath.reset();
    this.borderPath.addRoundRect(this.gradientBgRectF, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
    // Each notch rect is a square of side 2·semiCircleRadius centred on the divider, on y=0 for
    // the top and y=height for the bottom, so half of each circle lies outside the bounds.
    this
      .topRect = new RectF(this.dashX - this.semiCircleRadius, -this.semiCircleRadius, this.dashX + this.semiCircleRadius, this.semiCircleRadius);
    this
      .bottomRect = new RectF(this.dashX - this.semiCircleRadius, f2 - this.semiCircleRadius, this.dashX + this.semiCircleRadius, this.semiCircleRadius + f2);
    this.dashPath.reset();
    // The dashed line stops semiCircleRadius plus borderWidth short of each edge, ending just past
    // the notches instead of running into them.
    this.dashPath.moveTo(this.dashX, this.borderWidth + this.semiCircleRadius);
    this.dashPath.lineTo(this.dashX, f2 - this.semiCircleRadius - this.borderWidth);
  }
  
  public final void setAlpha(int alpha) {
    // clearPaint is left out; its CLEAR mode erases whatever its paint colour or alpha.
    this.gradientPaint.setAlpha(alpha);
    this.borderPaint.setAlpha(alpha);
    this.dashPaint.setAlpha(alpha);
    this.halfCircleBorderPaint.setAlpha(alpha);
    invalidateSelf();
  }
  
  public final void setColorFilter(ColorFilter colorFilter) {
    this.gradientPaint.setColorFilter(colorFilter);
    this.borderPaint.setColorFilter(colorFilter);
    this.dashPaint.setColorFilter(colorFilter);
    this.halfCircleBorderPaint.setColorFilter(colorFilter);
    invalidateSelf();
  }
  
  public final void setEnableState() {
    int[] colors = new int[2];
    colors[0] = ContextCompat.getColor(_Collections.getAppContext(), R.color.white);
    colors[1] = ContextCompat.getColor(_Collections.getAppContext(), R.color.color_DDFAF2);
    // The resource colour's alpha byte is replaced by the gradient paint's alpha so an earlier
    // setAlpha survives; with alpha 128 the top byte becomes 0x80 and the RGB bytes come from the
    // resource.
    int color = (ContextCompat.getColor(_Collections.getAppContext(), R.color.color_00C08B) & 0x00FFFFFF) | (this.gradientPaint.getAlpha() << 24);
    this.gradientColors = colors;
    this.borderPaint.setColor(color);
    this.dashPaint.setColor(color);
    this.halfCircleBorderPaint.setColor(color);
    // The current shader was built from the old stops, so a new one is made for the new array.
    updateGradient();
    invalidateSelf();
  }
  
  /**
   * Same steps as setEnableState with the grey colour set.
   */
  public final void setUnableState() {
    int[] colors = new int[2];
    colors[0] = ContextCompat.getColor(_Collections.getAppContext(), R.color.white);
    colors[1] = ContextCompat.getColor(_Collections.getAppContext(), R.color.color_E4E4E4);
    int color = (ContextCompat.getColor(_Collections.getAppContext(), R.color.color_C7C7CC) & 0x00FFFFFF) | (this.gradientPaint.getAlpha() << 24);
    this.gradientColors = colors;
    this.borderPaint.setColor(color);
    this.dashPaint.setColor(color);
    this.halfCircleBorderPaint.setColor(color);
    updateGradient();
    invalidateSelf();
  }
  
  /**
   * Uses getBounds and the isRTL cached by the last onBoundsChange; before bounds are set the
   * width is 0, so both gradient ends sit at 0.
   */
  public final void updateGradient() {
    Paint paint = this.gradientPaint;
    float endX = 0.0F;
    float startX = 0.0F;
    if (this.isRTL) {
      startX = getBounds().width(); 
    } else {
      endX = getBounds().width();
    } 
    paint.setShader(new LinearGradient(startX, 0.0F, endX, 0.0F, this.gradientColors, null, Shader.TileMode.CLAMP));
  }
}
