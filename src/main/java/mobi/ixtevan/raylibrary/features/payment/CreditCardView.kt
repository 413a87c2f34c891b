package mobi.ixtevan.raylibrary.features.payment

import mobi.ixtevan.raylibrary.`object`.CreditCard

/**
 * The saved-cards screen as CreditCardPresenter drives it.
 */
interface CreditCardView {
    fun showLoader()
    fun hideLoader()

    /**
     * The card shown at this position was deleted on the server.
     */
    fun onCardDeleted(position: Int)
    fun onCardsLoaded(cards: List<CreditCard>)
}
