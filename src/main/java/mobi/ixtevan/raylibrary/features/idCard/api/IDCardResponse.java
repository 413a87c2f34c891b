package mobi.ixtevan.raylibrary.features.idCard.api;

import mobi.ixtevan.raylibrary.features.idCard.model.Card;

/**
 * card is null when the user has no ID card.
 */
public class IDCardResponse {
    private Card card;

    public IDCardResponse(Card card) {
        this.card = card;
    }

    public Card getCard() {
        return card;
    }
}
