/*
 * Shows the whole recents list as the view half of MyRecentsContract. The presenter is injected
 * and attached in onAttach, started once the recycler has its adapter, asked to update the last
 * opened recent on each resume and stopped before the binding is released. It answers through
 * setContentLoading, setRecents or setError, and taps on a row go straight to RecentsUtils.
 */
package mobi.ixtevan.raylibrary.features.recents.ui.myrecents

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.databinding.FragmentMyRecentsBinding
import mobi.ixtevan.raylibrary.features.recents.model.Recent
import mobi.ixtevan.raylibrary.features.recents.ui.SortedRecentsAdapter
import mobi.ixtevan.raylibrary.features.recents.utils.RecentsUtils
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

/**
 * "See all" of the recents section: every recent of the user, under month headers.
 */
class MyRecentsFragment : BaseFragment(), MyRecentsContract.View, SortedRecentsAdapter.Callback {

    @Inject
    lateinit var presenter: MyRecentsContract.Presenter

    private val adapter = SortedRecentsAdapter(this)

    private var _binding: FragmentMyRecentsBinding? = null
    private val binding get() = _binding!!

    override fun getGAName() = "My Activity Screen"

    override fun toolbarConfig() = ToolbarConfig(R.string.my_activity, RayToolbar.Type.MAIN, true)

    override fun onAttach(context: Context) {
        // Injection precedes super.onAttach so presenter exists for the onViewAttached call below.
        App.get().recentsComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyRecentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.adapter = adapter
        binding.recycler.setHasFixedSize(true)
        // Started after the adapter is set, so the first result has a list to land in.
        presenter.onViewStarted()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a recent opened out of this list.
        presenter.updateLastOpenedRecent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopped while the binding still exists, before it is cleared.
        presenter.onViewStopped()
        _binding = null
    }

    override fun setContentLoading() = binding.recycler.setContentLoading()

    override fun setRecents(recents: List<Any>) {
        binding.recycler.setLoadingComplete(false)
        // The whole list goes in at once, with no paging flag.
        adapter.setList(recents)
    }

    override fun setError(errorMessage: Int) = binding.recycler.setError(getString(errorMessage))

    /**
     * Opening the recent is handed to RecentsUtils with the hosting activity.
     */
    override fun onRecentClicked(recent: Recent) = RecentsUtils.openRecent(lifecycleActivity, recent)

    // The whole list comes in one page, so there is nothing more to load.
    override fun onScrolledToBottom() = Unit
}
