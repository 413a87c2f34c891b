/*
 * Follows the same lifecycle as the members list: injected and attached in onAttach, presenter
 * started after the form is wired, and stopped before the binding is dropped. All input is
 * validated here before the presenter sees it. The presenter only switches the loading state and
 * reports success, after which the fragment shows a toast and closes itself. The owner choice is
 * read from the radio button at submit time.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers.addmembers

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.databinding.FragmentAddLeaseMemberBinding
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

/**
 * Invites a member to a lease: first and last name, email, and whether the member is an owner
 * member or a regular one. Goes back to the members list once the member is added.
 */
class AddLeaseMemberFragment : BaseFragment(), AddLeaseMemberContract.View {

    private var _binding: FragmentAddLeaseMemberBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: AddLeaseMemberContract.Presenter
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private var leaseId: Int = 0

    companion object {
        private const val ARG_LEASE_ID = "ARG_LEASE_ID"

        @JvmStatic
        fun newInstance(leaseId: Int): AddLeaseMemberFragment {
            val fragment = AddLeaseMemberFragment()
            val args = Bundle()
            args.putInt(ARG_LEASE_ID, leaseId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getGAName(): String = "Add Lease Member Screen"

    override fun toolbarConfig(): ToolbarConfig = ToolbarConfig(getString(R.string.add_member), RayToolbar.Type.MAIN, true)

    override fun onAttach(context: Context) {
        // Injection has to come first: presenter is lateinit and would throw if read before it is
        // set.
        App.get().leaseComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        leaseId = arguments?.getInt(ARG_LEASE_ID) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddLeaseMemberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A regular member unless the owner row is chosen.
        binding.radioRegularMember.isChecked = true
        // Tapping anywhere on a row checks that row's radio button.
        binding.ownerContainer.setOnClickListener { binding.radioOwnerMember.isChecked = true }
        binding.regularContainer.setOnClickListener { binding.radioRegularMember.isChecked = true }
        binding.btnAddMember.setOnClickListener { onAddMemberClicked() }
        // The presenter's start calls setContentLoading(false), which shows the form and enables
        // the button, so the binding must already exist.
        presenter.onViewStarted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewStopped()
        _binding = null
    }

    /**
     * Every field is checked, so all mistakes show at once; nothing is sent until all are fixed.
     */
    private fun onAddMemberClicked() {
        // A missing EditText or missing text gives an empty string, which then fails the required
        // check.
        val firstName = binding.firstNameInputLayout.editText?.text?.toString()?.trim().orEmpty()
        val lastName = binding.lastNameInputLayout.editText?.text?.toString()?.trim().orEmpty()
        val email = binding.emailInputLayout.editText?.text?.toString()?.trim().orEmpty()

        binding.firstNameInputLayout.error = if (firstName.isEmpty()) getString(R.string.required_field) else null
        binding.lastNameInputLayout.error = if (lastName.isEmpty()) getString(R.string.required_field) else null
        // An empty email fails the pattern, so it is shown as invalid_email rather than
        // required_field. Surrounding spaces have already been trimmed.
        binding.emailInputLayout.error = if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) null else getString(R.string.invalid_email)

        // Email validity is read back from the error just set, so this check and the error shown
        // cannot disagree.
        if (firstName.isNotEmpty() && lastName.isNotEmpty() && binding.emailInputLayout.error == null) {
            // False unless the owner row was chosen, because the regular row starts checked.
            presenter.addMember(firstName, lastName, email, binding.radioOwnerMember.isChecked)
        }
    }

    override fun getLeaseId(): Int = leaseId

    override fun setContentLoading(isLoading: Boolean) {
        // While loading, the form is hidden and the button disabled, so a second submit cannot
        // start during a request.
        binding.loader.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.content.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.btnAddMember.isEnabled = !isLoading
    }

    override fun onMemberAdded() {
        Toast.makeText(requireContext(), R.string.member_invited, Toast.LENGTH_LONG).show()
        // By now the presenter has already reported the member to the shared view model, so the
        // list behind this screen includes it.
        onBackPressed()
    }
}
