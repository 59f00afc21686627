/*
 * View binding for the api_confirm layout, which has a ScrollView root. bind looks up the check
 * box, icon, prompt and warning views and wraps them with the root. The inflate overloads inflate
 * the layout and pass it to bind. bind checks the four IDs in a fixed order and stops at the first
 * one it cannot find, throwing an exception that names that resource.
 */
package de.blinkt.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class ApiConfirmBinding implements ViewBinding {

    @NonNull
    public final CheckBox check;
    @NonNull
    public final ImageView icon;
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final TextView prompt;
    @NonNull
    public final TextView warning;

    private ApiConfirmBinding(@NonNull ScrollView rootView, @NonNull CheckBox check, @NonNull ImageView icon, @NonNull TextView prompt, @NonNull TextView warning) {
        this.rootView = rootView;
        this.check = check;
        this.icon = icon;
        this.prompt = prompt;
        this.warning = warning;
    }

    @NonNull
    public static ApiConfirmBinding bind(@NonNull View rootView) {
        // id always holds the view currently being looked up, so after a failed lookup it is the
        // ID to report; for example, if only prompt is missing, id is R.id.prompt when the
        // exception is built.
        int id = R.id.check;
        CheckBox checkBox = (CheckBox) _Bitmaps.findChildViewById(R.id.check, rootView);
        if (checkBox != null) {
            id = R.id.icon;
            ImageView imageView = (ImageView) _Bitmaps.findChildViewById(R.id.icon, rootView);
            if (imageView != null) {
                id = R.id.prompt;
                TextView textView = (TextView) _Bitmaps.findChildViewById(R.id.prompt, rootView);
                if (textView != null) {
                    id = R.id.warning;
                    TextView textView2 = (TextView) _Bitmaps.findChildViewById(R.id.warning, rootView);
                    if (textView2 != null) {
                        // The cast requires the layout's root to be a ScrollView; any other root
                        // type throws ClassCastException here.
                        return new ApiConfirmBinding((ScrollView) rootView, checkBox, imageView, textView, textView2);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ApiConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ApiConfirmBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, and attachment happens only through addView
        // below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.api_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
