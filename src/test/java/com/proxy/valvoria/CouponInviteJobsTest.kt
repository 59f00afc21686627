/*
 * Drives the asset centre's coupon list and the invite screens through Robolectric against a
 * StubServer. The testsupport helpers choose the user (signIn or guest), open screens (start),
 * click (tap) and run the app until a condition holds (pumpUntil). Results are checked both on
 * screen and in the server's log, which is sliced from logStart so that lines from earlier tests
 * do not count. setUp resets the coupon flow's replay cache, and tearDown closes every screen;
 * some tests switch users midway and call the API directly to set up what a screen then shows.
 */
package com.proxy.valvoria

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.bean.VerifyCodeReq
import com.jalnedor.common.dialog.LoadingDialog
import com.jalnedor.common.net.ApiManager
import com.jalnedor.common.widget.VHBinding
import com.proxy.valvoria.custome.dialog.InviteGiftDialog
import com.proxy.valvoria.databinding.ItemAssertCouponBinding
import com.proxy.valvoria.feature.account.assertcenter.AssetCenterActivity
import com.proxy.valvoria.feature.account.assertcenter.CouponManager
import com.proxy.valvoria.feature.home.invite.InviteFriendsActivity
import com.proxy.valvoria.feature.home.invite.InviteListActivity
import com.proxy.valvoria.feature.home.invite.fragment.InvitationFragment
import com.proxy.valvoria.feature.home.invite.fragment.VerificationFragment
import com.proxy.valvoria.feature.login.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import testsupport.AccountScreens.closeAll
import testsupport.AccountScreens.start
import testsupport.Shop.guest
import testsupport.Shop.pumpUntil
import testsupport.Shop.signIn
import testsupport.Shop.tap
import testsupport.TestServer

/**
 * Coupons in the asset centre, and inviting friends: the code, a friend's code, the list and the
 * rules.
 */
@RunWith(RobolectricTestRunner::class)
class CouponInviteJobsTest {

    /**
     * Reassigned in every setUp; its log and clock are read by the tests.
     */
    private lateinit var server: StubServer
    /**
     * A getter, so each use fetches the current shared service again.
     */
    private val api get() = ApiManager.getInstance.singleApiService

    /**
     * Index in the server's log where this test's lines begin.
     */
    private var logStart = 0

    /** The server's log lines of this test. */
    private fun log() = server.log().drop(logStart)

    @Before
    fun setUp() {
        server = TestServer.fresh()
        // Taken right after the new server is obtained, so log() leaves out every line written
        // before this test.
        logStart = server.log().size
        // The app's coupons are kept for the process; each test is a new start.
        CouponManager.appCouponFlow.resetReplayCache()
    }

    /** Screens left open would go on hearing the app's shared flows in the next test. */
    @After
    fun tearDown() = closeAll()

    /**
     * Opens the asset centre and waits until the list is visible and row 0 has a bound holder, so
     * callers can index row 0 at once.
     */
    private fun openAssetCenter(): AssetCenterActivity {
        val activity = start(AssetCenterActivity::class.java)
        pumpUntil("the coupons") { activity.binding.rvCoupon.isVisible && row(activity, 0) != null }
        return activity
    }

    /**
     * Gives null while no holder exists at that position, for example before the first layout,
     * which is why the waits below can poll it.
     */
    private fun row(activity: AssetCenterActivity, position: Int) =
        (activity.binding.rvCoupon.findViewHolderForAdapterPosition(position) as VHBinding?)
            ?.viewBinding as ItemAssertCouponBinding?

