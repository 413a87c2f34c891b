/*
 * Shows a paginated list of lease payments: each LeasePayment in dataSet becomes a payment row,
 * and any other item becomes a loader row. Binding a loader row tells the optional callback that
 * the list end was reached. Payment rows switch between a check layout (status, bank, reference
 * and a date chosen by status) and a plain received-on layout. Holders are recycled, so both
 * branches set the check-field and clock-icon visibility every time.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.paymentdetails

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.listloader.ListLoaderViewHolder
import mobi.ixtevan.raylibrary.common.pagination.PaginationAdapter
import mobi.ixtevan.raylibrary.databinding.ItemLeasePaymentDetailsBinding
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseCheck
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeasePayment
import mobi.ixtevan.raylibrary.utils.date.StringDateConverter

class PaymentDetailsAdapter(private val callback: Callback? = null) : PaginationAdapter() {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; they only
     * need to differ from each other.
     */
    private val TYPE_LOADER = 1
    private val TYPE_PAYMENT = 2

    /**
     * Anything in dataSet that is not a LeasePayment maps to TYPE_LOADER, so a non-payment entry
     * always renders as the loader row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataSet[position] is LeasePayment) TYPE_PAYMENT else TYPE_LOADER
    }

    /**
     * Any viewType other than TYPE_LOADER gets a payment holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_LOADER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_loader, parent, false)
            return ListLoaderViewHolder(view)
        } else {
            val binding = ItemLeasePaymentDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LeasePaymentItemViewHolder(binding)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ListLoaderViewHolder) {
            // Fires on every bind of a loader row, so a rebind can signal more than once; with a
            // null callback nothing happens.
            callback?.onScrolledToBottom()
        } else if (viewHolder is LeasePaymentItemViewHolder) {
            // The cast relies on getItemViewType giving the payment holder only to LeasePayment
            // positions.
            val leasePayment: LeasePayment = dataSet[position] as LeasePayment
            viewHolder.run {
                // For example, currency "USD" and amount 1200 render as "USD 1200".
                binding.paymentAmount.text = "${leasePayment.currency} ${leasePayment.amount}"
                binding.paymentMethod.text = leasePayment.paymentMethodAsText

                val leaseCheck = leasePayment.check
                // Check fields appear only when paymentMethod is METHOD_CHECK and a check is attached. If
                // either is missing, the row falls back to the received-on layout.
                if (leasePayment.paymentMethod == LeasePayment.METHOD_CHECK && leaseCheck != null) {
                    toggleCheckFieldsVisibility(binding, true)

                    binding.paymentStatus.text = leaseCheck.statusAsText
                    // Both colours are set explicitly, so a recycled row that showed a bounced
                    // check does not keep the red text.
                    if (leaseCheck.status == LeaseCheck.STATUS_BOUNCED) {
                        binding.paymentStatus.setTextColor(ContextCompat.getColor(App.get(), R.color.warning_red))
                    } else {
                        binding.paymentStatus.setTextColor(ContextCompat.getColor(App.get(), R.color.color_4a4a4a))
                    }

                    // STATUS_COLLECTED shows the collected date; every other status shows the deposited
                    // date.
                    if (leaseCheck.status == LeaseCheck.STATUS_COLLECTED) {
                        binding.paymentDateTitle.text = App.get().getString(R.string.collected_on)
                        binding.paymentDate.text = StringDateConverter.formatDateFromApi(leaseCheck.collectedOn)
                    } else {
                        binding.paymentDateTitle.text = App.get().getString(R.string.deposited_on)
                        binding.paymentDate.text = StringDateConverter.formatDateFromApi(leaseCheck.depositedOn)
                    }

                    // The clock icon shows only for STATUS_RECEIVED and STATUS_DEPOSITED.
                    if (leaseCheck.status == LeaseCheck.STATUS_DEPOSITED || leaseCheck.status == LeaseCheck.STATUS_RECEIVED) {
                        binding.clockIcon.visibility = View.VISIBLE
                    } else {
                        binding.clockIcon.visibility = View.GONE
                    }

                    binding.bankName.text = leaseCheck.bank
                    binding.referenceNumber.text = leaseCheck.referenceNumber

                } else {
                    toggleCheckFieldsVisibility(binding, false)
                    binding.clockIcon.visibility = View.GONE
                    binding.paymentDateTitle.text = App.get().getString(R.string.received_on)
                    binding.paymentDate.text = StringDateConverter.formatDateFromApi(leasePayment.receivedOn)
                }
            }
        }
    }

    /**
     * Shows or hides the six check-only views (status, bank name and reference number, each with
     * its title) together.
     */
    private fun toggleCheckFieldsVisibility(binding: ItemLeasePaymentDetailsBinding, showFields: Boolean) {
        binding.paymentStatusTitle.visibility = if (showFields) View.VISIBLE else View.GONE
        binding.paymentStatus.visibility = if (showFields) View.VISIBLE else View.GONE
        binding.bankNameTitle.visibility = if (showFields) View.VISIBLE else View.GONE
        binding.bankName.visibility = if (showFields) View.VISIBLE else View.GONE
        binding.referenceNumberTitle.visibility = if (showFields) View.VISIBLE else View.GONE
        binding.referenceNumber.visibility = if (showFields) View.VISIBLE else View.GONE
    }

    /**
     * Holds only the generated binding, which onBindViewHolder fills in.
     */
    class LeasePaymentItemViewHolder(val binding: ItemLeasePaymentDetailsBinding) : RecyclerView.ViewHolder(binding.root) {}

    /**
     * Implemented by the host to learn that the loader row came into view.
     */
    interface Callback {
        fun onScrolledToBottom()
    }

}
