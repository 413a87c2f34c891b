/*
 * Hosts the notifications list screen. On attach it injects its presenter from a new feature
 * subcomponent and attaches itself as the view. On view creation and on pull-to-refresh it asks
 * the presenter to load, and the presenter answers through the View methods that drive the
 * recycler and adapter. Selecting the screen from the bottom tabs hides the tab dot, marks
 * notifications read and clears system notifications.
 */
package mobi.ixtevan.raylibrary.features.notifications.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.databinding.FragmentNotificationsBinding
import mobi.ixtevan.raylibrary.features.notifications.model.Notification
import mobi.ixtevan.raylibrary.features.notifications.utils.NotificationUtils
import mobi.ixtevan.raylibrary.notifications_management.system_notifications.RayNotificationManager
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

class NotificationsFragment : BaseFragment(), NotificationsContract.View, NotificationsAdapter.Callback {

    @Inject
    lateinit var presenter: NotificationsContract.Presenter

    private val adapter: NotificationsAdapter = NotificationsAdapter(this)

    private var _binding: FragmentNotificationsBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window it throws.
     */
    private val binding
        get() = _binding!!

    override fun toolbarConfig() = ToolbarConfig(R.string.notifications, RayToolbar.Type.MAIN, "notifications")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.setAdapter(adapter)
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The pull spinner is stopped at once; onViewStarted then puts the recycler into its
            // loading state.
            binding.swipeRefreshLayout.isRefreshing = false
            presenter.onViewStarted()
        }
        presenter.onViewStarted()
    }

    override fun onAttach(context: Context) {
        // Injection must come before onViewAttached, as presenter is lateinit; create() builds a
        // new subcomponent on each attach.
        App.getAppComponent().notificationsComponent().create().inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    /**
     * canScrollVertically(-1) is true when the list is scrolled away from the top; in that case
     * back scrolls up and is consumed, otherwise default handling runs.
     */
    override fun consumeBackPress() = if (_binding != null && binding.recycler.canScrollVertically(-1)) {
        onScrollToTop()
        true
    } else {
        false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Clears the presenter's subscriptions so no further results reach the released binding.
        presenter.onViewStopped()
    }

    override fun setContentLoading() {
        binding.recycler.setContentLoading()
    }

    override fun setNotifications(notifications: List<Notification>) {
        // Also reached on a stream error, when the presenter sends an empty list.
        if (notifications.isEmpty()) {
            binding.recycler.setError(getString(R.string.no_notifications_yet))
        } else {
            binding.recycler.setLoadingComplete(false)
            adapter.setNotifications(notifications)
            onScrollToTop()
        }
    }

    override fun onNotificationClicked(notification: Notification) {
        NotificationUtils.openNotification(lifecycleActivity, notification)
    }

    override fun onScreenSelectedFromBottomTabs() {
        super.onScreenSelectedFromBottomTabs()
        NotificationUtils.hideDotForNotificationsTab()
        // A tab selection may arrive before onAttach has injected the presenter; reading the
        // lateinit at that point would throw.
        if(this::presenter.isInitialized) {
            presenter.markNotificationsAsRead()
        }
        RayNotificationManager.getInstance().clearAllNotifications(App.get())
    }

    override fun onScrollToTop() {
        super.onScrollToTop()
        _binding?.let {
            it.recycler?.let {
                it.smoothScrollToPosition(0)
            }
        }
    }

    override fun getGAName() = "Notifications Screen"
}
