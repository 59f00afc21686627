/*
 * Value-style logout event carrying one flag; two events with the same flag are equal and hash
 * alike.
 */
package com.jalnedor.common.livedata;

public final class LogoutEvent {
    public final boolean isSkipLogin;

    public LogoutEvent(boolean isSkipLogin) {
        this.isSkipLogin = isSkipLogin;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogoutEvent)) {
            return false;
        }
        return this.isSkipLogin == ((LogoutEvent) obj).isSkipLogin;
    }

    public final int hashCode() {
        // These are the same values Boolean.hashCode uses: 1231 for true and 1237 for false, which
        // keeps hashCode consistent with equals.
        return this.isSkipLogin ? 1231 : 1237;
    }

    public final String toString() {
        return "LogoutEvent(isSkipLogin=" + this.isSkipLogin + ")";
    }
}
