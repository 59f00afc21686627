/*
 * Builds the registration choice screen: a close button, a continue-by-email button that opens
 * RegisterFragment, a Google button that goes through the shared LoginViewModel, a sign-in line
 * and an agreement line. The sign-in line gets a clickable, bold, colored span over the sign-in
 * phrase, which opens LoginFragment and logs an event. The agreement line gets clickable colored
 * spans over its terms and privacy phrases, which open web pages. All wiring happens once, in
 * initViews.
 */
package com.proxy.valvoria.feature.login.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.fragment.app.activityViewModels

import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.expand.languageH5Code
import com.jalnedor.common.utils.expand.setDebounceListener
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.FragmentRegisterByOtherSiteBinding
import com.proxy.valvoria.feature.login.LoginViewModel
import com.proxy.valvoria.feature.router.Launch

class RegisterByOtherSiteFragment :  BaseFragment<FragmentRegisterByOtherSiteBinding>() {
    /**
     * Scoped to the host activity, so the Google login state is shared with sibling login
     * fragments instead of living only in this fragment.
     */
    private val mViewModel: LoginViewModel by activityViewModels()

    override fun onFragmentBackPressed()=pop(false)

    override fun onFragmentVisibilityChanged(visible: Boolean) {

    }

    override fun initViews() {
        binding.ivClose.setDebounceListener {
            activity?.onBackPressed()
        }

        binding.osContinueEmail.setDebounceListener {
            var fragment = instantiate(
                getSupportContext(),
                RegisterFragment::class.java.name,
                null
            ) as RegisterFragment
            showToFragment(fragment, null)
        }

        binding.osContinueGoogle.setDebounceListener {
            mViewModel.googleLogin(requireContext())
        }

        // Assumes tip appears inside str; the sign-in spans are not guarded. For example, str
        // "Have an account? Sign in" and tip "Sign in" give index 17, so the span covers 17 until
        // 24.
        val str = getString(R.string.login_sign_in_tip)
        val tip = getString(R.string.login_sign_in)
        val index = str.indexOf(tip)
        val ss = SpannableString(str)
        // The underline replaces the default link styling, and the color comes from the separate
        // colorSpan. Clicking stacks LoginFragment through showToFragment and then logs the click.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
            override fun onClick(widget: View) {
                var fragment = instantiate(getSupportContext(),LoginFragment::class.java.name,null) as LoginFragment
              showToFragment(fragment,null)
                FLog.event(
                    "register_page_click",
                    hashMapOf("button" to "login")
                )
            }
        }

        val boldStyle = StyleSpan(Typeface.BOLD)

        val colorSpan = ForegroundColorSpan(Color.parseColor("#18DAA3"))
        // INCLUSIVE_EXCLUSIVE means text inserted at the span start joins the span, but text
        // inserted at its end does not. All three spans here cover the same range.
        ss.setSpan(
            clickableSpan,
            index,
            index + (tip.length),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        ss.setSpan(
            boldStyle,
            index,
            index + (tip.length),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        ss.setSpan(
            colorSpan,
            index,
            index + (tip.length),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )


        // Without LinkMovementMethod, the TextView never sends taps to ClickableSpan.onClick.
        binding.tvSignUp.movementMethod = LinkMovementMethod.getInstance()
        binding.tvSignUp.text = ss

        val agreement = getString(R.string.login_agreement_template)
        val terms = getString(R.string.login_agreement_terms_of_use)
        val privacy = getString(R.string.login_agreement_privacy_policy)

        val ag = SpannableString(agreement)
        val termsClick: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                // The current time goes into the query string, so each click requests a distinct
                // URL. languageH5Code picks the language path segment.
                Launch.skipWebViewActivity(
                    getSupportContext(),
                    "https://app-site.example/${languageH5Code}/termsofuse.html?timestamp=${System.currentTimeMillis()}",
                    ""
                )
            }
        }

        val privacyClick: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                Launch.skipWebViewActivity(
                    getSupportContext(),
                    "https://app-site.example/${languageH5Code}/privacy.html?timestamp=${System.currentTimeMillis()}",
                    ""
                )
            }
        }
        // Two separate objects are needed because setSpan on one span instance moves it rather
        // than copying it, so one shared span would color only the later phrase.
        val termsSpan = ForegroundColorSpan(Color.parseColor("#CC499DFF"))
        val privacySpan = ForegroundColorSpan(Color.parseColor("#CC499DFF"))
        // indexOf finds only the first match of each phrase, so a repeated phrase gets a link only
        // at its first occurrence.
        val termsIndex = agreement.indexOf(terms)
        val privacyIndex = agreement.indexOf(privacy)

        // A missing phrase (-1) leaves the text plain.
        if (termsIndex >= 0) {
            ag.setSpan(
                termsClick,
                termsIndex,
                termsIndex + (terms.length),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ag.setSpan(
                termsSpan,
                termsIndex,
                termsIndex + (terms.length),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        if (privacyIndex >= 0) {
            ag.setSpan(
                privacyClick,
                privacyIndex,
                privacyIndex + (privacy.length),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ag.setSpan(
                privacySpan,
                privacyIndex,
                privacyIndex + (privacy.length),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Set for the same reason as on tvSignUp, so the terms and privacy spans react to taps.
        binding.agree.movementMethod = LinkMovementMethod.getInstance()
        binding.agree.text = ag

    }
}
