/*
 * Lays out highlight cards as a horizontal strip. The card width is derived once from the screen
 * width, the number of cards and whether the strip sits on the home screen. Creating a holder
 * sizes the card and its image to that width, and binding fills in the title and image. Tapping a
 * card opens its linked feature, by selecting the bottom tab when the tab bar holds it. Otherwise
 * the tap starts HighLightsActivity for a result, passing all cards and the tapped position.
 */
package mobi.ixtevan.raylibrary.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.MainActivity;
import mobi.ixtevan.raylibrary.appconfiguration.BottomTabsHandler;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.raylibrary.features.highlights.HighLightsActivity;
import mobi.ixtevan.raylibrary.object.Card;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.features.FeatureActionHelper;
import mobi.ixtevan.raylibrary.utils.language.LanguageHandler;
import mobi.ixtevan.raylibrary.utils.media.ImageHandler;
import mobi.ixtevan.rayui.FFTextView;

public class HomeHighlightsAdapter extends RecyclerView.Adapter<HomeHighlightsAdapter.ViewHolder> {


    /**
     * Computed only in the constructors. A later change to the number of cards keeps the old
     * width.
     */
    private int cardWidth;

    /**
     * Selects both the item layout and how much of the screen width is taken off for multi-card
     * strips.
     */
    private boolean isFromHomeScreen = true;

    static class ViewHolder extends RecyclerView.ViewHolder {
        private View cardContainer;
        private CustomImageView image;
        private FFTextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            cardContainer = itemView.findViewById(R.id.cardContainer);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
        }
    }


    private List<Card> cards;

    private FragmentActivity activity;

    public HomeHighlightsAdapter(FragmentActivity activity, List<Card> cards) {
        this.activity = activity;
        this.cards = cards;
        generateCardWidth();
    }
    
    /**
     * isFromHomeScreen is assigned before generateCardWidth because the width depends on it.
     */
    public HomeHighlightsAdapter(FragmentActivity activity, List<Card> cards, boolean isFromHomeScreen) {
        this.activity = activity;
        this.cards = cards;
        this.isFromHomeScreen = isFromHomeScreen;
        generateCardWidth();
    }
    
    /**
     * Works in raw pixels. A single card gets the screen width minus 60. Several cards get minus
     * 150 on the home screen and minus 350 elsewhere. Example: on a 1080 px screen, three home
     * cards are 930 px wide. The cards list must not be null here.
     */
    private void generateCardWidth(){
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;

        if (cards.size() ==  1) {

            this.cardWidth = width - 60;

        } else {

            if (isFromHomeScreen) {

                this.cardWidth = width - 150;
            } else {
                this.cardWidth = width - 350;
            }
        }
    }
    


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        if (isFromHomeScreen) {
            view = layoutInflater.inflate(R.layout.home_cards_item, viewGroup, false);
        } else {
            view = layoutInflater.inflate(R.layout.item_highlight, viewGroup, false);
        }
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                cardWidth, RecyclerView.LayoutParams.MATCH_PARENT);
        // The 30 px gap goes on the start side's opposite edge: the left in right-to-left layouts
        // and the right otherwise, plus a 30 px top margin.
        if (LanguageHandler.isRtl()) {
            layoutParams.setMargins(30, 30, 0, 0);
        } else {
            layoutParams.setMargins(0, 30, 30, 0);
        }

        view.setLayoutParams(layoutParams);

        CustomImageView cardImage = view.findViewById(R.id.image);
        
        // The image spans the card minus twice padding_medium, and its height is width / 1.78
        // (about 16:9). Example: a 930 px card with padding_medium at 24 px gives an 882 px wide,
        // 495 px tall image.
        int imageWidth = cardWidth - (int)activity.getResources().getDimension(R.dimen.padding_medium)*2;

        int cardImageHeight = (int)(imageWidth/1.78);
        cardImage.getLayoutParams().height = cardImageHeight;

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Card card = cards.get(position);
        holder.title.setText(card.getTitle());
        ImageHandler.loadImage(card.getImageUrl(), R.drawable.place_holder, holder.image);

        holder.cardContainer.setOnClickListener(v -> {

            // open right feature
            if (card.getFeatureId() != 0) {
                // Features are looked up by the id as a string. An id unknown to the active domain
                // makes the tap do nothing.
                Feature feature = DomainManager.getActiveDomain().getFeatureByID(card.getFeatureId() + "");
                if (feature != null) {

                    // A feature already in the bottom tab bar is shown by switching to its tab
                    // instead of opening a new screen.
                    if (BottomTabsHandler.get().hasFeature(feature)) {
                        MainActivity.selectBottomTab(BottomTabsHandler.get().getFeatureIndex(feature));
                    } else {
                        FeatureActionHelper.openFeature(activity, feature);
                    }
                }
            } else {
                // open highlights activity with current position

                Intent highlighActivty = new Intent(activity, HighLightsActivity.class);

                // The list is copied into an ArrayList because List has no putExtra overload. The
                // activity gets a snapshot plus the position captured at bind time.
                highlighActivty.putExtra(HighLightsActivity.ARG_CARDS, new ArrayList<Card>(cards));
                highlighActivty.putExtra(HighLightsActivity.ARG_SELECTED_CARD_POSITION, position);
                activity.startActivityForResult(highlighActivty, HighLightsActivity.HighlightRequestCode);

            }

        });

    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
