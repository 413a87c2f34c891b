/*
 * Shows the account screen: the profile header, QR identity card, followership counts, posts,
 * referrals and sections filled by the presenter, each opening another screen on tap. Dagger
 * injects the presenter in onAttach, and the presenter then receives this view. onViewCreated
 * wires the click listeners and calls presenter.onViewStarted, and onDestroyView calls
 * onViewStopped and drops the binding. The presenter drives the QR card and the entity, feedback
 * and manage-account sections through the View methods. onResume rereads the stored user profile,
 * so the name, image and counts are fresh each time the screen returns.
 */
package mobi.ixtevan.raylibrary.features.more.ui.more

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.activity.EditProfileActivity
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.base.FragmentContainerActivity
import mobi.ixtevan.raylibrary.base.RayBaseActivity
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.ActionWithIconViewContent
import mobi.ixtevan.raylibrary.customviews.titlewithactionsview.TitleWithActionsViewContent
import mobi.ixtevan.raylibrary.databinding.FragmentMoreScreenBinding
import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity
import mobi.ixtevan.raylibrary.features.followership.ui.FollowershipFragment
import mobi.ixtevan.raylibrary.features.idCard.model.Card
import mobi.ixtevan.raylibrary.features.idCard.ui.IDCardFragment
import mobi.ixtevan.raylibrary.features.recents.ui.recents.RecentsFragment
import mobi.ixtevan.raylibrary.features.redeemgifts.ui.RedeemGiftsActivity
import mobi.ixtevan.raylibrary.utils.S
import mobi.ixtevan.raylibrary.utils.SharedPreferencesHelper
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.utils.media.ImageHandler
import mobi.ixtevan.raylibrary.utils.setGone
import mobi.ixtevan.raylibrary.utils.setVisible
import mobi.ixtevan.raylibrary.view.RayToolbar

class MoreFragment : BaseFragment(), MoreContract.View {

    /**
     * Non-null only between onCreateView and onDestroyView, because the binding getter's !! throws
     * a NullPointerException outside that window, so view callbacks must arrive while the view
     * exists.
     */
    private var _binding : FragmentMoreScreenBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: MoreContract.Presenter

    override fun toolbarConfig() =
        ToolbarConfig(R.string.more, RayToolbar.Type.MAIN, "more")

    override fun getBaseActivity(): RayBaseActivity {
        // Assumes the host is a RayBaseActivity, and any other host makes this cast throw a
        // ClassCastException.
        return lifecycleActivity as RayBaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMoreScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.profileContainer.setOnClickListener {
            // Incomplete registration sends the user into the completion flow with the stored
            // registration response and phone number, passing an empty string as the last
            // argument, instead of opening the normal profile editor.
            if (AuthenticationActivity.isUserRegistrationIncomplete()) {
                EditProfileActivity.openCompleteRegistrationFlow(requireContext(),
                    SharedPreferencesHelper.getString("KEY_USER_REGISTRATION_RESPONSE_STRING"),
                    SharedPreferencesHelper.getString("KEY_USER_REGISTRATION_PHONE_NUMBER"), "")
            } else {
                startActivity(Intent(context, EditProfileActivity::class.java).apply {
                    putExtra("is_required", true)
                    putExtra("is_editable", true)
                })
            }
        }

        binding.myPosts.setContent(ActionWithIconViewContent(
            R.drawable.icon_feed, null,
            R.string.my_posts, null, null
        ))
        binding.myPosts.setOnClickListener {
            FragmentContainerActivity.openFragment(context, RecentsFragment.openMyPostsMode())
        }

        binding.logoText.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/")))
        }

        binding.followersLayout.setOnClickListener {
            FragmentContainerActivity.openFragment(context, FollowershipFragment())
        }

        binding.followeesLayout.setOnClickListener {
            FragmentContainerActivity.openFragment(context, FollowershipFragment.openFolloweeMode())
        }

        S.prefs.setBuildVersionName(context, binding.versionTextView)

