package mobi.ixtevan.raylibrary.object;

/**
 * A saved payment card as the payments API lists it; payments refer to it by id.
 */
public class CreditCard {

    private int id;

    public int getId() {
        return id;
    }
}
