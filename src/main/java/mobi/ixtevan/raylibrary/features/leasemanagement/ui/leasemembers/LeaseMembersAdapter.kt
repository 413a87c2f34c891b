/*
 * Binds each row of a PaginationAdapter list of lease members: the full name, the email, an owner
 * or regular label, and a remove button that reports the member to the callback.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.common.pagination.PaginationAdapter
import mobi.ixtevan.raylibrary.databinding.ItemLeaseMemberBinding
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseMember

/**
 * The lease's members, each with a remove button.
 */
class LeaseMembersAdapter(private val callback: Callback) : PaginationAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only this holder type is created, so every bound position gets a member row.
        return MemberViewHolder(ItemLeaseMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Each bound item is cast to LeaseMember, so the data set must hold only members.
        val member = dataSet[position] as LeaseMember
        val binding = (viewHolder as MemberViewHolder).binding
        // First and last name joined by a single space.
        binding.memberName.text = "${member.firstName} ${member.lastName}"
        binding.memberEmail.text = member.email
        binding.memberType.text = App.get().getString(if (member.isOwner) R.string.owner_member else R.string.regular_member)
        // Replaced on each bind, so a recycled row reports the member it shows now.
        binding.btnRemove.setOnClickListener { callback.onRemoveMemberClicked(member) }
    }

    class MemberViewHolder(val binding: ItemLeaseMemberBinding) : RecyclerView.ViewHolder(binding.root)

    interface Callback {
        fun onRemoveMemberClicked(member: LeaseMember)
    }
}
