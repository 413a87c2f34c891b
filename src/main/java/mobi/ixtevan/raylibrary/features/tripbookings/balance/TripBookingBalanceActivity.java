/*
 * Screen that shows the price breakdown and nightly rates of one trip booking. GUI binds the
 * views. When the intent carries a booking request id, it also builds a presenter from the
 * request, room type and room ids in the extras. The presenter drives the screen through the three
 * show methods, which switch between the loader, the error message and the content. The error
 * message doubles as a reload button, and onDestroy stops the presenter so its pending requests
 * are disposed.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.customviews.LoaderView;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingBalanceDetails;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingBalanceRoom;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingBalanceRoomRate;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class TripBookingBalanceActivity extends RayBaseActivity implements TripBookingBalanceContract.View {

    /**
     * These are the intent extra keys; only the request id is checked, so the room type and room
     * ids may be absent and then arrive as null.
     */
    public final static String ARG_ROOM_BOOKING_REQUEST_ID = "arg_room_booking_request_id";
    public final static String ARG_ROOM_TYPE_ID = "arg_room_type_id";
    public final static String ARG_ROOM_ID = "arg_room_id";

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.balance), RayToolbar.Type.SUB, true);
    }

    private LoaderView vLoader;
    private TextView vMessage;
    private View vContent;

    private TextView tvBalance;
    private TextView tvRates;

    @Override
    public int getContentView(Bundle savedInstance) {
        return R.layout.activity_trip_booking_balance;
    }

    @Override
    public void GUI(Bundle savedInstance) {
        super.GUI(savedInstance);

        initViews();

        // Without the request id no presenter is created, so tapping the error shown here to
        // reload does nothing.
        if(getIntent().hasExtra(ARG_ROOM_BOOKING_REQUEST_ID))
            initPresenter(getIntent().getStringExtra(ARG_ROOM_BOOKING_REQUEST_ID), getIntent().getStringExtra(ARG_ROOM_TYPE_ID), getIntent().getStringExtra(ARG_ROOM_ID));
        else
            showContentError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter disposes its pending subscriptions here, so no response callback reaches
        // this activity after it is destroyed.
        if (presenter != null)
            presenter.onViewStopped();
    }

    // region initialization

    private void initViews() {
        vLoader = findViewById(R.id.vLoader);
        vMessage = findViewById(R.id.vMessage);
        vContent = findViewById(R.id.vContent);

        tvBalance = findViewById(R.id.tvBalance);
        tvRates = findViewById(R.id.tvRates);

    }

    /**
     * Builds one bullet line per amount, each made of the title, a colon, the currency and the raw
     * double. For example, a total price of 100 prints as the total price title, ": ", the
     * currency and "100.0". A null details object clears the text.
     */
    private void renderBalanceDetails(TripBookingBalanceDetails details, String strCurrency) {
        if (details != null) {

            double price = details.getTotalPrice();
            String priceTitle = getString(R.string.total_price);
            double subPrice = details.getSubTotalPrice();
            String subPriceTitle = getString(R.string.room_total_price);
            double additionalPrice = details.getAdditionalItemsPrice();
            String additionalPriceTitle = getString(R.string.additional_items);
            double taxesPrice = details.getTaxesFees();
            String taxesPriceTitle = getString(R.string.taxes_price);
            double amountPaid = details.getAmountPaid();
            String amountPaidTitle = getString(R.string.paid_amount);
            double amountBalanceRemaining = details.getBalanceRemaining();
            String balanceRemainingTitle = getString(R.string.balance_remaining);

            String strBalance = "•" + " " + priceTitle + ": " + strCurrency + price + "\n" +
                    "•" + " " + subPriceTitle + ": " + strCurrency + subPrice + "\n" +
                   "•" + " " + additionalPriceTitle + ": " + strCurrency + additionalPrice + "\n" +
                    "•" + " " + taxesPriceTitle + ": " + strCurrency + taxesPrice + "\n" +
                    "•" + " " + amountPaidTitle + ": " + strCurrency + amountPaid + "\n" +
                    "•" + " " + balanceRemainingTitle + ": " + strCurrency + amountBalanceRemaining;

            tvBalance.setText(strBalance);
        } else
            tvBalance.setText("");
    }

    /**
     * Lists the room's total under a title that includes the room type name, or "Room" when the
     * name is null, then one bullet per nightly rate with its date. Because the header ends with a
     * newline and each rate line begins with one, a blank line separates the header from the
     * rates.
     */
    private void renderRoomRates(TripBookingBalanceRoom room, String strCurrency) {
        if(room != null) {
            StringBuilder sbRates = new StringBuilder();

            String roomName = room.getRoomTypeName();
            if(roomName == null)
                roomName = "Room";
            double priceTotal = room.getRoomTotalPrice();

            sbRates.append(getString(R.string.v1_total_price, roomName)).append(": ").append(strCurrency).append(priceTotal).append("\n");

            for(TripBookingBalanceRoomRate rate : room.getArrayRates()) {
                String date = rate.getStrDate();
                double price = rate.getRate();

                // Rates without a date are skipped rather than printed with an empty label.
                if (date != null)
                    sbRates.append("\n").append("•").append(" ").append(date).append(": ").append(strCurrency).append(price);
            }

            tvRates.setText(sbRates.toString());
        } else
            tvRates.setText("");
    }

    // endregion

    // region MVP

    private TripBookingBalanceContract.Presenter presenter;

    /**
     * The view must be attached before starting, because onViewAttached stores it and
     * onViewStarted at once calls it to show the loader and start the login request.
     */
    private void initPresenter(String roomBookingRequestId, String roomTypeId, String roomId) {
        presenter = new TripBookingBalancePresenter(new TripBookingBalanceInteractor(), roomBookingRequestId, roomTypeId, roomId);
        presenter.onViewAttached(this);
        presenter.onViewStarted();
    }

    /**
     * The presenter calls this back from onViewAttached; it assigns the same instance that
     * initPresenter already stored.
     */
    @Override
    public void setPresenter(TripBookingBalanceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    // ui

    @Override
    public void showContentLoading() {
        // Loader, content and message exclude each other, and each show method sets all three so
        // that only one of them is visible afterwards.
        vLoader.setVisibility(View.VISIBLE);
        vContent.setVisibility(View.GONE);
        vMessage.setVisibility(View.GONE);
    }

    @Override
    public void showContentError() {
        vLoader.setVisibility(View.GONE);
        vContent.setVisibility(View.GONE);
        vMessage.setVisibility(View.VISIBLE);

        vMessage.setText(R.string.request_failed);
        // Tapping the message restarts the login and balance requests through the presenter.
        vMessage.setOnClickListener(v -> {
            if (presenter != null)
                presenter.onReloadSelected();
        }); //button reload
    }

    @Override
    public void showContent(TripBookingBalanceDetails balanceDetails, TripBookingBalanceRoom room, String strCurrency) {
        vLoader.setVisibility(View.GONE);
        vContent.setVisibility(View.VISIBLE);
        vMessage.setVisibility(View.GONE);

        // Either argument may be null; each render method then clears its own text view.
        renderBalanceDetails(balanceDetails, strCurrency);
        renderRoomRates(room, strCurrency);
    }

    // endregion
}
