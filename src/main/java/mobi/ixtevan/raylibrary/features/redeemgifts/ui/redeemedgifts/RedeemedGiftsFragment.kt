/*
 * Shows a paged list of redeemed gifts driven by an injected presenter. The fragment is injected
 * and handed to the presenter in onAttach, and loading starts in onViewCreated once the adapter is
 * in place. The presenter is stopped in onDestroyView. The presenter replies through
 * setRedeemedGifts for a full list and through addRedeemedGifts to append. The adapter's
 * scroll-to-bottom callback goes back to the presenter to request more.
 */
package mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemedgifts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.databinding.FragmentRedeemedGiftsBinding
import mobi.ixtevan.raylibrary.features.redeemgifts.ui.RedeemGiftsActivity
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.utils.setGone
import mobi.ixtevan.raylibrary.utils.setVisible
import mobi.ixtevan.raylibrary.view.RayToolbar

class RedeemedGiftsFragment : BaseFragment(), RedeemedGiftsContract.View, RedeemedGiftsAdapter.Callback {

    private var _binding: FragmentRedeemedGiftsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws a
     * NullPointerException.
     */
    private val binding: FragmentRedeemedGiftsBinding
        get() = _binding!!

    @Inject
    lateinit var presenter: RedeemedGiftsContract.Presenter

    /**
     * Created with the fragment rather than the view, so the adapter and its list survive view
     * recreation and are reattached in onViewCreated.
     */
    private val adapter = RedeemedGiftsAdapter(this)

    override fun onAttach(context: Context) {
        (requireActivity() as RedeemGiftsActivity).redeemGiftsComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentRedeemedGiftsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.adapter = adapter
        binding.recycler.setHasFixedSize(true)
        // Called after the adapter is attached so that the first results have a list to fill.
        presenter.onViewStarted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is null from here on, so the presenter must not call view methods after
        // onViewStopped.
        _binding = null
        presenter.onViewStopped()
    }

    override fun setContentLoading() {
        binding.recycler.setContentLoading()
    }

    override fun setError(errorMessage: Int) {
        binding.recycler.setError(getString(errorMessage))
    }

    override fun getGAName(): String {
        return "Redeemed Gifts Screen"
    }

    override fun toolbarConfig(): ToolbarConfig {
        return ToolbarConfig(getString(R.string.redemption_history), RayToolbar.Type.SUB, true)
    }


    //Redeemed gifts
    override fun setRedeemedGifts(redeemedGits: List<Any>, hasMore: Boolean) {
        // An empty list shows the empty state and leaves the adapter's existing content untouched.
        if (redeemedGits.isEmpty())
            setEmptyRedeemedGiftsState()
        else {
            hideEmptyRedeemedGiftsState()
            binding.recycler.setLoadingComplete(false)
            adapter.setList(redeemedGits, hasMore)
        }
    }

    override fun setEmptyRedeemedGiftsState() {
        binding.recycler.setGone()
        binding.emptyRedeemedGiftsState.setVisible()
    }

    override fun hideEmptyRedeemedGiftsState() {
        binding.emptyRedeemedGiftsState.setGone()
        binding.recycler.setVisible()
    }

    override fun addRedeemedGifts(redeemedGits: List<Any>, hasMore: Boolean) {
        // Appends without changing the empty-state visibility.
        adapter.addToList(redeemedGits, hasMore)
    }

    /**
     * Triggered by the adapter when the end of the list is reached.
     */
    override fun onScrolledToBottom() {
        presenter.onScrolledToBottom()
    }
}
