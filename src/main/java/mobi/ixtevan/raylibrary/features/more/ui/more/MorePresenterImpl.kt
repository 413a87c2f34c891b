/*
 * Presenter for a "more" screen. It requests the signed-in user's QR data and builds up to three
 * titled sections of icon actions from the active domain's features, then pushes them to the
 * attached view. onViewAttached must run before onViewStarted, because every builder and every
 * click handler reads the lateinit view. Each start rebuilds all sections and sends a new QR
 * request. Each stop clears the shared CompositeDisposable, which cancels a QR request still in
 * flight.
 */
package mobi.ixtevan.raylibrary.features.more.ui.more

import android.content.Intent
import io.reactivex.disposables.CompositeDisposable
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.Domain.DomainManager
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.activity.PolicyActivity
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig
import mobi.ixtevan.raylibrary.base.FragmentContainerActivity
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.ActionWithIconViewContent
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.TitleWithActionsView
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.TitleWithActionsViewContent
import mobi.ixtevan.raylibrary.features.blockedusers.ui.BlockedUsersActivity
import mobi.ixtevan.raylibrary.features.more.model.MoreRepository
import mobi.ixtevan.raylibrary.fragment.PollsSurveysFragment
import mobi.ixtevan.raylibrary.fragment.SuggestionBoxFragment
import mobi.ixtevan.raylibrary.fragment.entity.ui.EntityFragment
import mobi.ixtevan.raylibrary.utils.DialogUtils
import mobi.ixtevan.raylibrary.utils.S
import mobi.ixtevan.raylibrary.utils.features.FeatureActionHelper
import mobi.ixtevan.raylibrary.utils.features.FeaturesHandler
import javax.inject.Inject

