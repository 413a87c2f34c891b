/*
 * Lists polls and surveys as rows showing an image, a title and a status line, and opens the
 * survey intro screen when a row is tapped. Binding derives the status text, its colour and a bold
 * or regular font from the survey's poll, answered, closed and started flags. Before opening, a
 * tapped survey is stored in the active domain's survey map if that map has no entry under its id.
 */
package mobi.ixtevan.raylibrary.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mobi.ixtevan.framework.Foo;
import mobi.ixtevan.framework.feature.fonts.FeatureFonts;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.polls_surveys.SurveyIntroActivity;
import mobi.ixtevan.raylibrary.object.Domain;
import mobi.ixtevan.raylibrary.object.Survey;
import mobi.ixtevan.raylibrary.utils.RoundedImageView;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.rayui.FFTextView;

public class PollsSurveysAdapter extends RecyclerView.Adapter<PollsSurveysAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FFTextView descriptionTextView;
        public FFTextView titleTextView;
        private RoundedImageView iconImageView;
        private RelativeLayout mainLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            descriptionTextView = itemView.findViewById(R.id.textView_description);
            titleTextView = itemView.findViewById(R.id.textView_title);
            iconImageView = itemView.findViewById(R.id.imageView_survey);
            mainLayout = itemView.findViewById(R.id.layout_main);
        }
    }

    private final Context mContext;
    private final ArrayList<Survey> surveysArrayList;

    public PollsSurveysAdapter(Context context, ArrayList<Survey> surveysArrayList) {
        mContext = context;
        this.surveysArrayList = surveysArrayList;
    }

    @NonNull
    @Override
    public PollsSurveysAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contactView = inflater.inflate(R.layout.item_polls, parent, false);
        return new ViewHolder(contactView);
    }

    @Override
    public int getItemCount() {
        return surveysArrayList.size();
    }


    @Override
    public void onBindViewHolder(PollsSurveysAdapter.ViewHolder holder, final int position) {
        Survey s = surveysArrayList.get(position);

        FFTextView descriptionTextView = holder.descriptionTextView;
        FFTextView titleTextView = holder.titleTextView;
        RoundedImageView iconImageView = holder.iconImageView;
        RelativeLayout mainLayout = holder.mainLayout;

            iconImageView.setImageUrl(surveysArrayList.get(position).getImageUrl());
            // The text is "<poll or survey> - <state> <date>". The state is answered when
            // answered, otherwise closed-on when closed and closing-on while open. The date treats
            // getActiveTo as seconds and is multiplied by 1000 after the cast to long, so an
            // activeTo of 86400 becomes 86400000 milliseconds. Answered items get an empty date,
            // which leaves a trailing space.
            descriptionTextView.setText(String.format("%s - %s %s", s.isPoll() ? mContext.getString(R.string.poll) : mContext.getString(R.string.survey), s.isAnswered() ? mContext.getString(R.string.answered) : s.isClosed() ? mContext.getString(R.string.closed_on) : mContext.getString(R.string.closing_on), !s.isAnswered() ? S.utils.getDate(((long) s.getActiveTo()) * 1000) : ""));
            // The colour follows the same order as the state text: answered wins over closed, and
            // open items get the app colour.
            descriptionTextView.setTextColor(s.isAnswered() ? mContext.getResources().getColor(R.color.color_6BC048) : s.isClosed() ? mContext.getResources().getColor(R.color.color_7f7f7f) : mContext.getResources().getColor(R.color.color_app));
            titleTextView.setText(s.getTitle());
            // Only items that are neither started nor answered are emphasised. Each view gets a
            // "bold" or "regular" tag before being passed to the fonts feature's fix.
            if(!s.isStarted()&&!s.isAnswered()){
                descriptionTextView.setTag("bold");
                Foo.<FeatureFonts>get(R.id.feature_fonts).fix(descriptionTextView);
                titleTextView.setTag("bold");
                Foo.<FeatureFonts>get(R.id.feature_fonts).fix(titleTextView);
            }else {
                descriptionTextView.setTag("regular");
                Foo.<FeatureFonts>get(R.id.feature_fonts).fix(descriptionTextView);
                titleTextView.setTag("regular");
                Foo.<FeatureFonts>get(R.id.feature_fonts).fix(titleTextView);
        }
        mainLayout.setOnClickListener(view->{
            // The map is keyed by the id turned into a string, hence the appended empty string. A
            // survey already present is left as it is, not updated.
            if (DomainManager.getActiveDomain().getSurveysMap().get(surveysArrayList.get(position).getId()+"") == null) {
                Domain.addOrUpdateSurvey(surveysArrayList.get(position));
            }
            Intent intent = new Intent(mContext, SurveyIntroActivity.class);
            // The intro screen receives only the id, so the survey must be reachable through the
            // domain by then, which the step above ensures.
            intent.putExtra("id", surveysArrayList.get(position).getId());
            mContext.startActivity(intent);
        });
    }

    /**
     * Delegating to the base class gives all rows one view type, so holders are recycled across
     * positions and every bind must reset the tag, colour and texts it sets.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
