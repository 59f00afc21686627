// Stand-in for androidx.viewbinding.ViewBinding (Android Gradle Plugin's view-binding runtime,
// not served by any registry here): the one interface every generated *Binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The root view of the bound layout. */
    @NonNull
    View getRoot();
}
