/*
 * Click listener shared by two views of a log row. Action 0 reports the click to Tracker and hands
 * the file to upload; any other action reports it and hands the file to share.
 */
package com.proxy.valvoria.log;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;

public final class LogFileAdapter$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final int action;
    public final LogFileAdapter adapter;
    public final LogFile file;

    public LogFileAdapter$$ExternalSyntheticLambda0(LogFileAdapter adapter, LogFile file, int action) {
        this.action = action;
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Tracker.onClick(view);
                this.adapter.upload.invoke(this.file);
                return;
            // Any action other than 0 lands here, so share is the fallback.
            default:
                Tracker.onClick(view);
                this.adapter.share.invoke(this.file);
                return;
        }
    }
}
