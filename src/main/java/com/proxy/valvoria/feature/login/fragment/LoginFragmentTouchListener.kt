/*
 * Handles touches on the login and register input fields, choosing the behaviour by classId and
 * mostly logging taps.
 */
package com.proxy.valvoria.feature.login.fragment

import android.view.MotionEvent
import android.view.View
import com.jalnedor.common.log.dataevent.FLog

/**
 * Every branch returns false, so the touch is never consumed and the field keeps its own focus and
 * cursor handling. LoginFragment uses ids 0 and 2; ids 3, 4 and any other id log register page
 * boxes.
 */
class LoginFragmentTouchListener constructor(private val classId: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (classId) {
            0 -> {
                // Each tap is logged once, on release.
                if (event.action == MotionEvent.ACTION_UP) {
                    FLog.event("login_page_click", hashMapOf("button" to "email_box"))
                }
                false
            }

            1 -> {
                // Stops the parent from intercepting the rest of this gesture, so a scrolling
                // parent does not take over while the field is being touched.
                v.parent.requestDisallowInterceptTouchEvent(true)
                false
            }

            2 -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    FLog.event("login_page_click", hashMapOf("button" to "password_box"))
                }
                false
            }

            3 -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    FLog.event("register_page_click", hashMapOf("button" to "email_box"))
                }
                false
            }

            4 -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    FLog.event("register_page_click", hashMapOf("button" to "password_box"))
                }
                false
            }

            else -> {
                // Any id outside 0 to 4 lands here and is logged as the password_double_box.
                if (event.action == MotionEvent.ACTION_UP) {
                    FLog.event("register_page_click", hashMapOf("button" to "password_double_box"))
                }
                false
            }
        }
    }

}
