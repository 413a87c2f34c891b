package mobi.ixtevan.raylibrary.features.payment

import mobi.ixtevan.raylibrary.`object`.CreditCard

/**
 * The user's saved cards in the active community.
 */
data class GetCardsResponse(
    val cards: List<CreditCard> = emptyList()
)
