/*
 * Shows log files in a RecyclerView and turns taps on each row into calls to three callbacks that
 * the owner supplies. onCreateViewHolder inflates one row layout per holder. onBindViewHolder
 * fills in the name and size and attaches fresh listeners that carry that row's LogFile. The list
 * starts empty and can be replaced through the public logs field.
 */
package com.proxy.valvoria.log;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.proxy.valvoria.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class LogFileAdapter extends RecyclerView.Adapter {
    public final Function1<LogFile, Unit> delete;
    public final Context context;
    /**
     * Raw list; each element is cast to LogFile when bound, so an element of any other type fails
     * at that point.
     */
    public List logs;
    public final Function1<LogFile, Unit> share;
    public final Function1<LogFile, Unit> upload;

    public LogFileAdapter(Context context, Function1<LogFile, Unit> upload,
            Function1<LogFile, Unit> share, Function1<LogFile, Unit> delete) {
        this.context = context;
        this.upload = upload;
        this.share = share;
        this.delete = delete;
        // Starts empty, so getItemCount returns 0 until a list is assigned.
        this.logs = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return this.logs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LogFileAdapter$Holder holder = (LogFileAdapter$Holder) viewHolder;
        LogFile logFile = (LogFile) this.logs.get(i);
        holder.tvFileName.setText(logFile.fileName);
        // The time view shows the file's size converted to text.
        holder.tvFileTime.setText(String.valueOf(logFile.size));
        // Action 0 uploads the file, action 1 shares it
        holder.tvUpload.setOnClickListener(new LogFileAdapter$$ExternalSyntheticLambda0(this, logFile, 0));
        holder.label.setOnClickListener(new LogFileAdapter$$ExternalSyntheticLambda0(this, logFile, 1));
        // Every bind replaces all three listeners, so a recycled holder always acts on the file it
        // now shows.
        holder.label.setOnLongClickListener(new LogFileAdapter$$ExternalSyntheticLambda1(this, logFile));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. The view type i is
        // ignored, since every row uses one layout.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_log_item, viewGroup, false);
        return new LogFileAdapter$Holder(inflate);
    }
}
