/*
 * Lists the user's saved credit cards and deletes one after the user confirms. The activity is the
 * view for CreditCardPresenter: GUI starts loading the cards, and the presenter calls back
 * showLoader, hideLoader, onCardsLoaded and onCardDeleted. The inner adapter reads the activity's
 * card list directly, so each change to that list is followed by a notify call and by showCards.
 */
package mobi.ixtevan.raylibrary.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.constant.AnalyticsConstants;
import mobi.ixtevan.raylibrary.customviews.RecyclerWithLoaderView;
import mobi.ixtevan.raylibrary.features.payment.CreditCardPresenter;
import mobi.ixtevan.raylibrary.features.payment.CreditCardView;
import mobi.ixtevan.raylibrary.object.CreditCard;
import mobi.ixtevan.raylibrary.utils.DialogUtils;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * The credit cards screen, opened from the trip details and the settings with extra "isPayment"
 * (false: managing cards, not paying): the user's saved cards, each deleted after a confirmation.
 */
public class CreditCardActivity extends RayBaseActivity implements CreditCardView {

    /**
     * This list is shared with CardsAdapter, which reads it by position on every bind.
     */
    private final List<CreditCard> cards = new ArrayList<>();
    private final CardsAdapter adapter = new CardsAdapter();
    private CreditCardPresenter presenter;
    private RecyclerWithLoaderView recycler;

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_credit_card;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(R.string.credit_card, RayToolbar.Type.SUB, true);
    }

    @Override
    public String getGAName() {
        return AnalyticsConstants.GAN_CREDIT_CARDS;
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        recycler = findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration();
        presenter = new CreditCardPresenter(this);
        // Loading starts as soon as the views exist; results arrive through onCardsLoaded.
        presenter.getCardsV2();
    }

    @Override
    public void showLoader() {
        recycler.setContentLoading();
    }

    @Override
    public void hideLoader() {
        recycler.setLoadingComplete(false);
    }

    @Override
    public void onCardsLoaded(@NonNull List<? extends CreditCard> loaded) {
        cards.clear();
        cards.addAll(loaded);
        adapter.notifyDataSetChanged();
        showCards();
    }

    @Override
    public void onCardDeleted(int position) {
        // The position is the one the confirmation computed, and it is removed from the list
        // before the adapter is told.
        cards.remove(position);
        adapter.notifyItemRemoved(position);
        showCards();
    }

    /** The list, or the message that there is none. */
    private void showCards() {
        // An empty list shows the no-saved-cards message in place of the rows.
        if (cards.isEmpty()) recycler.setError(getString(R.string.no_saved_cards));
        else recycler.setLoadingComplete(false);
    }

    private void confirmDelete(CreditCard card) {
        // The index is taken with indexOf when the Delete button in the dialog runs, not when the
        // dialog opens. The presenter receives the card's id as text along with that index and
        // later hands the index back to onCardDeleted.
        DialogUtils.showConfirmationWithNegativeBtnDialog(this, null, getString(R.string.delete_card_confirmation),
                getString(R.string.delete), () -> presenter.deleteCardV2(String.valueOf(card.getId()), cards.indexOf(card)),
                getString(R.string.cancel), null);
    }

    private class CardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_card, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is used, and each bind looks
            // the row's views up again.
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CreditCard card = cards.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tvCard)).setText(getString(R.string.card_v1, String.valueOf(card.getId())));
            // The listener captures the card bound at this moment, so a recycled row always
            // deletes the card it is currently showing.
            holder.itemView.findViewById(R.id.btnDelete).setOnClickListener(v -> confirmDelete(card));
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }
    }
}
