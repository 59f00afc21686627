package com.valvoria.htmlspan.style;

/**
 * Unit a style length is measured in; EM scales with font size.
 */
public enum StyleValue$Unit {
    PX,         // pixels
    EM,         // times of font size
    PERCENTAGE  // percentage
}
