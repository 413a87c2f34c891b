/*
 * Shows a trip booking's status line and, in full mode, two groups of action buttons. The primary
 * group has one check-in or check-out button; the secondary group has document and credit-card
 * buttons. render(booking, fromListing) picks the text and the buttons from the booking status,
 * the document and card validity and the check-in flag. In listing mode every action group is
 * hidden and the extra info follows " | " instead of a new line. Button taps reach the listener
 * stored by the three-argument render; the two-argument render keeps whatever listener was stored
 * before, possibly none.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBooking;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingStatus;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingUserDocument;
import mobi.ixtevan.raylibrary.features.tripbookings.utils.TripBookingUtils;

public class TripBookingStateView extends FrameLayout {

    /**
     * Callbacks for the buttons this view shows; the document, card, check-in and check-out taps
     * are forwarded here.
     */
    public interface CallbackListener {
        void onControlIoTSelected();

        void onDocumentSelected();

        void onCardSelected();

        void onCheckinSelected();

        void onCheckoutSelected();
    }

    private TextView tvState;

    /**
     * Set only by the three-argument render; may stay null, so every broadcast method checks it
     * before calling.
     */
    private CallbackListener listener;

    public TripBookingStateView(Context context) {
        super(context);
        setupView();
    }

    public TripBookingStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public TripBookingStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView();
    }

    /**
     * Every constructor runs this, so tvState is bound before any render call.
     */
    private void setupView() {
        inflate(getContext(), R.layout.view_trip_booking_state, this);
        tvState = (TextView) findViewById(R.id.tvState);
    }

    /**
     * Placeholder state for when no booking is available: "--" with both action groups hidden.
     */
    public void renderDefault() {
        tvState.setText("--");
        hideActions();
    }

    /**
     * The text always starts with the status display name; some statuses append a second part.
     * Example: CONFIRMED, check-in not enabled, document valid, card invalid, not from listing
     * gives "<status>\n<card required text>", hides the primary group and shows the secondary
     * group with the document button disabled and the card button enabled.
     */
    public void render(TripBooking booking, boolean fromListing) {
        TripBookingStatus status = booking.getStatus();

        boolean documentValid = booking.isDocumentValid();
        boolean cardValid = booking.isCreditCardValid();

        boolean enableCheckin = booking.isEnableCheckIn();

        StringBuilder builder = new StringBuilder();
        builder.append(TripBookingUtils.getBookingStatusDisplayName(getContext(), status));
        // Only CONFIRMED, PENDING_CONFIRMATION and NONE get a next-action hint; CHECKED_IN gets a
        // days-left hint; every other status shows just its name.
        switch (status) {
            case CONFIRMED:
            case PENDING_CONFIRMATION:
            case NONE:
                String nextAction = "";
                // When check-in is enabled, nextAction stays empty, so the text ends with the
                // separator and nothing after it.
                if (enableCheckin) {
                    if (fromListing) {
                        hideActions();
                    } else {
                        // Enabled check-in button; document and card actions are not offered at
                        // this point.
                        setupActionsPrimary(true, true);
                        hideActionsSecondary();
                    }
                } else {
                    if (documentValid) {
                        if (cardValid) {
                            nextAction = getContext().getString(R.string.trip__booking_state_info_set_checkin_not_enabled_yet);

                            if (fromListing) {
                                hideActions();
                            } else {
                                // Everything is in place but check-in is not open yet, so the
                                // check-in button is shown disabled.
                                setupActionsPrimary(true, false);
                                hideActionsSecondary();
                            }
                        } else {
                            nextAction = getContext().getString(R.string.trip__booking_state_info_document_valid_card_required);

                            if (fromListing) {
                                hideActions();
                            } else {
                                hideActionsPrimary();
                                setupActionsSecondary(false, true);
                            }
                        }
                    } else {
                        // Reached only when the document is not valid; the document status decides
                        // the wording and whether the document button can be pressed.
                        TripBookingUserDocument.Status documentStatus = booking.getDocumentStatus();
                        switch (documentStatus) {
                            case PENDING_APPROVAL: {
                                nextAction = cardValid ?
                                        getContext().getString(R.string.trip__booking_state_info_document_pending_card_valid) :
                                        getContext().getString(R.string.trip__booking_state_info_document_pending_card_required);

                                if (fromListing) {
                                    hideActions();
                                } else {
                                    hideActionsPrimary();
                                    // The document button stays disabled while approval is
                                    // pending; the card button is enabled only if the card is
                                    // still missing.
                                    setupActionsSecondary(false, !cardValid);
                                }
                            }
                            break;
                            // An APPROVED document that is not valid uses the expired-document
                            // strings and lets the user submit a new one.
                            case APPROVED: {
                                nextAction = cardValid ?
                                        getContext().getString(R.string.trip__booking_state_info_document_expired_card_valid) :
                                        getContext().getString(R.string.trip__booking_state_info_document_expired_card_required);

                                if (fromListing) {
                                    hideActions();
                                } else {
                                    hideActionsPrimary();
                                    setupActionsSecondary(true, !cardValid);
                                }
                            }
                            break;
                            case REJECTED: {
                                String rejectionReason = booking.getDocumentRejectionMessage();

                                // The reason is inserted lower-cased into the message only when it
                                // is non-null and non-empty; otherwise the generic rejected text
                                // is used.
                                if (rejectionReason != null && !rejectionReason.isEmpty()) {
                                    nextAction = cardValid ?
                                            getContext().getString(R.string.trip__booking_state_info_document_rejected_with_reason_card_valid, rejectionReason.toLowerCase()) :
                                            getContext().getString(R.string.trip__booking_state_info_document_rejected_with_reason_card_required, rejectionReason.toLowerCase(Locale.ENGLISH));
                                } else {
                                    nextAction = cardValid ?
                                            getContext().getString(R.string.trip__booking_state_info_document_rejected_card_valid) :
                                            getContext().getString(R.string.trip__booking_state_info_document_rejected_card_required);
                                }

                                if (fromListing) {
                                    hideActions();
                                } else {
                                    hideActionsPrimary();
                                    setupActionsSecondary(true, !cardValid);
                                }
                            }
                            break;
                            // Any other document status, including one not listed above, is
                            // treated as a document still to be provided.
                            default: {
                                nextAction = cardValid ?
                                        getContext().getString(R.string.trip__booking_state_info_document_required_card_valid) :
                                        getContext().getString(R.string.trip__booking_state_info_document_required_card_required);

                                if (fromListing) {
                                    hideActions();
                                } else {
                                    hideActionsPrimary();
                                    setupActionsSecondary(true, !cardValid);
                                }
                            }
                            break;
                        }
                    }
                }
                // The separator is added in every path of this case, even when nextAction is
                // empty.
                builder.append(fromListing ? " | " : "\n");
                builder.append(nextAction);
                break;
            case CHECKED_IN: {
                //Calculation to show day to end of trip.
                int days = TripBookingUtils.getTripDaysLeft(booking.getStrEndDate());
                // Example: 0 days gives the "ends today" text and 3 gives the days-left text with
                // 3; a negative count adds nothing after the status name.
                if (days == 0) {
                    String completedStr = getContext().getString(R.string.trip_ends_today);
                    builder.append(fromListing ? " | " : "\n");
                    builder.append(completedStr);
                } else if (days > 0) {
                    String completedStr = getContext().getString(R.string.trip_ends_today_v1_days, days);
                    builder.append(fromListing ? " | " : "\n");
                    builder.append(completedStr);
                }

                if (fromListing) {
                    hideActions();
                } else {
                    // A checked-in booking offers only check-out, always enabled.
                    setupActionsPrimary(false, true);
                    hideActionsSecondary();
                }
            }
            break;
            default: {
                if (fromListing) {
                    hideActions();
                } else {
                    hideActionsPrimary();
                    hideActionsSecondary();
                }
            }
            break;
        }
        tvState.setText(builder.toString());
    }

    /**
     * The minimal flag is passed on as fromListing; the listener is stored before rendering so the
     * buttons set up there forward to it.
     */
    public void render(TripBooking booking, boolean minimal, CallbackListener listener) {
        this.listener = listener;
        render(booking, minimal);
    }

    private void hideActions() {
        findViewById(R.id.vActionsPrimary).setVisibility(GONE);
        findViewById(R.id.vActionsSecondary).setVisibility(GONE);
    }

    /**
     * Makes the secondary group visible and sets both buttons; setOnClickListener replaces any
     * earlier handler, so repeated renders do not stack handlers.
     */
    private void setupActionsSecondary(boolean documentSelectionEnabled,
                                       boolean cardSelectionEnabled) {
        findViewById(R.id.vActionsSecondary).setVisibility(VISIBLE);

        Button btnDocument = (Button) findViewById(R.id.btnDocument);
        btnDocument.setOnClickListener(view -> broadcastActionDocumentSelected());
        btnDocument.setEnabled(documentSelectionEnabled);

        Button btnCard = (Button) findViewById(R.id.btnCreditCard);
        btnCard.setOnClickListener(view -> broadcastActionCardSelected());
        btnCard.setEnabled(cardSelectionEnabled);
    }

    private void hideActionsSecondary() {
        findViewById(R.id.vActionsSecondary).setVisibility(GONE);
    }

    /**
     * The first flag chooses between check-in and check-out for the label and the tap handler; the
     * second only enables or disables the button.
     */
    private void setupActionsPrimary(boolean enableCheckin, boolean enabledButton) {
        findViewById(R.id.vActionsPrimary).setVisibility(VISIBLE);

        Button button = (Button) findViewById(R.id.btnChangeStatus);
        if (enableCheckin) {
            button.setText(R.string.check_in);
            button.setOnClickListener(view -> broadcastCheckinSelected());
        } else {
            button.setText(R.string.check_out);
            button.setOnClickListener(view -> broadcastCheckoutSelected());
        }
        button.setEnabled(enabledButton);
    }

    private void hideActionsPrimary() {
        findViewById(R.id.vActionsPrimary).setVisibility(GONE);
    }

    private void broadcastActionDocumentSelected() {
        if (listener != null) {
            listener.onDocumentSelected();
        }
    }

    private void broadcastActionCardSelected() {
        if (listener != null) {
            listener.onCardSelected();
        }
    }

    private void broadcastCheckinSelected() {
        if (listener != null) {
            listener.onCheckinSelected();
        }
    }

    private void broadcastCheckoutSelected() {
        if (listener != null) {
            listener.onCheckoutSelected();
        }
    }
}
