/*
 * Shows a grid of one-time in-app products and starts a purchase of the selected one when the
 * confirm button is tapped. The fragment shares RechargeCenterViewModel with its host activity.
 * loadData asks it for products, observeLiveData feeds each delivered list into RechargeRVAdapter
 * and enables the button, and the button passes the selected product's id to buyInAppPd. A
 * protocol line turns its terms and privacy phrases into links that open in a browser, and a tip
 * view shows only while the stored user is a visitor.
 */
package com.proxy.valvoria.feature.account.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import coil.util.observerNonSticky
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.bean.OneTimePd
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.expand.setDebounceListener
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.FragmentRechargePurchaseBinding
import com.proxy.valvoria.feature.account.rechargecenter.RechargeCenterViewModel
import com.proxy.valvoria.feature.account.rechargecenter.RechargeRVAdapter
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FragmentRechargePurchase : BaseFragment<FragmentRechargePurchaseBinding>() {
    /**
     * Scoped to the activity, so this instance and its product list are the same ones any other
     * activityViewModels user in that activity sees.
     */
    private val mViewModel: RechargeCenterViewModel by activityViewModels()

    /**
     * Lazy because requireContext only succeeds once the fragment is attached, which is true by
     * the time initViews first touches the adapter.
     */
    private val mAdapter: RechargeRVAdapter by lazy { RechargeRVAdapter(requireContext(), null) }

    override fun getViewModels(): ArrayList<BaseViewModel> {
        return arrayListOf(mViewModel)
    }

    override fun initViews() {
        // Three products per row.
        binding.rvPackage.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvPackage.adapter = mAdapter
        binding.rvPackage.itemAnimator = null

        binding.tvProtocol.apply {
           // The terms and privacy strings must each occur inside this text, since their indexOf
           // offsets become span bounds; a phrase found at offset 10 with length 5 gets spans over
           // [10, 15).
           val text = getString(R.string.recharge_purchase_protocol)
            val terms = getString(R.string.recharge_purchase_protocol_term)
            val privacy = getString(R.string.recharge_purchase_protocol_privacy)
            val ss = SpannableString(text)
            val termsSpan = setSpanClick(1)
            val privacySpan = setSpanClick(2)
            // 在spannable中找到并设置点击事件
            ss.setSpan(
                termsSpan,
                text.indexOf(terms),
                text.indexOf(terms) + terms.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.color_30A6FF)),
                text.indexOf(terms),
                text.indexOf(terms) + terms.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                privacySpan,
                text.indexOf(privacy),
                text.indexOf(privacy) + privacy.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.color_30A6FF)),
                text.indexOf(privacy),
                text.indexOf(privacy) + privacy.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
            setText(ss)
        }
        binding.btnConfirm.setDebounceListener {
            val pd: OneTimePd? =
                if (mAdapter.dataList.size == 0) null else mAdapter.dataList[mAdapter.selPos]
            pd?.let {
                // The purchase runs in the fragment's lifecycleScope, so it is cancelled if the
                // fragment is destroyed; the event below is logged at once, not after the purchase
                // ends.
                lifecycleScope.launch { mViewModel.buyInAppPd(it.product_id, requireActivity()) }
                FLog.event(
                    "data_wallet_page_click",
                    hashMapOf("button" to "buy+${it.consume_product?.name}"),
                )
            }
        }
    }

    override fun loadData() {
        mViewModel.getInAppProduct()
    }

    override fun observeLiveData() {
        super.observeLiveData()
        mViewModel.inAppProductListLiveData.observerNonSticky(this) {
            // Copies the list so the adapter holds its own ArrayList rather than the one LiveData
            // delivered.
            mAdapter.refreshData(ArrayList(it))
            // The confirm button is enabled only after a product list has arrived.
            binding.btnConfirm.isEnabled = true
        }

        // distinctUntilChangedBy with the value itself drops consecutive equal user infos, so
        // visibility is reapplied only when the user info changes.
        PreferenceSettings.userInfoFlow.distinctUntilChangedBy { it }.onEach {
            binding.tvTip.isVisible = it.isVisitor
        }.launchIn(lifecycleScope)
    }

    /**
     * Returns a custom span for the specified position in a spannable text.
     *
     * @param position The position of the custom character, where 1 stands for terms of use and 2 for privacy protocol.
     * @return The custom span for the specified position.
     */
    private fun setSpanClick(position: Int) = object : ClickableSpan() {
        // Position 1 opens the terms URL, 2 the privacy URL, and any other value does nothing;
        // once the fragment is detached, context is null and the tap is ignored.
        override fun onClick(widget: View) {
            when (position) {
                1 -> {
                    context?.let {
                        it.goToBrowser(it.getString(R.string.register_sign_in_terms))
                    }
                }

                2 -> {
                    context?.let {
                        it.goToBrowser(it.getString(R.string.register_sign_in_privacy))
                    }
                }
            }
        }

        // Draws each span underlined in the paint's link color.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = true
        }
    }
}

/**
 * Opens [url] in the browser.
 */
private fun Context.goToBrowser(url: String) {
    // ACTION_VIEW lets the system choose an app that can show the URL.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
