/*
 * Describes how often a subscription repeats, using a count of billing cycles, a cycle unit and a
 * fixed-period flag read from a price-period JSON object. Missing keys fall back through optInt
 * and optBoolean to 0, NONE and false rather than throwing. getRecurrenceCycleType turns the count
 * and the unit into a localized phrase, using string resources reached through App.get().
 */
package mobi.ixtevan.raylibrary.data.api.model.subscription;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseObject;

import org.json.JSONObject;

public class SubscriptionRecurrence extends RayBaseObject {

    private int count;
    private BillingCycleType cycleType;
    private boolean isFixedPeriod;

    public SubscriptionRecurrence(JSONObject objPricePeriod) {

        // optInt gives 0 when the key is missing or cannot be read as a number.
        this.count = objPricePeriod.optInt("count");
        // Codes 1 to 4 map to DAYS through YEARS; 0, a missing key or any other number gives NONE.
        this.cycleType = BillingCycleType.fromInt(objPricePeriod.optInt("cycle_type"));
        this.isFixedPeriod = objPricePeriod.optBoolean("fixed_periods", false);
    }

    public int getCount() {

        return count;
    }

    public BillingCycleType getCycleType() {

        return cycleType;
    }

    /**
     * When count is exactly 1, returns the singular resource lower-cased; otherwise it formats the
     * plural resource with count as text. For example, 3 with MONTHS formats v1_months with "3",
     * and count 0 also takes the plural branch. NONE matches no case and returns the empty string.
     */
    public String getRecurrenceCycleType() {
        String recurrenceCycle = "";

        switch (cycleType) {

            case DAYS:
                if (count == 1)
                    recurrenceCycle = App.get().getString(R.string.day).toLowerCase();
                else
                    recurrenceCycle = App.get().getString(R.string.v1_days, String.valueOf(count));
                break;

            case WEEKS:
                if (count == 1)
                    recurrenceCycle = App.get().getString(R.string.week).toLowerCase();
                else
                    recurrenceCycle = App.get().getString(R.string.v1_weeks, String.valueOf(count));
                break;

            case MONTHS:
                if (count == 1)
                    recurrenceCycle = App.get().getString(R.string.month).toLowerCase();
                else
                    recurrenceCycle = App.get().getString(R.string.v1_months, String.valueOf(count));
                break;

            case YEARS:
                if (count == 1)
                    recurrenceCycle = App.get().getString(R.string.year).toLowerCase();
                else
                    recurrenceCycle = App.get().getString(R.string.v1_years, String.valueOf(count));
                break;
        }

        return recurrenceCycle;
    }

    public boolean isFixedPeriod() {

        return isFixedPeriod;
    }

    /* ********************************************************************************************
     * Enums
     * ******************************************************************************************** */

    public enum BillingCycleType {

        NONE(0),
        DAYS(1),
        WEEKS(2),
        MONTHS(3),
        YEARS(4);

        private final int value;

        BillingCycleType(int value) {

            this.value = value;
        }

        /**
         * Matches on the numeric code; any unmatched code, including negatives, returns NONE.
         */
        public static BillingCycleType fromInt(int value) {

            for (BillingCycleType type : BillingCycleType.values()) {

                if (type.getValue() == value) {

                    return type;
                }
            }

            return NONE;
        }

        public int getValue() {

            return value;
        }
    }
}
