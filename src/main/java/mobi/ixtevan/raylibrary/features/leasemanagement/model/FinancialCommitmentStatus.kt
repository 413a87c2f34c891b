package mobi.ixtevan.raylibrary.features.leasemanagement.model

import androidx.annotation.StringRes
import mobi.ixtevan.raylibrary.R

/**
 * Status of an invoice (a rent instalment, a down payment or a security deposit), as the server
 * sends it in `status` and as the landlord invoice list takes it in its `status` filter. Overdue
 * is an unpaid invoice whose due date has passed.
 */
enum class FinancialCommitmentStatus(val value: Int, @StringRes val text: Int) {
    Unpaid(1, R.string.unpaid),
    Paid(2, R.string.paid),
    Canceled(3, R.string.canceled),
    Overdue(4, R.string.overdue);

    companion object {
        /**
         * Unknown values read as Unpaid, the state that still asks for a payment.
         */
        @JvmStatic
        fun fromValue(value: Int): FinancialCommitmentStatus =
            values().firstOrNull { it.value == value } ?: Unpaid
    }
}
