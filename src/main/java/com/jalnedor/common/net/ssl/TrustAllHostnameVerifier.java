/*
 * Checks each host name by handing it to HttpsURLConnection's default verifier. That verifier is
 * fetched on every call, so the result follows whatever default is installed at that time.
 */
package com.jalnedor.common.net.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
