/*
 * Loads the issue list through the activity-scoped FeedBackViewModel and shows exactly one of
 * three views: the list, an empty-data image, or an error panel with a retry button. Tapping an
 * issue stores its id and name in the shared view model, then switches to FeedBackDetailFragment,
 * which reads those values. loadData and the retry button both call getIssueList. The result
 * arrives as a (state, list) pair on issueList.
 */
package com.proxy.valvoria.feature.home.feedback.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import coil.util.observerNonSticky
import com.jalnedor.common.data.bean.Issue
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.expand.setDebounceListener
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.FragmentFeedBackListBinding
import com.proxy.valvoria.feature.home.feedback.FeedBackViewModel

class FeedBackListFragment : BaseFragment<FragmentFeedBackListBinding>() {

    private val mViewModel by activityViewModels<FeedBackViewModel>()

    /**
     * The adapter is created lazily because requireContext() needs the fragment to be attached.
     */
    private val issueAdapter by lazy {
        IssueAdapter(requireContext(), arrayListOf()) {
            // The click payload arrives as Any? and is cast to Issue. The id and name must be
            // stored before switchFragment so the detail screen finds them.
            mViewModel.selIssueId = (it as Issue).problem_id
            mViewModel.selIssueName = it.problem_title
            switchFragment(
                Fragment.instantiate(
                    getSupportContext(),
                    FeedBackDetailFragment::class.java.name,
                    null
                ) as FeedBackDetailFragment, null,
                false
            )
        }
    }

    override fun getViewModels(): ArrayList<BaseViewModel> = arrayListOf(mViewModel)

    override fun loadData() {
        requestIssue()
    }

    private fun requestIssue() {
        mViewModel.getIssueList()
    }

    override fun initViews() = with(binding) {

        setDebounceListener(tvRetry) {
            requestIssue()
        }

        rvIssueList.layoutManager = LinearLayoutManager(getSupportContext())
        // Item change animations are turned off.
        rvIssueList.itemAnimator = null
        rvIssueList.adapter = issueAdapter
        rvIssueList.setHasFixedSize(true)
    }

    override fun observeLiveData() {
        super.observeLiveData()
        mViewModel.issueList.observerNonSticky(this) {
            val state = it.first
            // State 1 is treated as a successful load. Any other state shows the error panel, and
            // tvRetry repeats the request.
            if (state == 1) {
                val res = it.second
                // A successful load with a null or empty list shows the no-data image instead of
                // an empty list.
                if (res.isNullOrEmpty()) {
                    binding.rvIssueList.visibility = View.GONE
                    binding.llError.visibility = View.GONE
                    binding.ivNoData.visibility = View.VISIBLE
                } else {
                    binding.rvIssueList.visibility = View.VISIBLE
                    binding.llError.visibility = View.GONE
                    binding.ivNoData.visibility = View.GONE
                    // Passes a new ArrayList copy of the result to the adapter.
                    issueAdapter.refreshData(ArrayList(res))
                }
            } else {
                binding.rvIssueList.visibility = View.GONE
                binding.llError.visibility = View.VISIBLE
                binding.ivNoData.visibility = View.GONE
            }
        }
    }

    override fun onFragmentBackPressed(): Boolean = pop(false)

    override fun onFragmentVisibilityChanged(visible: Boolean) {
        // Puts the generic feedback title back in place of the detail screen's issue title.
        mViewModel.title.postValue(getString(R.string.feed_back))
    }

}
