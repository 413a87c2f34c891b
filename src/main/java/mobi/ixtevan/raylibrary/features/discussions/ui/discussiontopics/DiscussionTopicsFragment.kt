/*
 * Shows a pageable, searchable list of discussion topics and reports the one the user picks.
 * Loading, paging, pull-to-refresh and search are all handed to an injected presenter, which then
 * drives the list through getRecycler(). The presenter is injected and attached in onAttach,
 * started in onViewCreated and stopped in onDestroyView, so it is only asked to load while a view
 * exists. A tapped topic goes to the callback stored by newInstance, and then the screen closes.
 */
package mobi.ixtevan.raylibrary.features.discussions.ui.discussiontopics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.customviews.RecyclerWithLoaderView
import mobi.ixtevan.raylibrary.customviews.search.SearchBar
import mobi.ixtevan.raylibrary.databinding.FragmentDiscussionTopicsBinding
import mobi.ixtevan.raylibrary.features.discussions.model.DiscussionTopic
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

class DiscussionTopicsFragment : DiscussionTopicsContract.View(), DiscussionTopicsAdapter.Callback,
        SearchBar.Callback {

    interface Callback {
        fun onTopicSelected(topic: DiscussionTopic)
    }

    companion object {
        /**
         * Held in the companion, so every instance shares it and each newInstance call replaces
         * it. It is cleared in onDestroyView, after which taps reach no one.
         */
        var callback: Callback? = null

        fun newInstance(callback: Callback): DiscussionTopicsFragment {
            DiscussionTopicsFragment.callback = callback
            return DiscussionTopicsFragment()
        }
    }

    @Inject
    lateinit var presenter: DiscussionTopicsContract.Presenter

    private val adapter: DiscussionTopicsAdapter =  DiscussionTopicsAdapter(this)

    private var _binding: FragmentDiscussionTopicsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun getGAName() = "Discussion Topics Screen"

    override fun toolbarConfig() = ToolbarConfig(R.string.select_topic, RayToolbar.Type.MAIN, true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentDiscussionTopicsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.adapter = adapter
        binding.recycler.addItemDecoration()
        binding.recycler.setHasFixedSize(true)

        // The refresh spinner is hidden at once and the list is reloaded by starting the presenter
        // again.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            presenter.onViewStarted()
        }
        toolbar.setupSearchAsPrimaryButton(this)
        presenter.onViewStarted()
    }

    override fun onAttach(context: Context) {
        // Injection must come before presenter.onViewAttached, because the lateinit presenter
        // would throw if read first.
        App.get().getDiscussionsComponent().inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view from being held after onDestroyView.
        _binding = null
        presenter.onViewStopped()
        callback = null
    }

    override fun onTopicClicked(topic: DiscussionTopic) {
        // The selection is sent before the back navigation that closes this screen.
        callback?.onTopicSelected(topic)
        onBackPressed()
    }

    override fun getRecycler(): RecyclerWithLoaderView = binding.recycler

    override fun onScrolledToBottom() = presenter.onScrolledToBottom()

    override fun onSearchForText(searchString: String) = presenter.onSearchForText(searchString)

    override fun onSearchCleared() = presenter.onSearchCleared()
}