    @Test
    fun assetCenterListsTheServersCouponsAndUsingOneMakesTheUserVip() {
        signIn()
        val activity = openAssetCenter()
        // acvCoupon is a custom view whose mBinding holds the coupon's texts and buttons.
        val coupon = row(activity, 0)!!.acvCoupon.mBinding
        // The signed-in user is expected to own exactly one coupon.
        assertEquals(1, activity.mAdapter.itemCount)
        assertEquals("VIP 1 day", coupon.tvTitle.text.toString())
        assertEquals(activity.getString(R.string.assert_coupon_use), coupon.tvUse.text.toString())

        tap(coupon.tvUse)
        // tvInUse replaces tvUse only after the server has answered the activation.
        pumpUntil("the coupon in use") { coupon.tvInUse.isVisible }
        assertFalse(coupon.tvUse.isVisible)
        // The server logs the endpoint with HTTP status 200 and code 10000 for a successful
        // activation.
        assertTrue(log().any { it.contains("coupon/activate -> 200 10000") })
        // The user info is refreshed asynchronously after activation, so the test waits for it
        // before checking vip_status 2.
        pumpUntil("the VIP user") { PreferenceSettings.userInfo!!.isVip }
        assertEquals(2, PreferenceSettings.userInfo!!.vip_status)
    }

    @Test
    fun couponThatExpiredWhileListedIsShownExpiredWhenUsed() {
        signIn()
        val activity = openAssetCenter()
        // Moves the server clock 8 days (8 × 86,400 = 691,200 s) after the list has loaded. The
        // screen still offers Use, but the test expects the server to find the coupon expired.
        server.advanceTime(8 * 86_400L)
        val coupon = row(activity, 0)!!.acvCoupon.mBinding
        tap(coupon.tvUse)
        val expired = activity.getString(R.string.assert_coupon_expired)
        // Row 0 is looked up again on every poll, so the check follows whatever holder shows
        // position 0 after the update.
        pumpUntil("the expired coupon") { row(activity, 0)!!.acvCoupon.mBinding.tvUse.text.toString() == expired }
        // The adapter's data row is also marked expired, and the user does not become VIP.
        assertEquals("expired", activity.mAdapter.dataList[0].coupon_status)
        assertFalse(PreferenceSettings.userInfo!!.isVip)
    }

    @Test
    fun visitorIsAskedToLogInToUseTheGuestCoupon() {
        // A guest account; its coupon asks for a login instead of activating.
        guest()
        val activity = openAssetCenter()
        // A coupon request of the previous user may still answer first; the guest's own list follows.
        val title = activity.getString(R.string.assert_coupon_guest_coupon_title)
        pumpUntil("the guest coupon") { row(activity, 0)?.acvCoupon?.mBinding?.tvTitle?.text?.toString() == title }
        val coupon = row(activity, 0)!!.acvCoupon.mBinding
        tap(coupon.tvUse)
        // Use opens a dialog, and its right button leads to the login screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight))
        // Robolectric records the started intent instead of launching it, so its target and extras
        // can be read.
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The login screen opens on page 1 and is told the request came from the coupon.
        assertEquals(1, login.getIntExtra("default_page", 0))
        assertEquals("from_coupon", login.getStringExtra("from"))
        // The guest's tap must not reach the activation endpoint at all.
        assertFalse(log().any { it.contains("coupon/activate") })
    }

