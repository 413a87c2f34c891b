/*
 * Binds a paged list of invoices and loader rows into RecyclerView rows, showing an amount,
 * due-date wording, a late or soon badge and a payment status line. The isUnpaidMode flag is set
 * from outside through setUnpaidMode and is read on every bind. It chooses between the remaining
 * and the total amount, between relative due-date text and a plain date, and between a
 * pending-payment count and a canceled or paid date. Any item in dataSet that is not an Invoice is
 * drawn as a loader row, and binding that row asks the callback for the next page. Taps on a row
 * hand the bound invoice to the callback.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.leaseinvoices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.listloader.ListLoaderViewHolder
import mobi.ixtevan.raylibrary.common.pagination.PaginationAdapter
import mobi.ixtevan.raylibrary.databinding.ItemLeaseInvoiceBinding
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Invoice
import mobi.ixtevan.raylibrary.utils.StatusUtils
import mobi.ixtevan.raylibrary.utils.date.StringDateConverter
import mobi.ixtevan.raylibrary.utils.date.StringDateConverter.formatDateFromApi

class InvoicesAdapter(private val callback: Callback) : PaginationAdapter() {

  private val typeLoader: Int = 1
  private val typeInvoice: Int = 2
  private var isUnpaidMode = true

  override fun getItemViewType(position: Int): Int {
    // Any item that is not an Invoice, whatever its type, is treated as the loader row.
    return if (dataSet[position] is Invoice) typeInvoice else typeLoader
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return if (viewType == typeLoader) {
      ListLoaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_loader, parent, false))
    } else {
      InvoiceItemViewHolder(ItemLeaseInvoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    if (viewHolder is ListLoaderViewHolder) {
      // A bound loader row means the end of the list is on screen, so the next page is requested
      // here; this runs again each time the loader row is rebound.
      callback.onScrolledToBottom()
    } else if (viewHolder is InvoiceItemViewHolder) {
      val invoice = dataSet[position] as Invoice
      val binding = viewHolder.binding
      binding.invoiceTitle.setText(invoice.invoiceTypeAsText)

      // Unpaid mode shows what is still owed, while the other mode shows the full invoice amount.
      if (isUnpaidMode) {
        binding.invoiceAmount.setText("${invoice.currency} ${invoice.getRemainingAmount()}")
      } else {
        binding.invoiceAmount.setText("${invoice.currency} ${invoice.totalAmount}")
      }

      var date: String
      // Gray is the default, and only the overdue branches switch it to the danger color.
      var dateColor = R.color.color_757F8C
      if (isUnpaidMode) {
        // An unpaid invoice with no due date reads as required for signature and never gets a
        // badge.
        if (invoice.dueOn.isNullOrEmpty()) {
          date = App.get().getString(R.string.required_for_signature)
          binding.statusBadge.visibility = View.GONE
        } else {
          val today: Long = System.currentTimeMillis()
          val dueDate: Long = StringDateConverter.dateToTimestampNoZone(invoice.dueOn!!)
          // toDays truncates toward zero, so a due date 36 hours ahead gives 1 and one 20 hours
          // past gives 0 ("due today"); an invoice only counts as overdue after a full 24 hours.
          val daysIntervalLong = TimeUnit.MILLISECONDS.toDays(dueDate - today)
          val daysInterval = daysIntervalLong.toInt()

          // Example: due three days ago gives -3 and "3 days overdue" in the danger color, five
          // days ahead gives "due in 5 days", and thirty days ahead shows the formatted due date.
          date = if (daysInterval == -1) {
            dateColor = StatusUtils.getColor(StatusUtils.Color.DANGER)
            App.get().getString(R.string.v1_day_overdue, 1)
          } else if (daysInterval < -1) {
            dateColor = StatusUtils.getColor(StatusUtils.Color.DANGER)
            App.get().getString(R.string.v1_days_overdue, daysInterval * -1)
          } else if (daysInterval == 0) {
            App.get().getString(R.string.due_today)
          } else if (daysInterval == 1) {
            App.get().getString(R.string.due_in_v1_day, 1)
          } else if (daysInterval <= 10) {
            App.get().getString(R.string.due_in_v1_days, daysInterval)
          } else {
            App.get().getString(R.string.due_on_v1, formatDateFromApi(invoice.dueOn!!))
          }

          // The badge uses the same interval: negative means late, 0 to 10 means soon, and
          // anything later hides the badge. Visibility is set on every branch because rows are
          // reused.
          if (daysInterval < 0) {
            binding.statusBadge.visibility = View.VISIBLE
            binding.statusText.text = App.get().getString(R.string.late)
            binding.statusText.setBackgroundColor(StatusUtils.getColorFromContext(StatusUtils.Color.DANGER))
          } else if (daysInterval <= 10) {
            binding.statusBadge.visibility = View.VISIBLE
            binding.statusText.text = App.get().getString(R.string.soon)
            binding.statusText.setBackgroundColor(StatusUtils.getColorFromContext(StatusUtils.Color.PENDING))
          } else {
            binding.statusBadge.visibility = View.GONE
          }
        }
      } else {
        // In paid mode the date line is either the plain due date or empty, and the badge is
        // always hidden.
        if (invoice.dueOn.isNullOrEmpty()) {
          date = ""
        } else {
          date = App.get().getString(R.string.due_on_v1, formatDateFromApi(invoice.dueOn!!))
        }

        binding.statusBadge.visibility = View.GONE
      }

      // Empty text hides the date line. The color is set again on each bind because a reused row
      // may still carry the danger color.
      if (date.isEmpty()) {
        binding.invoiceDate.visibility = View.GONE
      } else {
        binding.invoiceDate.visibility = View.VISIBLE
        binding.invoiceDate.text = date
        binding.invoiceDate.setTextColor(ContextCompat.getColor(App.get(), dateColor))
      }

      var invoiceStatus = ""
      var statusColor = R.color.color_008E17
      if (isUnpaidMode) {
        // A null payments list counts as zero pending payments.
        val pendingPayments = invoice.payments?.filter { it.isPending }?.size ?: 0
        if (pendingPayments > 0) {
          invoiceStatus = if (pendingPayments == 1) {
            App.get().getString(R.string.v1_payment_pending, 1)
          } else {
            App.get().getString(R.string.v1_payments_pending, pendingPayments)
          }
          statusColor = R.color.color_5086ec
        }
      } else {
        // Canceled wins over paid, and each case needs its date; without one, no status line is
        // shown.
        if (invoice.isCanceled && !invoice.canceledOn.isNullOrEmpty()) {
          invoiceStatus = App.get().getString(R.string.canceled_on_v1, formatDateFromApi(invoice.canceledOn!!))
          statusColor = R.color.warning_red
        } else if (invoice.isPaid && !invoice.settledOn.isNullOrEmpty()) {
          invoiceStatus = App.get().getString(R.string.paid_on_v1, formatDateFromApi(invoice.settledOn!!))
          statusColor = R.color.color_008E17
        }
      }

      if (invoiceStatus.isEmpty()) {
        binding.invoiceStatus.visibility = View.GONE
      } else {
        binding.invoiceStatus.text = invoiceStatus
        binding.invoiceStatus.visibility = View.VISIBLE
        binding.invoiceStatus.setTextColor(ContextCompat.getColor(App.get(), statusColor))
      }

      // The listener is replaced on every bind so that it captures this row's current invoice.
      binding.root.setOnClickListener { callback.onInvoiceClicked(invoice) }
    }
  }

  /**
   * This only affects rows bound later; the fragment calls it before asking for the new tab's
   * data.
   */
  fun setUnpaidMode(isUnpaidMode: Boolean) {
    this.isUnpaidMode = isUnpaidMode
  }

  class InvoiceItemViewHolder(val binding: ItemLeaseInvoiceBinding) : RecyclerView.ViewHolder(binding.root)

  /**
   * Implemented by the hosting screen to load further pages and to open a tapped invoice.
   */
  interface Callback {
    fun onScrolledToBottom()
    fun onInvoiceClicked(invoice: Invoice)
  }
}
