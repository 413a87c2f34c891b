/*
 * Binds highlight cards into slides on the highlights screen. Each slide shows the card image,
 * which opens a zoom screen on tap, and the title. Cards linked to a feature show a view button
 * that asks the activity to open that feature; other cards show their description as linked text
 * plus their attachments. The context is cast to HighLightsActivity, on click for feature cards
 * and during the bind for the others, so it must be that activity.
 */
package mobi.ixtevan.raylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mobi.ixtevan.raylibrary.DownloadingInterface;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.ImageZoomInOutActivity;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.raylibrary.customviews.attachmentsview.AttachmentsView;
import mobi.ixtevan.raylibrary.features.highlights.HighLightsActivity;
import mobi.ixtevan.raylibrary.object.Card;
import mobi.ixtevan.raylibrary.utils.html.HtmlUtils;
import mobi.ixtevan.raylibrary.utils.media.ImageHandler;
import mobi.ixtevan.rayui.FFButton;
import mobi.ixtevan.rayui.FFTextView;

public class HighlightsAdapter extends RecyclerView.Adapter<HighlightsAdapter.ViewHolder> {

    private Context context;
    private DownloadingInterface downloadingInterface;
    private List<Card> cards;

    /**
     * downloadingInterface is handed to each slide's attachments view, which uses it for
     * attachment downloads.
     */
    public HighlightsAdapter(Context context, List<Card> cards, DownloadingInterface downloadingInterface) {
        this.context = context;
        this.cards = cards;
        this.downloadingInterface = downloadingInterface;
    }

    @Override
    public HighlightsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.slider_highlight, viewGroup, false);
        HighlightsAdapter.ViewHolder viewHolder = new HighlightsAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Card card = cards.get(position);

        //cardImageView
        String imagePath = card.getImageUrl();
        ImageHandler.loadImage(imagePath, R.drawable.place_holder, holder.cardImageView);

        //title
        holder.titleTextView.setText(card.getTitle());

        // The zoom screen receives the same image URL the slide loaded, with the highlight string
        // resource as its title.
        holder.cardImageView.setOnClickListener(v -> {
            ImageZoomInOutActivity.openImage(context, R.string.highlight, imagePath);
        });

        // A feature id of 0 means the card has no linked feature.
        if (card.getFeatureId() != 0) {
            holder.descriptionTextView.setVisibility(View.GONE);
            holder.viewButton.setVisibility(View.VISIBLE);
            // The card is passed back to HighLightsActivity, which decides how to open its
            // feature.
            holder.viewButton.setOnClickListener(v -> {
                ((HighLightsActivity) context).openFeature(card);
            });
        } else {
            // Cards without a feature hide the button, turn links in the description into
            // hyperlinks, and fill the attachments view.
            holder.viewButton.setVisibility(View.GONE);
            // description

            HtmlUtils.convertTextToHyperlink(holder.descriptionTextView, card.getDescription());

            holder.attachmentsView.setAttachments(((HighLightsActivity) context), card.getAttachments(), downloadingInterface);
        }

    }

    @Override
    public int getItemCount() {
        return cards.size();
    }


    /**
     * Returning the position as the view type gives every position its own holder pool, so a
     * slide's holder is never rebound to a different card.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CustomImageView cardImageView;
        private FFTextView titleTextView;
        private FFTextView descriptionTextView;
        private FFButton viewButton;
        private AttachmentsView attachmentsView;

        public ViewHolder(View itemView) {
            super(itemView);
            cardImageView = itemView.findViewById(R.id.imageView_highlights);
            titleTextView = itemView.findViewById(R.id.textView_title);
            descriptionTextView = itemView.findViewById(R.id.textView_description);
            viewButton = itemView.findViewById(R.id.view_button);
            attachmentsView = itemView.findViewById(R.id.attachmentsView);
        }

    }


}
