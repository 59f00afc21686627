// Stand-in for the service of androidx.credentials:credentials-play-services-auth whose manifest
// entry carries the meta-data androidx.credentials.CREDENTIAL_PROVIDER_KEY, naming
// CredentialProviderPlayServicesImpl (see there). Nothing binds to it; it only holds that entry.
package androidx.credentials.playservices;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class CredentialProviderMetadataHolder extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
