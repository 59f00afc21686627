/*
 * Listens for RecyclerView scrolls and, when the list actually moves, has its ExposureHelper
 * recheck item visibility, dropping any error the check throws.
 */
package com.proxy.valvoria.util;

import androidx.recyclerview.widget.RecyclerView;

public final class ExposureHelper$listenRecyclerView$1 extends RecyclerView.OnScrollListener {
    public final ExposureHelper this$0;

    public ExposureHelper$listenRecyclerView$1(ExposureHelper exposureHelper) {
        this.this$0 = exposureHelper;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Skips callbacks with no movement, such as the zero-offset call RecyclerView sends after
        // a layout pass.
        if (dy == 0 && dx == 0) {
            return;
        }
        ExposureHelper helper = this.this$0;
        try {
            helper.checkItemVisibility();
        } catch (Throwable th) {
            // Visibility checks are best-effort; failures are ignored.
        }
    }
}
