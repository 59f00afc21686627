package testsupport

import android.app.ApplicationPackageManager
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager

/**
 * Robolectric's package manager answers the int-flags query of the packages that hold a
 * permission but not the PackageInfoFlags one that Android 13 and later callers use; this answers
 * it the same way.
 */
@Implements(value = ApplicationPackageManager::class, isInAndroidSdk = false)
class PackagesHoldingPermissions : ShadowApplicationPackageManager() {
    @Implementation(minSdk = 33)
    fun getPackagesHoldingPermissions(permissions: Array<String>, flags: PackageManager.PackageInfoFlags): List<PackageInfo> =
        getPackagesHoldingPermissions(permissions, flags.value.toInt())
}
