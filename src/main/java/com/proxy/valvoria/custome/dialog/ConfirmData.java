package com.proxy.valvoria.custome.dialog;

import com.proxy.valvoria.R;

/**
 * Immutable set of string resource ids plus one flag, compared by value through equals and
 * hashCode.
 */
public final class ConfirmData {
  public final int leftBtnResId;
  
  public final int rightBtnResId;
  
  public final int subtitleResId;
  
  public final int titleResId;
  
  public final boolean isTextMidShow;
  
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof ConfirmData))
      return false; 
    if (this.titleResId != ((ConfirmData)other).titleResId)
      return false; 
    if (this.subtitleResId != ((ConfirmData)other).subtitleResId)
      return false; 
    if (this.leftBtnResId != ((ConfirmData)other).leftBtnResId)
      return false; 
    if (this.rightBtnResId != ((ConfirmData)other).rightBtnResId)
      return false; 
    if (this.isTextMidShow != ((ConfirmData)other).isTextMidShow)
      return false; 
    return true;
  }
  
  public int hashCode() {
    int i = this.titleResId;
    int j = this.subtitleResId;
    int k = this.leftBtnResId;
    int m = this.rightBtnResId;
    // Hash folds every field with multiplier 31. 1231 and 1237 are the values Boolean.hashCode
    // gives for true and false.
    return (((i * 31 + j) * 31 + k) * 31 + m) * 31 + (this.isTextMidShow ? 1231 : 1237);
  }
  
  // Set bits in mask replace the matching argument with its default value
  public ConfirmData(int titleResId, int subtitleResId, int leftBtnResId, int rightBtnResId, boolean isTextMidShow, int mask) {
    int title;
    int left;
    int right;
    boolean midShow;
    // Bit 0x2 is never checked, so subtitleResId is always taken as given. A defaulted title is 0.
    if ((mask & 0x1) != 0) {
      title = 0;
    } else {
      title = titleResId;
    } 
    if ((mask & 0x4) != 0) {
      left = R.string.cancel;
    } else {
      left = leftBtnResId;
    } 
    if ((mask & 0x8) != 0) {
      right = R.string.confirm;
    } else {
      right = rightBtnResId;
    } 
    if ((mask & 0x10) != 0) {
      midShow = false;
    } else {
      midShow = isTextMidShow;
    } 
    this.titleResId = title;
    this.subtitleResId = subtitleResId;
    this.leftBtnResId = left;
    this.rightBtnResId = right;
    this.isTextMidShow = midShow;
  }
  
  public String toString() {
    return "ConfirmData(titleResId=" + this.titleResId + ", subtitleResId=" + this.subtitleResId + ", leftBtnResId=" + this.leftBtnResId + ", rightBtnResId=" + this.rightBtnResId + ", isTextMidShow=" + this.isTextMidShow + ')';
  }
}
