/*
 * View binding for the userpass layout, whose root is a LinearLayout holding password and username
 * fields plus save-password and show-password check boxes. bind looks the four views up in order
 * (password, save_password, show_password, username). It returns a binding only when every lookup
 * succeeds. Otherwise it throws NullPointerException with the resource name of the first missing
 * view. The inflate overloads inflate the layout, attach it only on request, and hand it to bind.
 */
package de.blinkt.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import coil.util._Bitmaps;

import com.proxy.valvoria.R;

public final class UserpassBinding implements ViewBinding {

    @NonNull
    public final EditText password;
    @NonNull
    public final CheckBox savePassword;
    @NonNull
    public final CheckBox showPassword;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText username;

    private UserpassBinding(@NonNull LinearLayout rootView, @NonNull EditText password, @NonNull CheckBox savePassword, @NonNull CheckBox showPassword, @NonNull EditText username) {
        this.rootView = rootView;
        this.password = password;
        this.savePassword = savePassword;
        this.showPassword = showPassword;
        this.username = username;
    }

    @NonNull
    public static UserpassBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the failure path below reports the right view; for
        // example, a missing show_password leaves id at R.id.show_password.
        int id = R.id.password;
        EditText editText = (EditText) _Bitmaps.findChildViewById(R.id.password, rootView);
        if (editText != null) {
            id = R.id.save_password;
            CheckBox checkBox = (CheckBox) _Bitmaps.findChildViewById(R.id.save_password, rootView);
            if (checkBox != null) {
                id = R.id.show_password;
                CheckBox checkBox2 = (CheckBox) _Bitmaps.findChildViewById(R.id.show_password, rootView);
                if (checkBox2 != null) {
                    id = R.id.username;
                    EditText editText2 = (EditText) _Bitmaps.findChildViewById(R.id.username, rootView);
                    if (editText2 != null) {
                        // The root is cast to LinearLayout, so a layout with another root type
                        // fails here with ClassCastException.
                        return new UserpassBinding((LinearLayout) rootView, editText, checkBox, checkBox2, editText2);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static UserpassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UserpassBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached; when attachToParent is true, parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.userpass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
