package com.proxy.valvoria.feature.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.proxy.valvoria.R;

/**
 * A page of the first-run guide (item_guide_view): icon, title, subtitle and the button that
 * enters the home screen.
 */
public final class GuideVH extends RecyclerView.ViewHolder {
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvSubTitle;
    public final TextView tvEnterHome;

    public GuideVH(View view) {
        super(view);
        this.ivIcon = view.findViewById(R.id.ivIcon);
        this.tvTitle = view.findViewById(R.id.tvTitle);
        this.tvSubTitle = view.findViewById(R.id.tvSubTitle);
        this.tvEnterHome = view.findViewById(R.id.btEnter);
    }
}
