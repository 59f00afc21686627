/*
 * Holds four resource ids for a title, a subtitle and two button labels, with equality, hashing
 * and text form built from all four fields.
 */
package com.proxy.valvoria.custome.dialog;

public final class ExitVerifyData {
  public int leftBtnResId;
  
  public int rightBtnResId;
  
  public int subtitleResId;
  
  public int titleResId;
  
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof ExitVerifyData))
      return false; 
    if (this.titleResId != ((ExitVerifyData)other).titleResId)
      return false; 
    if (this.subtitleResId != ((ExitVerifyData)other).subtitleResId)
      return false; 
    if (this.leftBtnResId != ((ExitVerifyData)other).leftBtnResId)
      return false; 
    if (this.rightBtnResId != ((ExitVerifyData)other).rightBtnResId)
      return false; 
    return true;
  }
  
  public int hashCode() {
    int i = this.titleResId;
    int j = this.subtitleResId;
    int k = this.leftBtnResId;
    int m = this.rightBtnResId;
    // Folds with multiplier 31 in field order; ids 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810,
    // and large ids wrap silently on int overflow.
    return ((i * 31 + j) * 31 + k) * 31 + m;
  }
  
  public String toString() {
    return "ExitVerifyData(titleResId=" + this.titleResId + ", subtitleResId=" + this.subtitleResId + ", leftBtnResId=" + this.leftBtnResId + ", rightBtnResId=" + this.rightBtnResId + ')';
  }
}
