/*
 * Integer id arrays, one per custom view, in the form Android's obtainStyledAttributes takes as
 * its attribute list. The position of an id within its array is the index used to read that
 * attribute back, so reordering entries changes which value each index returns.
 */
package com.proxy.valvoria;

public abstract class R$styleable {
  public static final int[] AccountCenterView = new int[] { 2130968576, 2130968577 };
  
  public static final int[] GoPremiumView = new int[] { 2130969108, 2130969109, 2130969110 };
  
  public static final int[] MenuItemView = new int[] { 2130969135, 2130969638, 2130969818 };
  
  public static final int[] NodeLabelView = new int[] { 2130969290, 2130969291 };
  
  public static final int[] NormalSettingItemView = new int[] { 2130969461, 2130969462, 2130969463, 2130969464, 2130969465 };
  
  public static final int[] OtherSideBtnView = new int[] { 2130969475, 2130969476 };
  
  public static final int[] ProtocolItemView = new int[] { 2130969511, 2130969512 };
  
  public static final int[] RoundImageView = new int[] { 
      2130969562, 2130969563, 2130969566, 2130969567, 2130969575, 2130969576, 2130969580, 2130969581 };
  
  public static final int[] SwitchButton = new int[] { 
      2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 
      2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 
      2130969214, 2130969215, 2130969216 };
  
  /**
   * VpnNodeView lists no ids, so a lookup made with it has nothing to read through it.
   */
  public static final int[] VpnNodeView = new int[0];
}
