/*
 * Shows the write-up form for the issue chosen in the activity-scoped FeedBackViewModel and
 * submits the text and log choice through it. The list screen must set selIssueId and selIssueName
 * before this fragment opens, because the draft lookup, the submit check and the title all read
 * them. Drafts live in hisCache, keyed by issue id. Back press writes the current draft there, and
 * initViews reads it back the next time the same issue is opened. Submitting checks the login,
 * then the issue, then the text, and stops at the first check that fails.
 */
package com.proxy.valvoria.feature.home.feedback.fragment

import android.view.MotionEvent
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.expand.getContent
import com.jalnedor.common.utils.expand.setDebounceListener
import com.jalnedor.common.utils.expand.toast
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.FragmentFeedBackDetailBinding
import com.proxy.valvoria.feature.home.feedback.FeedBackViewModel
import com.proxy.valvoria.feature.login.jumpToLogin

class FeedBackDetailFragment : BaseFragment<FragmentFeedBackDetailBinding>() {

    private val viewModel: FeedBackViewModel by activityViewModels()

    /**
     * Character cap for the problem text. It is used for the counter label and for the overflow
     * check.
     */
    private val maxLength = 500

    override fun getViewModels(): ArrayList<BaseViewModel> = arrayListOf(viewModel)

    override fun initViews() {

        with(binding) {

            edProblem.addTextChangedListener {
                val content = it?.toString()
                val length = content?.length ?: 0
                tvProblemTips.text = "${length}/${maxLength}"
                // Text longer than the cap is emptied, not trimmed: pasting 501 characters gives
                // an empty field and "0/500". The setText("") call fires this listener again with
                // length 0, which produces the same label.
                if (length > maxLength) {
                    edProblem.setText("")
                    tvProblemTips.text = "0/${maxLength}"
                }
            }
            edProblem.isVerticalScrollBarEnabled = false
            edProblem.setOnTouchListener { v, event ->
                if (v.id == R.id.ed_problem) {
                    // Stops the scrolling parent from taking the gesture, so dragging inside the
                    // field scrolls its own text.
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    when (event.action.and(MotionEvent.ACTION_MASK)) {
                        MotionEvent.ACTION_SCROLL -> {
                            // For ACTION_SCROLL events, the parent is allowed to intercept again.
                            v.parent.requestDisallowInterceptTouchEvent(false)
                            return@setOnTouchListener false
                        }
                    }
                }
                // Returning false leaves normal EditText touch handling (cursor, selection) in
                // place.
                return@setOnTouchListener false
            }
            switchLog.setCheckedImmediatelyNoEvent(true)
            setDebounceListener(btnConfirm) {
                feedback()
            }
        }

        // selIssueId may be null, and then the lookup uses a null key. With no saved draft, the
        // form resets to empty text with the log switch on.
        viewModel.hisCache[viewModel.selIssueId].let {
            if (it != null) {
                binding.edProblem.setText(it.content)
                binding.switchLog.setCheckedImmediatelyNoEvent(it.log)
            } else {
                binding.edProblem.setText("")
                binding.switchLog.setCheckedImmediatelyNoEvent(true)
            }
        }
    }

    /**
     * Runs the checks in order: a logged-in non-visitor user, then a selected issue, then
     * non-empty text. Each failing check shows a toast and returns before any request is sent.
     */
    private fun feedback() {
        // A visitor counts as not logged in.
        val userId = PreferenceSettings.userInfo?.takeUnless { it.isVisitor }?.user_id
        if (userId == null) {
            toast(R.string.login_in_check_out)
            // Sends the user to login. The draft is not saved on this path.
            activity?.jumpToLogin(false)
            return
        }
        val problem = viewModel.selIssueId
        if (problem == null) {
            toast(R.string.find_problem_hint)
            return
        }
        val content = binding.edProblem.getContent()
        if (content.isNullOrEmpty()) {
            toast(R.string.problem_description_hint)
            return
        }
        // On a true result, the form is cleared and the whole activity closes. On false, the
        // callback does nothing, so the form stays as typed.
        viewModel.feedBack(
            problem = problem,
            content = content,
            log = binding.switchLog.isChecked,
            callback = {
                if (it) {
                    toast(R.string.submit_feed_back_successfully)
                    binding.edProblem.setText("")
                    binding.switchLog.setCheckedImmediatelyNoEvent(true)
                    activity?.finish()
                }
            })
    }

    override fun onFragmentBackPressed(): Boolean {
        // Keep the unsent text and log choice for the selected issue
        viewModel.selIssueId?.let {
            // Content falls back to "" so an empty field is still stored as a draft. This
            // overwrites any earlier draft for the same issue.
            viewModel.hisCache[it] =
                FeedBackViewModel.HisCache(
                    binding.edProblem.getContent() ?: "",
                    binding.switchLog.isChecked
                )
        }
        return pop(false)
    }

    override fun onFragmentVisibilityChanged(visible: Boolean) {
        // Posts the issue name as the shared title on every visibility change, whether the
        // fragment becomes shown or hidden.
        viewModel.title.postValue(viewModel.selIssueName)
    }

}
