/*
 * View binding for the import_as_config layout, whose root is a LinearLayout holding a server-name
 * field, a password field, an auto-login check box and a username field. bind finds the four views
 * by ID, one after another, and builds the binding only when all are present. If one is missing,
 * it throws NullPointerException naming the first absent ID. Both inflate overloads inflate the
 * layout detached, optionally add it to the parent, and then call bind.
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

public final class ImportAsConfigBinding implements ViewBinding {

    @NonNull
    public final EditText asServername;
    @NonNull
    public final EditText password;
    @NonNull
    public final CheckBox requestAutologin;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText username;

    private ImportAsConfigBinding(@NonNull LinearLayout rootView, @NonNull EditText asServername, @NonNull EditText password, @NonNull CheckBox requestAutologin, @NonNull EditText username) {
        this.rootView = rootView;
        this.asServername = asServername;
        this.password = password;
        this.requestAutologin = requestAutologin;
        this.username = username;
    }

    @NonNull
    public static ImportAsConfigBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to the ID being looked up, so the error message names the
        // view that failed; if as_servername and username are both missing, only as_servername is
        // reported, because checking stops there.
        int id = R.id.as_servername;
        EditText editText = (EditText) _Bitmaps.findChildViewById(R.id.as_servername, rootView);
        if (editText != null) {
            id = R.id.password;
            EditText editText2 = (EditText) _Bitmaps.findChildViewById(R.id.password, rootView);
            if (editText2 != null) {
                id = R.id.request_autologin;
                CheckBox checkBox = (CheckBox) _Bitmaps.findChildViewById(R.id.request_autologin, rootView);
                if (checkBox != null) {
                    id = R.id.username;
                    EditText editText3 = (EditText) _Bitmaps.findChildViewById(R.id.username, rootView);
                    if (editText3 != null) {
                        // The root is cast to LinearLayout, so bind works only on a view whose
                        // root has that type.
                        return new ImportAsConfigBinding((LinearLayout) rootView, editText, editText2, checkBox, editText3);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ImportAsConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImportAsConfigBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The single-argument inflate passes a null parent and false, so the result stays
        // unattached until the caller adds it.
        View root = inflater.inflate(R.layout.import_as_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
