/*
 * Shows and edits the user's profile, either as a normal profile edit or as the last step of
 * registration, depending on a boolean argument. newInstance packs the mode, user, referral code,
 * phone number and JSON-encoded field lists into the arguments, and onCreate unpacks them.
 * onAttach injects the presenter and attaches this view to it before onViewCreated calls into it.
 * In registration mode the presenter is handed the static and dynamic field lists that were passed
 * in; otherwise it fetches the dynamic fields itself. The presenter then drives the screen through
 * the ProfileContract.View methods, reading form text through the getters and pushing back errors,
 * loader state and navigation.
 */
package mobi.ixtevan.raylibrary.features.profile.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.activity.ImageZoomInOutActivity
import mobi.ixtevan.raylibrary.activity.RayMediaPickerActivity
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.databinding.FragmentProfileEditViewBinding
import mobi.ixtevan.raylibrary.features.authentication.model.DynamicFieldFromApi
import mobi.ixtevan.raylibrary.features.authentication.model.StaticFieldFromApi
import mobi.ixtevan.raylibrary.features.launcher.LauncherActivity
import mobi.ixtevan.raylibrary.features.profile.di.ProfileComponent
import mobi.ixtevan.raylibrary.`object`.DynamicFields.DynamicField
import mobi.ixtevan.raylibrary.`object`.User
import mobi.ixtevan.raylibrary.utils.S
import mobi.ixtevan.raylibrary.utils.StringUtils
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.utils.media.ImageHandler
import mobi.ixtevan.raylibrary.utils.toEditable
import mobi.ixtevan.raylibrary.view.DynamicFieldView.material.DynamicFieldMaterialViewFactory
import mobi.ixtevan.raylibrary.view.RayToolbar

class ProfileFragment : BaseFragment(), ProfileContract.View {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentProfileEditViewBinding? = null
    /**
     * Reading this outside that window throws a NullPointerException because of the !! operator.
     */
    private val binding get() = _binding!!

    /**
     * Set by profileComponent.inject in onAttach, so it can be used from onAttach onwards.
     */
    @Inject
    lateinit var presenter: ProfileContract.Presenter
    private lateinit var profileComponent: ProfileComponent

    /**
     * Read from the arguments in onCreate. It picks the toolbar title, where the field lists come
     * from, and what Save does.
     */
    private var isCompleteRegistrationMode = false
    /**
     * Server path of an image picked in this session, returned by getUserImage. It is reset to ""
     * when the picker reports a delete.
     */
    private var userUpdatedImageUrl: String = ""
    private var referralCode = ""
    private var phoneNumber = ""
    private var user: User ?= null
    private var dynamicFields : List<DynamicFieldFromApi>? = null
    private var staticFields : List<StaticFieldFromApi>? = null

    override fun getGAName(): String = "Profile Screen"

