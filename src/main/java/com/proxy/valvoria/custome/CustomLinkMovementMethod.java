/*
 * Watches for finger-up touches on a TextView and maps the touch point to a character offset. When
 * a URLSpan covers that offset, its URL goes to the supplied callback and the event is consumed;
 * other events and taps off a link use LinkMovementMethod's default handling.
 */
package com.proxy.valvoria.custome;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomLinkMovementMethod extends LinkMovementMethod {
  public final Function1<? super String, Unit> onClickUrl;
  
  public CustomLinkMovementMethod(Function1<? super String, Unit> onClickUrl) {
    this.onClickUrl = onClickUrl;
  }
  
  public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
    boolean bool;
    // Action 1 is ACTION_UP, so links are checked only on release, and down or move events keep
    // default behaviour.
    if (event.getAction() == 1) {
      int i = (int)event.getX();
      int j = (int)event.getY();
      // Removing padding and adding scroll turns view coordinates into layout coordinates;
      // otherwise a tap would hit text displaced by padding or scroll.
      i -= widget.getTotalPaddingLeft();
      j -= widget.getTotalPaddingTop();
      i = widget.getScrollX() + i;
      j = widget.getScrollY() + j;
      Layout layout = widget.getLayout();
      i = layout.getOffsetForHorizontal(layout.getLineForVertical(j), i);
      URLSpan[] spans = buffer.getSpans(i, i, URLSpan.class);
      // j is reused as a flag: 1 when no link lies under the tap, 0 when one does, so j ^ 1 is
      // nonzero only on a hit.
      if (spans.length == 0) {
        j = 1;
      } else {
        j = 0;
      } 
      // Hand a tapped link's URL to the callback instead of the default handling
      if ((j ^ 1) != 0) {
        // If several spans overlap the offset, only the first is used.
        String url = spans[0].getURL();
        this.onClickUrl.invoke(url);
        bool = true;
      } else {
        bool = super.onTouchEvent(widget, buffer, event);
      } 
    } else {
      bool = super.onTouchEvent(widget, buffer, event);
    } 
    return bool;
  }
}