        // Referral visibility comes from AppConfig alone, not from the presenter.
        setupReferralsSection()
        // Runs after every listener is wired, so content the presenter pushes lands on a ready
        // binding.
        presenter.onViewStarted()
    }

    override fun onAttach(context: Context) {
        // Injection must come before presenter.onViewAttached, because presenter is lateinit and
        // reading it earlier throws. A new MoreComponent is built on each attach, so FeatureScope
        // objects such as MoreService last for one attachment.
        App.getAppComponent().moreComponent().create().inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onResume() {
        super.onResume()

        // Read on every resume rather than once, so changes made in EditProfileActivity show when
        // the user comes back.
        val userProfile = S.prefs.getUserProfile()
        if (AuthenticationActivity.isUserRegistrationIncomplete()) {
            setUserName(getString(R.string.registration_incomplete))
            binding.editViewProfile.setText(getString(R.string.complete_profile))
        } else {
            setUserName(userProfile.profile.fullname)
            binding.editViewProfile.setText(getString(R.string.view_and_edit_info))
        }

        // Showing Followership counts.
        if (userProfile.followersCount == 0 && userProfile.followeesCount == 0) {
            binding.followershipLayout.setGone()
        } else {
            binding.followershipLayout.setVisible()
            binding.followersText.text = userProfile.followersCount.toString()
            binding.followingText.text = userProfile.followeesCount.toString()
        }

        setUserImage(userProfile.profile.image)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter before the binding is cleared, since any view call arriving after
        // the clear would hit the null binding.
        presenter.onViewStopped()
        _binding = null
    }

    override fun setUserName(userName: String) {
        binding.userName.text = userName
    }

    override fun setUserImage(userImageUrl: String) {
        ImageHandler.loadImage(
            userImageUrl,
            R.drawable.small_profile_placeholder,
            binding.userImage
        )
    }

    /**
     * The click opens the ID card screen with the same card and bitmap, so the full card shows
     * this QR image without rebuilding it.
     */
    override fun setUserQrCard(userQrImage: Bitmap, card: Card) {
        binding.userProfileQr.visibility = View.VISIBLE
        binding.userProfileQr.setImageBitmap(userQrImage)
        binding.userProfileQr.setOnClickListener {
            FragmentContainerActivity.openFragment(context, IDCardFragment.newInstance(card, userQrImage))
        }
    }

    /**
     * Shows a placeholder rather than hiding the view, so the QR slot stays visible when loading
     * fails.
     */
    override fun setUserQrError(onErrorPlaceholder: Int) {
        binding.userProfileQr.setImageResource(onErrorPlaceholder)
        binding.userProfileQr.visibility = View.VISIBLE
    }

    private fun setupReferralsSection() {
        if (AppConfig.hasReferrals) {
            binding.referrals.setVisible()
            binding.referrals.setContent(ActionWithIconViewContent(
                R.drawable.icon_refer, null,
                R.string.referral, null, null
            ))
            binding.referrals.setOnClickListener {
                startActivity(Intent(context, RedeemGiftsActivity::class.java))
            }
        } else binding.referrals.setGone()
    }

    override fun hideEntitySection() {
        binding.entitySection.setGone()
    }

    override fun setEntitySectionContent(content: TitleWithActionsViewContent) {
        binding.entitySection.setVisible()
        binding.entitySection.setContent(content)
    }

    override fun hideFeedbackSection() {
        binding.feedbackSection.setGone()
    }

    override fun setFeedbackSectionContent(content: TitleWithActionsViewContent) {
        binding.feedbackSection.setVisible()
        binding.feedbackSection.setContent(content)
    }

    /**
     * Unlike the entity and feedback setters, this one leaves visibility as the layout sets it.
     */
    override fun setManageAccountSectionContent(content: TitleWithActionsViewContent) {
        binding.manageAccountSection.setContent(content)
    }

    override fun onScrollToTop() {
        super.onScrollToTop()
        // Goes through _binding with ?. so a scroll request while the view is destroyed does
        // nothing instead of throwing.
        _binding?.scrollview?.smoothScrollTo(0, 0)
    }

    override fun getGAName() = "More Screen"
}
