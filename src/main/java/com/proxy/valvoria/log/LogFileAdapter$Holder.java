/*
 * Holds one log row's views: the row root as label, plus three text views looked up once by id.
 */
package com.proxy.valvoria.log;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.proxy.valvoria.R;

public final class LogFileAdapter$Holder extends RecyclerView.ViewHolder {
    public final View label;
    public final TextView tvFileName;
    public final TextView tvFileTime;
    public final TextView tvUpload;

    public LogFileAdapter$Holder(View view) {
        super(view);
        // label is the row root itself, which carries the share click and the delete long press.
        this.label = view;
        this.tvFileName = (TextView) view.findViewById(R.id.tvFileName);
        this.tvFileTime = (TextView) view.findViewById(R.id.tvFileTime);
        this.tvUpload = (TextView) view.findViewById(R.id.tvUpload);
    }
}
