package mobi.ixtevan.raylibrary.features.idCard.model;

import java.io.Serializable;

/**
 * Serializable so IDCardFragment can keep it in its arguments.
 */
public class Card implements Serializable {
    private String cardId;

    public Card(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }
}
