package mobi.ixtevan.raylibrary.object;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One due of the user in a dues category: what it is for, its amount in its currency and when it
 * is due (seconds).
 */
public class Due implements Serializable {

    private static final long serialVersionUID = 5021773385961254780L;

    private final int id;
    private final String title;
    private final double amount;
    private final String currency;
    private final long dueDate;
    private final String status;

    public Due(JSONObject json) {
        id = json.optInt("id");
        title = json.optString("title");
        amount = json.optDouble("amount", 0);
        currency = json.optString("currency");
        dueDate = json.optLong("due_date");
        status = json.optString("status");
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public long getDueDate() {
        return dueDate;
    }

    public String getStatus() {
        return status;
    }
}
