/*
 * Declares a host activity, a fragment and an adapter that give their base classes only a binding
 * type argument and no inflation code, then checks that the bindings still end up inflated and
 * attached. The remaining tests cover ConfirmDialog's texts and confirm button,
 * BaseBindingRecyclerAdapter's binding and refresh, and HtmlSpanner turning HTML into spanned
 * text. Every screen is created through Robolectric, and fragment transactions are finished by
 * idling the main looper.
 */
package com.jalnedor.common.ui

import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnedor.common.widget.BaseBindingRecyclerAdapter
import com.proxy.valvoria.R
import com.proxy.valvoria.custome.dialog.ConfirmData
import com.proxy.valvoria.custome.dialog.ConfirmDialog
import com.proxy.valvoria.databinding.ActivitySingleFragmentContainerBinding
import com.proxy.valvoria.databinding.FragmentWebviewBinding
import com.proxy.valvoria.databinding.ItemInviteListBinding
import com.valvoria.htmlspan.HtmlSpanner
import org.htmlcleaner.HtmlCleaner
import org.htmlcleaner.conditional.TagNodeNameCondition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Overrides only the container id; the binding comes from the type argument.
 */
class HostActivity : BaseFragmentActivity<ActivitySingleFragmentContainerBinding>() {
    override fun getFragmentContainerId() = R.id.fragment_container
}

/**
 * No body at all: inflating FragmentWebviewBinding is left entirely to BaseFragment.
 */
class PageFragment : BaseFragment<FragmentWebviewBinding>()

/**
 * Passes null as the base adapter's first argument; bindData only puts the row's string into
 * tvEmail.
 */
class EmailAdapter(list: ArrayList<String>) : BaseBindingRecyclerAdapter<String, ItemInviteListBinding>(null, list) {
    override fun bindData(binding: ItemInviteListBinding, data: String, position: Int) {
        binding.tvEmail.text = data
    }
}

/**
 * The base screens inflate the binding their type argument names; dialogs, lists and the HTML
 * spanner that the screens are built from.
 */
@RunWith(RobolectricTestRunner::class)
class UiFoundationTest {

    /**
     * setup() takes the activity through create, start and resume, so its views exist on return.
     */
    private fun host() = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    @Test
    fun activityAndFragmentInflateTheirBindings() {
        val activity = host()
        // The binding's root is the container view itself, found by the id that
        // getFragmentContainerId returns.
        assertSame(activity.binding.root, activity.findViewById<android.view.View>(R.id.fragment_container))

        val fragment = PageFragment()
        activity.switchFragment(fragment, null, false)
        // The fragment transaction completes only once the main looper runs.
        ShadowLooper.idleMainLooper()
        assertTrue(fragment.binding.root.isAttachedToWindow)
        // The binding field and a lookup by id inside the fragment's view must give the same view
        // object.
        assertSame(fragment.binding.flWebViewContainer, fragment.requireView().findViewById(R.id.fl_web_view_container))
    }

    @Test
    fun confirmDialogShowsItsTextsAndConfirmRunsAfterDismiss() {
        var confirmed = false
        // The trailing lambda is empty; the confirm action checked below is set through onConfirm
        // instead.
        val dialog = ConfirmDialog(host(), ConfirmData(R.string.dialog_logout_title, R.string.dialog_logout_subtitle)) {}
        dialog.onConfirm = { confirmed = true }
        dialog.show()
        assertEquals("Log out", dialog.binding.tvTitle.text.toString())
        assertEquals("Do you want to log out of this account?", dialog.binding.tvSubtitle.text.toString())
        assertEquals("Confirm", dialog.binding.btnRight.text.toString())

        // A click on the right button must both run onConfirm and close the dialog.
        dialog.binding.btnRight.performClick()
        assertTrue(confirmed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun adapterBindsRowsAndRefreshReplacesThem() {
        val activity = host()
        // Serves only as the parent for onCreateViewHolder. Holders are created and bound by hand,
        // without a layout pass.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = EmailAdapter(arrayListOf("a@example.com"))
        val holder = adapter.onCreateViewHolder(list, 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("a@example.com", (holder.viewBinding as ItemInviteListBinding).tvEmail.text.toString())

        // refreshData replaces the rows rather than appending: one item becomes two.
        adapter.refreshData(listOf("b@example.com", "c@example.com"))
        assertEquals(listOf("b@example.com", "c@example.com"), adapter.dataList)
        assertEquals(2, adapter.itemCount)
    }

    @Test
    fun htmlBecomesStyledTextWithLinksAndPrunedScripts() {
        val cleaner = HtmlCleaner()
        // Pruning script tags keeps the x() call out of the resulting text.
        cleaner.properties.pruneTagSet.add(TagNodeNameCondition("script"))
        val text = HtmlSpanner(cleaner).fromHtml(
            "<p>Hello <b>you</b> &amp; <a href=\"https://example.com/x\">more</a></p><script>x()</script>"
        )
        // The entity is decoded to "&", and the paragraph adds no leading or trailing line break
        // to the text.
        assertEquals("Hello you & more", text.toString())
        val link = text.getSpans(0, text.length, URLSpan::class.java).single()
        assertEquals("https://example.com/x", link.url)
        assertEquals("more", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
        assertEquals("you", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString())
        // EXCLUSIVE_EXCLUSIVE means text typed at either edge of the link is not pulled into it.
        assertEquals(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, text.getSpanFlags(link))
    }
}
