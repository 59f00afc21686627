// Stand-in for ShimmerRecyclerView's com.cooltechworks.views.shimmer.ShimmerRecyclerView
// (com.github.sharish:ShimmerRecyclerView, not served here). The app uses it only as the type of a
// RecyclerView in a layout (FragmentVpnNodeListBinding) and calls no shimmer member, so it is a
// plain RecyclerView with the layout-inflation constructors.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {
    public ShimmerRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
