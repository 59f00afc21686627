// Stand-in for Google sign-in behind the Credential Manager: the provider class of
// androidx.credentials:credentials-play-services-auth, which asks Google Play services and Google's
// servers for an account and its ID token; neither exists on this machine. androidx.credentials
// finds this class the way it finds the real one: a service in the manifest (here
// CredentialProviderMetadataHolder) whose meta-data androidx.credentials.CREDENTIAL_PROVIDER_KEY
// names it. On API 34 and up the library asks the system's Credential Manager service first and
// comes here only when the device has none, as this machine has none (under Robolectric:
// ShadowServiceManager.setServiceAvailability("credential", false)).
// For a "Sign in with Google" option it hands back a GoogleIdTokenCredential whose ID token is
// JWT-shaped, with the option's server client id as audience, an unchecked signature and the chosen
// account as subject: the system property standin.google.sub (default 100000000000000000001) and
// e-mail standin.google.email. The stand-in server knows a Google account by that subject, so a new
// subject signs up a new account. An empty standin.google.sub acts as the user closing the account
// picker. Other options find no credential.
package androidx.credentials.playservices;

import android.content.Context;
import android.os.CancellationSignal;
import android.util.Base64;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

public final class CredentialProviderPlayServicesImpl implements CredentialProvider {

    public static final String DEFAULT_SUBJECT = "100000000000000000001";

    public CredentialProviderPlayServicesImpl(Context context) {
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request,
            CancellationSignal cancellationSignal, Executor executor,
            CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        String clientId = null;
        for (CredentialOption option : request.getCredentialOptions()) {
            if (option instanceof GetSignInWithGoogleOption) {
                clientId = ((GetSignInWithGoogleOption) option).getServerClientId();
            } else if (option instanceof GetGoogleIdOption) {
                clientId = ((GetGoogleIdOption) option).getServerClientId();
            }
        }
        String subject = System.getProperty("standin.google.sub", DEFAULT_SUBJECT);
        if (clientId == null) {
            executor.execute(() -> callback.onError(new NoCredentialException("No credential for these options")));
        } else if (subject.isEmpty()) {
            executor.execute(() -> callback.onError(new GetCredentialCancellationException("The account picker was closed")));
        } else {
            String email = System.getProperty("standin.google.email", "user" + subject + "@gmail.example");
            GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                    .setId(email)
                    .setIdToken(idToken(clientId, subject, email))
                    .build();
            executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
        }
    }

    /** A JWT with the claims a Google ID token carries; the signature part is not a real one. */
    private static String idToken(String clientId, String subject, String email) {
        long now = System.currentTimeMillis() / 1000;
        try {
            JSONObject header = new JSONObject().put("alg", "RS256").put("typ", "JWT");
            JSONObject payload = new JSONObject()
                    .put("iss", "https://accounts.google.com")
                    .put("azp", clientId)
                    .put("aud", clientId)
                    .put("sub", subject)
                    .put("email", email)
                    .put("email_verified", true)
                    .put("iat", now)
                    .put("exp", now + 3600);
            return part(header.toString()) + "." + part(payload.toString()) + "." + part("stand-in");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String part(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request,
            CancellationSignal cancellationSignal, Executor executor,
            CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Not offered by the stand-in")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request,
            CancellationSignal cancellationSignal, Executor executor,
            CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }
}
