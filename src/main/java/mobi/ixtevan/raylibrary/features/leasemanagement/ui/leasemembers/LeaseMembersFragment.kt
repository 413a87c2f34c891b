/*
 * Injects and attaches the presenter in onAttach, starts it once the view is wired, and stops it
 * before the binding is dropped. The fragment keeps its own members list. Presenter results
 * replace that list, add to it or remove from it, and every change ends in showMembers, which
 * shows either the rows or an empty message in the recycler. Row taps come back through the
 * adapter callback and reach the presenter only after the user confirms a dialog.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.databinding.FragmentLeaseMembersBinding
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Lease
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseMember
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers.addmembers.AddLeaseMemberFragment
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

/**
 * The members of a lease: the list, removing a member (after a confirmation) and opening the
 * add-member screen. Members added there show up here without reloading.
 */
class LeaseMembersFragment : BaseFragment(), LeaseMembersContract.View, LeaseMembersAdapter.Callback {

    private var _binding: FragmentLeaseMembersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: LeaseMembersContract.Presenter
    private val adapter = LeaseMembersAdapter(this)
    /**
     * The rows currently shown; kept here so that adding and removing work on them without a
     * reload.
     */
    private val members = ArrayList<LeaseMember>()
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private var leaseId: Int = 0

    companion object {
        private const val ARG_LEASE_ID = "ARG_LEASE_ID"

        @JvmStatic
        fun newInstance(lease: Lease): LeaseMembersFragment {
            val fragment = LeaseMembersFragment()
            val args = Bundle()
            args.putInt(ARG_LEASE_ID, lease.id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getGAName(): String = "Lease Members Screen"

    override fun toolbarConfig(): ToolbarConfig = ToolbarConfig(getString(R.string.lease_members), RayToolbar.Type.MAIN, true)

    override fun onAttach(context: Context) {
        // Injection has to come first: presenter is lateinit and would throw if read before it is
        // set.
        App.get().leaseComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or a missing key both give 0.
        leaseId = arguments?.getInt(ARG_LEASE_ID) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLeaseMembersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.setAdapter(adapter)
        binding.recycler.addItemDecoration()
        binding.btnAddMember.setOnClickListener { addFragment(AddLeaseMemberFragment.newInstance(leaseId)) }
        // Started only after the recycler has its adapter, because the presenter calls
        // setContentLoading on the binding straight away.
        presenter.onViewStarted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter clears its subscriptions before the binding is nulled, so late results do
        // not reach a destroyed view.
        presenter.onViewStopped()
        _binding = null
    }

    override fun getLeaseId(): Int = leaseId

    override fun setContentLoading() = binding.recycler.setContentLoading()

    /**
     * Only re-shows the current list; on a successful load the presenter calls setMembers right
     * after, which shows the list again.
     */
    override fun setLoadingComplete() = showMembers()

    override fun setError(errorMessage: Int) = binding.recycler.setError(getString(errorMessage))

    override fun setMembers(members: List<LeaseMember>) {
        this.members.clear()
        this.members.addAll(members)
        showMembers()
    }

    override fun addMember(member: LeaseMember) {
        members.add(member)
        showMembers()
    }

    override fun removeMember(member: LeaseMember) {
        // Every entry with that id is dropped, even when it is a different object from the one
        // passed in.
        members.removeAll { it.id == member.id }
        showMembers()
    }

    private fun showMembers() {
        // An empty list is shown as an error text rather than an empty recycler, for example after
        // the last member is removed.
        if (members.isEmpty()) {
            binding.recycler.setError(getString(R.string.no_members))
        } else {
            binding.recycler.setLoadingComplete(false)
            adapter.setList(members)
        }
    }

    override fun onRemoveMemberClicked(member: LeaseMember) {
        // The message names the member as first and last name joined by a space. Only the positive
        // button calls the presenter; cancel just closes the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.remove_v1_from_the_lease, "${member.firstName} ${member.lastName}"))
            .setPositiveButton(R.string.remove) { _, _ -> presenter.removeMember(member) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
