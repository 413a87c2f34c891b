/*
 * Shows one event. The event is taken from the intent in preGUI, before GUI fills the views from
 * it. When the screen was opened only by id, there is no event object and the content is hidden.
 */
package mobi.ixtevan.raylibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.raylibrary.object.Event;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;
import mobi.ixtevan.rayui.FFTextView;

/**
 * One event: the one attached to a post (ARG_EVENT), shown with its image, title, date, place and
 * description; or one known only by its id (ARG_EVENT_ID, from a notification).
 */
public class EventDetailsActivity extends RayBaseActivity {

    public static final String ARG_EVENT = "ARG_EVENT";
    public static final String ARG_EVENT_ID = "ARG_EVENT_ID";

    /**
     * The field is null when the screen was opened with ARG_EVENT_ID only.
     */
    private Event event;

    public static void openEvent(Context context, Event event) {
        Intent intent = new Intent(context, EventDetailsActivity.class);
        intent.putExtra(ARG_EVENT, event);
        context.startActivity(intent);
    }

    public static void openEvent(Context context, int eventId) {
        Intent intent = new Intent(context, EventDetailsActivity.class);
        intent.putExtra(ARG_EVENT_ID, eventId);
        context.startActivity(intent);
    }

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        // This runs before GUI, which depends on the field being set.
        event = (Event) getIntent().getSerializableExtra(ARG_EVENT);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_event_details;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(Feature.getDisplayNameByName("events"), RayToolbar.Type.SUB, true);
    }

    @Override
    public String getGAName() {
        return "Event Details";
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        View content = findViewById(R.id.layout_event);
        // An event known only by id is not fetched here, so the whole content area is hidden.
        if (event == null) {
            content.setVisibility(View.GONE);
            return;
        }
        CustomImageView image = findViewById(R.id.imageView_event);
        image.setImageUrl(event.getImageUrl());
        // The image is hidden when the URL is null or empty. The start date below is multiplied by
        // 1000 to turn seconds into milliseconds, and a value of zero or less shows an empty date.
        image.setVisibility(TextUtils.isEmpty(event.getImageUrl()) ? View.GONE : View.VISIBLE);
        ((FFTextView) findViewById(R.id.textView_title)).setText(event.getTitle());
        ((FFTextView) findViewById(R.id.textView_date)).setText(event.getStartDate() > 0 ? S.utils.getDate(event.getStartDate() * 1000) : "");
        ((FFTextView) findViewById(R.id.textView_location)).setText(event.getLocation());
        ((FFTextView) findViewById(R.id.textView_description)).setText(event.getDescription());
    }
}
