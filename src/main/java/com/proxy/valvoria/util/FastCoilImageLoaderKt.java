/*
 * Builds one shared Coil image loader and, once at class load, a set of the PNG file names found
 * in the app's assets, then uses both to show a VPN node's country flag in an image view. The
 * asset set decides which of the node's two image sources is requested. If the node's icon name is
 * in the set, its icon URL is loaded; otherwise its national flag URL is loaded with a
 * placeholder. Either request goes through the shared loader and shows the same placeholder
 * drawable on error.
 */
package com.proxy.valvoria.util;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.util._Collections;

import com.jalnedor.common.data.db.VpnNode;
import com.proxy.valvoria.App;
import com.proxy.valvoria.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import kotlin.collections.CollectionsKt;

public abstract class FastCoilImageLoaderKt {
    public static final ImageLoader fastImageLoader;
    /**
     * Null when the asset listing returned null and empty when listing threw IOException;
     * loadCountryFlag treats both cases as having no local flags.
     */
    public static final HashSet<String> assetsPngSet;

    static {
        Context context = App.Companion.getAppContext();
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        // Cache headers are not respected; every other option keeps its default.
        builder.respectCacheHeaders(false);
        // Loaded images fade in over 100 milliseconds.
        builder.crossfade(100);
        fastImageLoader = builder.build();
        HashSet<String> pngSet;
        try {
            String[] assetNames = _Collections.getAppContext().getAssets().list("");
            if (assetNames != null) {
                ArrayList<String> arrayList = new ArrayList<>();
                for (String name : assetNames) {
                    // The suffix test is case-sensitive, so a file named FR.PNG would not be added
                    // to the set.
                    if (name.endsWith(".png")) {
                        arrayList.add(name);
                    }
                }
                // A hash set keeps the per-call lookup in loadCountryFlag constant time.
                pngSet = CollectionsKt.toHashSet(arrayList);
            } else {
                pngSet = null;
            }
        } catch (IOException e) {
            pngSet = new HashSet<>();
        }
        assetsPngSet = pngSet;
    }

    public static final void loadCountryFlag(AppCompatImageView imageView, VpnNode vpn) {
        String countryIconName = vpn.countryIconName();
        // Flags bundled as PNG assets are loaded via the node's icon URL; others fall back to the remote flag.
        boolean hasLocalAsset = assetsPngSet != null && assetsPngSet.contains(countryIconName);
        if (hasLocalAsset) {
            String countryIconUrl = vpn.getCountryIconUrl();
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            builder.data(countryIconUrl);
            ImageRequest.Builder target = builder.target(imageView);
            target.error(R.drawable.country_flag_placeholder);
            fastImageLoader.enqueue(target.build());
        } else {
            String url = vpn.getNational_flag();
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            builder.data(url);
            ImageRequest.Builder target2 = builder.target(imageView);
            // Only this remote branch shows a placeholder while loading.
            target2.placeholder(R.drawable.country_flag_placeholder);
            target2.error(R.drawable.country_flag_placeholder);
            fastImageLoader.enqueue(target2.build());
        }
    }
}