    /**
     * Until onCreate has read the arguments, the flag is false and the plain profile title is
     * used.
     */
    override fun toolbarConfig(): ToolbarConfig = ToolbarConfig(getString(if (isCompleteRegistrationMode) R.string.profile_registration else R.string.profile), RayToolbar.Type.SUB, true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, every field keeps its default: not registration mode, an empty phone
        // number, no user and null field lists.
        arguments?.let {
            isCompleteRegistrationMode = requireArguments().getBoolean(ProfileFragment.ARG_IS_COMPLETE_REGISTRATION_MODE)
            // A missing argument becomes the four-character text "null", because the string
            // template formats a null String that way. A missing referral code becomes "", which
            // completeRegistration leaves out of the request.
            phoneNumber = "${requireArguments().getString(ProfileFragment.ARG_USER_PHONE_NUMBER)}"
            referralCode = requireArguments().getString(ProfileFragment.ARG_REFERRAL_CODE) ?: ""
            // This null check stops the cast to User from being applied to a null value, which
            // would throw.
            if(requireArguments().getSerializable(ProfileFragment.ARG_USER) != null)
                user = requireArguments().getSerializable(ProfileFragment.ARG_USER) as User
            // The TypeToken keeps the generic list type for Gson. Gson returns null for a null
            // string, so a key that newInstance left out gives a null list.
            dynamicFields = Gson().fromJson(requireArguments().getString(ProfileFragment.ARG_USER_DYNAMIC_FIELDS), object : TypeToken<List<DynamicFieldFromApi>>() {}.type) as List<DynamicFieldFromApi>?
            staticFields = Gson().fromJson( requireArguments().getString(ProfileFragment.ARG_USER_STATIC_FIELDS), object : TypeToken<List<StaticFieldFromApi>>() {}.type) as List<StaticFieldFromApi>?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentProfileEditViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Runs once, after the first layout pass, and then removes itself. It caps the image
        // height at its measured width, so a 720 px wide image is at most 720 px tall.
        binding.profileImage.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                binding.profileImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width: Int =
                    binding.profileImage.getMeasuredWidth()
                binding.profileImage.maxHeight = width
            }
        })
        binding.fabAddImage.setOnClickListener(View.OnClickListener {
            val intent = Intent(
                context,
                RayMediaPickerActivity::class.java
            )
            // The picker receives the dialog item ids from the presenter. Its result comes back
            // under request code 781, which onActivityResult checks for.
            intent.putIntegerArrayListExtra(
                "dialog_items",
                presenter.getDialogItems()
            )
            intent.putExtra("profilePic",true)
            intent.putExtra("is_editable", true)
            startActivityForResult(intent, 781)
        })
        binding.profileImage.setOnClickListener(View.OnClickListener {
            // The zoom screen opens only when the presenter reports a non-empty image URL.
            if(presenter.getUserImage().length > 0) {
                ImageZoomInOutActivity.openImage(context, R.string.profile_photo,
                    presenter.getUserImage())
            }
        })
        // The field lists are handed over before onViewStarted, so the presenter already has them
        // when it starts.
        if(isCompleteRegistrationMode){
            presenter.setStaticFields(staticFields)
            presenter.setDynamicFields(dynamicFields)
        }else {
            presenter.getDynamicFields()
        }
        presenter.onViewStarted()
    }

    override fun onAttach(context: Context) {
        // The component is built and injected before super.onAttach, so the presenter exists by
        // the time it is attached.
        profileComponent = App.getAppComponent().profileComponent().create()
        profileComponent.inject(this)
        super.onAttach(context)
        // Attaching here, before onCreateView, means the presenter holds the view while the
        // binding is still null.
        presenter.onViewAttached(this@ProfileFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Pairs with onViewStarted in onViewCreated and detaches the presenter's work from the
        // destroyed view.
        presenter.onViewStopped()
    }

    private fun setupToolbar() {
        toolbar.setRightText(getString(R.string.save), false) {
            if (presenter.isDataValid) {
                if (isCompleteRegistrationMode) {
                    // Registration sends the phone field's current text, the referral code and the
                    // dynamic field values as JSON. A normal update lets the presenter read the
                    // values through the getters.
                    presenter.completeRegistration(userPhone, referralCode, valuesInDynamicFields)
                } else {
                    presenter.updateProfile()
                }
                S.hideKeyboard(requireActivity())
            } else {
                Toast.makeText(
                    context,
                    R.string.please_fill_all_the_required_fields,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun setUserInfo(user: User?) {
        // A null user or a null profile sets the text to null, which leaves the field empty.
        binding.fname.editText?.text = user?.profile?.fname?.toEditable()
        if (presenter.isRequired("fname")) StringUtils.appendRequiredStar(binding.fname)
        binding.lname.editText?.text = user?.profile?.lname?.toEditable()
        if (presenter.isRequired("lname")) StringUtils.appendRequiredStar(binding.lname)
        binding.about.editText?.text = user?.profile?.about?.toEditable()
        if (presenter.isRequired("about")) StringUtils.appendRequiredStar(binding.about)
        binding.email.editText?.text = user?.email?.toEditable()
        if (presenter.isRequired("email")) StringUtils.appendRequiredStar(binding.email)
        if (AppConfig.isLoginWithPhoneNumberFlow()){
            // the phone number comes from the arguments and cannot be edited
            binding.phone.editText?.setText(phoneNumber)
            binding.phone.editText?.isEnabled = false
        } else{
            // the phone number it was opened with, else the user's (after a WhatsApp registration
            // link no user is saved yet)
            binding.phone.editText?.text = phoneNumber.ifEmpty { user?.profile?.mobileNumber.orEmpty() }.toEditable()
            StringUtils.appendRequiredStar(binding.phone)
            // In this flow the email field is shown but cannot be edited.
            binding.email.editText?.isEnabled = false
        }
    }

    override fun setUserImage(imageUrl: String) {
        if (imageUrl.isEmpty()) {
            binding.profileImage.setImageResource(R.drawable.profile_placeholder_big)
        } else {
            ImageHandler.loadImage(imageUrl, R.drawable.profile_placeholder_big, binding.profileImage)
        }
    }

    /**
     * The string template never yields null. A missing editText gives the text "null", and an
     * empty field gives "".
     */
    override  val userFname: String?
        get() = "${binding.fname.editText?.text}"

    override  fun setUserFnameError(errorMsg: Int) {
        // -1 is the marker for "no error" and clears the message. Any other value is treated as a
        // string resource id.
        if (errorMsg != -1) {
            binding.fname.error = getString(errorMsg)
        } else {
            binding.fname.error = null
        }
    }

    override  val userLname: String?
        get() ="${binding.lname.editText?.text}"

    override  fun setUserLnameError(errorMsg: Int) {
        if (errorMsg != -1) {
            binding.lname.error = getString(errorMsg)
        } else {
            binding.lname.error = null
        }
    }

    override  val userEmail: String
        get() ="${binding.email.editText?.text}"

    override  fun setUserEmailError(errorMsg: Int) {
        if (errorMsg != -1) {
            binding.email.error = getString(errorMsg)
        } else {
            binding.email.error = null
        }
    }

    override  val userPhone: String?
        get() ="${binding.phone.editText?.text}"

    override  fun setUserPhoneError(errorMsg: Int) {
        if (errorMsg != -1) {
            binding.phone.error = getString(errorMsg)
        } else {
            binding.phone.error = null
        }
    }

    override  val userAbout: String
        get() ="${binding.about.editText?.text}"

    override  fun setUserAboutError(errorMsg: Int) {
        if (errorMsg != -1) {
            binding.about.error = getString(errorMsg)
        } else {
            binding.about.error = null
        }
    }

    override  fun getUserImage(): String? {
        // Returns only an image picked in this session, not the saved profile image. The value is
        // "" if nothing was picked or the image was deleted.
        return userUpdatedImageUrl
    }

    override  fun showToast(msg: Int) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    override fun addDynamicFields(dynamicFields: List<DynamicField>) {
        // Views are cleared first, so calling this again replaces the fields instead of adding
        // them a second time.
        binding.dynamicFieldLayout.removeAllViews()
        val dynamicViews = DynamicFieldMaterialViewFactory.getInstance().getDynamicView(context, dynamicFields, true, null)
        binding.dynamicFieldLayout.addDynamicViews(dynamicViews)
    }

    override val valuesInDynamicFields: JsonArray
        get() = binding.dynamicFieldLayout.jsonDynamicFieldValues

    override fun openHomeScreen() {
        val intent = Intent(context,
            LauncherActivity::class.java)
        // With CLEAR_TASK and NEW_TASK together, the launcher becomes the only activity in a new
        // task, and the host activity is finished as well.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        lifecycleActivity?.finish()
    }

    override fun showLoader() {
        // The loader and the form container are never visible at the same time.
        binding.loader.visibility = View.VISIBLE
        binding.container.visibility = View.GONE
    }

    override fun hideLoader() {
        binding.loader.visibility = View.GONE
        binding.container.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 781 && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK from request 781 is assumed to carry an Intent. The two checks are
            // independent: a result with both "delete" and "path_server" first deletes the image,
            // then sets and shows the new one.
            if (data!!.hasExtra("delete")) {
                presenter.deleteProfileImage()
                userUpdatedImageUrl = ""
            }
            if (data.hasExtra("path_server")) {
                // The "path_server" extra is assumed to be a non-null string. Otherwise the !!
                // operator throws.
                userUpdatedImageUrl = data.getStringExtra("path_server")!!
                setUserImage(userUpdatedImageUrl)
            }
        }
    }

    companion object {
        private const val ARG_IS_COMPLETE_REGISTRATION_MODE = "ARG_IS_COMPLETE_REGISTRATION_MODE"
        private const val ARG_USER = "ARG_USER"
        private const val ARG_REFERRAL_CODE = "ARG_REFERRAL_CODE"
        private const val ARG_USER_PHONE_NUMBER = "ARG_USER_PHONE_NUMBER"
        private const val ARG_USER_DYNAMIC_FIELDS = "ARG_USER_DYNAMIC_FIELDS"
        private const val ARG_USER_STATIC_FIELDS = "ARG_USER_STATIC_FIELDS"

        /**
         * Null field lists are left out of the bundle, so onCreate parses them back as null. A
         * null referral code is stored as null and becomes "" in onCreate.
         */
        fun newInstance(isCompleteRegistrationMode: Boolean,
                        userProfile: User?,
                        referralCode: String?,
                        staticFields: List<StaticFieldFromApi>?,
                        dynamicFields: List<DynamicFieldFromApi>?,
                        phoneNumber: String): ProfileFragment {
            val fragment = ProfileFragment()
            val bundle = Bundle()
            bundle.putString(ARG_USER_PHONE_NUMBER, phoneNumber)
            bundle.putBoolean(ARG_IS_COMPLETE_REGISTRATION_MODE, isCompleteRegistrationMode)
            bundle.putSerializable(ARG_USER, userProfile)
            bundle.putString(ARG_REFERRAL_CODE, referralCode)
            if (staticFields != null) {
                bundle.putString(ARG_USER_STATIC_FIELDS, Gson().toJson(staticFields))
            }
            if (dynamicFields != null) {
                bundle.putString(ARG_USER_DYNAMIC_FIELDS, Gson().toJson(dynamicFields))
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
