package testsupport

import android.net.VpnService
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Records the apps that the app puts in or keeps out of a tunnel. Under Robolectric the framework
 * builder cannot check a package (it has no package service), so its own calls throw.
 */
@Implements(VpnService.Builder::class)
class RecordingVpnBuilder {
    @RealObject
    private lateinit var builder: VpnService.Builder

    @Implementation
    fun addAllowedApplication(packageName: String): VpnService.Builder {
        allowed += packageName
        return builder
    }

    @Implementation
    fun addDisallowedApplication(packageName: String): VpnService.Builder {
        disallowed += packageName
        return builder
    }

    companion object {
        val allowed = ArrayList<String>()
        val disallowed = ArrayList<String>()

        fun clear() {
            allowed.clear()
            disallowed.clear()
        }
    }
}