class MorePresenterImpl @Inject constructor(
        private val repo: MoreRepository,
        private val disposable: CompositeDisposable) : MoreContract.Presenter {

    /**
     * Click lambdas read this field when they run, not when they are built, so they act on
     * whichever view is attached at click time.
     */
    private lateinit var view: MoreContract.View

    override fun onViewAttached(view: MoreContract.View) {
        this.view = view
    }

    /**
     * Runs on every start, so sections are rebuilt from the current domain state and the QR
     * request is repeated; the previous subscription was already cleared in onViewStopped.
     */
    override fun onViewStarted() {
        getUserQr()
        generateEntityProfiles()
        generateFeedbackSection()
        generateManageAccountSection()
    }

    override fun onViewStopped() {
        // clear() disposes the current subscriptions but leaves the container usable, so the next
        // onViewStarted can add to it again; dispose() would reject later additions.
        disposable.clear()
    }

    override fun getUserQr() {
        // With no stored user id, no request is made and the view receives no QR update.
        val userID = S.prefs.userID ?: return
        // Adding the subscription to the disposable lets onViewStopped cancel it; the observer
        // gets both presenter and view to report the result.
        disposable.add(
                repo.getIDCard(userID)
                        .subscribeWith(UserQrObserver(this, view))
        )
    }

    private fun generateEntityProfiles() {
        val directoryFeatures = DomainManager.getActiveDomain().entityFeatures
        val popularFeatures = DomainManager.getActiveDomain().getFeatureByName("news")
        val eventsFeatures = DomainManager.getActiveDomain().getFeatureByName("events")
        // The section is hidden only when all three sources are absent. For example, with no
        // entity features and only "news" present, the section shows one action.
        if (directoryFeatures.isEmpty() && popularFeatures == null && eventsFeatures == null) {
            view.hideEntitySection()
            return
        }

        val entityProfilesContent = TitleWithActionsViewContent()
                .apply {
                    title = App.get().getString(R.string.application_name)
                    mode = TitleWithActionsView.MODE.ACTIONS_WITH_ICONS
                }
        // Actions appear in a fixed order: news, then events, then each entity feature in list
        // order.
        val actionsWithIcons = mutableListOf<ActionWithIconViewContent>()
        popularFeatures?.let {
            actionsWithIcons.add(ActionWithIconViewContent(
                    FeaturesHandler.getFeatureIcon(it),
                    it.icon,
                    it.displayName,
                    null,
                    action = {
                        FeatureActionHelper.openFeature(view.baseActivity, it)
                    }))
        }
        eventsFeatures?.let {
            actionsWithIcons.add(ActionWithIconViewContent(
                    FeaturesHandler.getFeatureIcon(it),
                    it.icon,
                    it.displayName,
                    null,
                    action = {
                        FeatureActionHelper.openFeature(view.baseActivity, it)
                    }))
        }

        // Unlike news and events, which open through FeatureActionHelper on the base activity,
        // entity features open an EntityFragment inside FragmentContainerActivity.
        for (feature in directoryFeatures) {
            actionsWithIcons.add(ActionWithIconViewContent(
                    FeaturesHandler.getFeatureIcon(feature),
                    feature.icon,
                    feature.displayName,
                    null,
                    action = {
                        FragmentContainerActivity.openFragment(view.context, EntityFragment.newInstance(feature))
                    }))
        }
        entityProfilesContent.actionsWithIcons = actionsWithIcons
        view.setEntitySectionContent(entityProfilesContent)
    }

    private fun generateFeedbackSection() {
        val pollsSurveysFeature = DomainManager.getActiveDomain().getFeatureByName("polls_surveys")
        val feedbackFeature = DomainManager.getActiveDomain().getFeatureByName("feedback")
        // The feedback section is hidden only when both "polls_surveys" and "feedback" are
        // missing; otherwise it shows one or two actions.
        if (pollsSurveysFeature == null && feedbackFeature == null) {
            view.hideFeedbackSection()
            return
        }

        val feedbackContent = TitleWithActionsViewContent()
                .apply {
                    title = App.get().getString(R.string.feedback)
                    mode = TitleWithActionsView.MODE.ACTIONS_WITH_ICONS
                }
        val actionsWithIcons = mutableListOf<ActionWithIconViewContent>()

        pollsSurveysFeature?.let {
            // The icon is looked up by the literal feature name here, while the entity builder
            // passes the feature object itself.
            actionsWithIcons.add(ActionWithIconViewContent(
                    FeaturesHandler.getFeatureIcon("polls_surveys"),
                    it.icon,
                    it.displayName,
                    null,
                    action = {
                        FragmentContainerActivity.openFragment(view.context, PollsSurveysFragment())
                    }))
        }

        feedbackFeature?.let {
            actionsWithIcons.add(ActionWithIconViewContent(
                    FeaturesHandler.getFeatureIcon("feedback"),
                    it.icon,
                    it.displayName,
                    null,
                    action = {
                        FragmentContainerActivity.openFragment(view.context, SuggestionBoxFragment())
                    }))
        }

        feedbackContent.actionsWithIcons = actionsWithIcons
        view.setFeedbackSectionContent(feedbackContent)
    }

    /**
     * This section is never hidden. Terms and logout are always present, and blocked users is
     * added only when the "feed" feature exists, giving two or three actions.
     */
    private fun generateManageAccountSection() {
        val manageAccountContent = TitleWithActionsViewContent()
                .apply {
                    title = App.get().getString(R.string.manage_account)
                    mode = TitleWithActionsView.MODE.ACTIONS_WITH_ICONS
                }
        val actionsWithIcons = mutableListOf<ActionWithIconViewContent>()

        // Opens PolicyActivity with the configured policy URL under the "url" extra, using request
        // code 404 on the base activity.
        actionsWithIcons.add(ActionWithIconViewContent(
                R.drawable.icon_terms_conditions,
                null, R.string.terms_and_conditions, null,
                action = {
                    val intent = Intent(view.context, PolicyActivity::class.java)
                    intent.putExtra("url", AppConfig.policyUrl)
                    view.baseActivity.startActivityForResult(intent, 404)
                }))
        if (DomainManager.hasFeature("feed")){
            actionsWithIcons.add(ActionWithIconViewContent(
                    R.drawable.private_discussion,
                    null, R.string.blocked_users, null,
                    action = { view.baseActivity.startActivity(Intent(view.context, BlockedUsersActivity::class.java)) }))
        }
        // Logout asks for confirmation first. explicitLogout runs only from the confirm button's
        // Runnable, and the cancel button has a null callback, so cancelling just closes the
        // dialog.
        actionsWithIcons.add(ActionWithIconViewContent(
                R.drawable.icon_logout,
                null, R.string.logout, null,
                action = {
                    DialogUtils.showConfirmationWithNeutralBtnDialog(view.context,
                            view.context?.getString(R.string.logout),
                            view.context?.getString(R.string.logout_message),
                            view.context?.getString(R.string.logout),
                            Runnable {
                                view.baseActivity.explicitLogout()
                            },
                            view.context?.getString(R.string.cancel),
                            null)
                }))

        // The list is assigned only after it is complete, so the view always receives the full set
        // of actions.
        manageAccountContent.actionsWithIcons = actionsWithIcons
        view.setManageAccountSectionContent(manageAccountContent)
    }
}
