/*
 * Marker interface for ForgetPwdActivity; it declares no members of its own.
 */
package com.proxy.valvoria.feature.login.forgetpwd;

public interface ForgetPwdActivity_GeneratedInjector {
}
