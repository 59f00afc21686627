/*
 * Long-press listener that passes its row's file to the adapter's delete callback.
 */
package com.proxy.valvoria.log;

import android.view.View;

public final class LogFileAdapter$$ExternalSyntheticLambda1 implements View.OnLongClickListener {
    public final LogFileAdapter adapter;
    public final LogFile file;

    public LogFileAdapter$$ExternalSyntheticLambda1(LogFileAdapter adapter, LogFile file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.adapter.delete.invoke(this.file);
        // Returning true consumes the long press, so the row's share click does not also fire on
        // release.
        return true;
    }
}