    /**
     * reified lets `it is F` be checked at run time. The wait ends once an F is resumed, and
     * single() fails if there is more than one.
     */
    private inline fun <reified F : Fragment> FragmentActivity.page(): F {
        pumpUntil("the page") { supportFragmentManager.fragments.any { it is F && it.isResumed } }
        return supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /**
     * Signs in as the given sub and reads its invite code straight from the API; that user stays
     * signed in afterwards.
     */
    private fun inviteCodeOf(sub: String): String {
        signIn(sub)
        return runBlocking { api.getInvitationCode() }.data!!.invite_code!!
    }

    @Test
    fun inviteCodeShowsAndIsCopiedAndShared() {
        // A new sub on each run makes the inviter a new user.
        val code = inviteCodeOf("inviter-${System.nanoTime()}")
        val activity = start(InviteFriendsActivity::class.java)
        val invite = activity.page<InvitationFragment>()
        pumpUntil("the code") { invite.binding.tvCode.text.toString() == code }
        // Waits until no LoadingDialog is showing before the taps below.
        pumpUntil("the loading dialog to go") { ShadowDialog.getShownDialogs().none { it is LoadingDialog && it.isShowing } }

        tap(invite.binding.ivCopyCode)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copying puts the code as the clipboard's first item.
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Confirm on the invitation page shares: a chooser wrapping an ACTION_SEND intent whose
        // text contains the code.
        tap(invite.binding.btnConfirm)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated on newer Android versions, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }

    @Test
    fun friendsCodeIsVerifiedAndTheGiftDialogShowsTheCoupons() {
        val code = inviteCodeOf("inviter-${System.nanoTime()}")
        // Switches to another new user, who redeems the inviter's code.
        signIn()
        val activity = start(InviteFriendsActivity::class.java)
        // Tab 1 holds the verification page.
        tap(activity.binding.tabGroup.getTabAt(1)!!.view)
        val verify = activity.page<VerificationFragment>()
        // Confirm stays disabled until a code is typed into the OTP field.
        assertFalse(verify.binding.btnConfirm.isEnabled)
        verify.binding.otpCode.otpChildEditText!!.setText(code)
        assertTrue(verify.binding.btnConfirm.isEnabled)

        tap(verify.binding.btnConfirm)
        pumpUntil("the gift dialog") { ShadowDialog.getLatestDialog() is InviteGiftDialog }
        val gift = ShadowDialog.getLatestDialog() as InviteGiftDialog
        // Compares (type, English title) pairs in order. The list's elements are nullable, hence
        // the !!.
        assertEquals(listOf("traffic" to "+2 GB", "vip" to "VIP 3 days"), gift.data.giftCoupons!!.map { it!!.type to it.title_en })
        tap(gift.binding.ivClose)
        assertFalse(gift.isShowing)
        val finished = activity.getString(R.string.invite_verify_finished)
        // After the dialog closes, the button reads the finished text and the OTP field is hidden.
        pumpUntil("the finished state") { verify.binding.btnConfirm.text.toString() == finished }
        assertFalse(verify.binding.otpCode.isVisible)
        // 200 and 10000 in the log line mark a successful invite activation.
        assertTrue(log().any { it.contains("invite/active -> 200 10000") })
    }

    @Test
    fun inviteListShowsItsEmptyStateThenTheInvitedFriend() {
        val inviter = "inviter-${System.nanoTime()}"
        // The inviter is still signed in, so the first list is theirs, and they have invited
        // nobody yet.
        val code = inviteCodeOf(inviter)
        val empty = start(InviteListActivity::class.java)
        pumpUntil("the empty state") { empty.binding.llEmpty.isVisible }
        assertFalse(empty.binding.rvInviteList.isVisible)

        // signIn returns the new user, whose user_id later appears in the inviter's list.
        val friend = signIn()
        // The friend redeems the code through the API rather than the screen.
        assertTrue(runBlocking { api.verifyInvitationCode(VerifyCodeReq(code)) }.isSuccess)
        // Switches back to the inviter so the list shows the friend.
        signIn(inviter)
        val list = start(InviteListActivity::class.java)
        // Captures the adapter's list once; the wait below re-reads this same object, so it only
        // ends if the rows are filled into this list in place.
        val rows = (list.binding.rvInviteList.adapter as com.proxy.valvoria.feature.home.invite.InviteListAdapter).dataList
        pumpUntil("the list") { rows.isNotEmpty() }
        assertTrue(list.binding.rvInviteList.isVisible)
        assertFalse(list.binding.llEmpty.isVisible)
        // Each row shows "user" followed by the invited user's id.
        assertEquals(listOf("user ${friend.user_id}"), rows)
    }

    @Test
    fun rulesDialogOpensFromTheQuestionMark() {
        guest()
        val activity = start(InviteFriendsActivity::class.java)
        // The question mark opens an AlertDialog whose message is the invite_rules string.
        tap(activity.binding.ivQa)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invite_rules),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }
}
