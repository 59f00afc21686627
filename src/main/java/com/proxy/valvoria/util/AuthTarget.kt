package com.proxy.valvoria.util

/**
 * The page the login screen opens on: its default_page value, 0 login and 1 registration.
 */
enum class AuthTarget(val defaultPage: Int) {
    Login(0),
    Register(1)
}
