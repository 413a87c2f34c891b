package mobi.ixtevan.raylibrary.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.CursorAdapter;

import com.squareup.picasso.Picasso;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.raylibrary.object.chat.Group;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.language.LanguageHandler;

/**
 * Binds one chat row per cursor row. Views are recycled, so every visible property set on one
 * branch is set or reset on the others.
 */
public class ChatsListAdapter extends CursorAdapter {
    public static final int DEFAULT_GROUP_ICON_INDEX = 7;
    private static final String CHAT_IS_EMPTY = "Chat is empty";
    /**
     * Icon table indexed by a group's icon index. Index 0 and out-of-range indexes fall back to
     * DEFAULT_GROUP_ICON_INDEX.
     */
    private final TypedArray iconsArray = App.get().getResources().obtainTypedArray(R.array.botIcons);
    Context mContext;

    public ChatsListAdapter(Context context, Cursor c) {
        super(context, c);
        mContext = context;
        init();
    }

    private void init() {
        SharedPreferences prefs = mContext.getSharedPreferences("fooprefs", Context.MODE_PRIVATE);
        // Only a change to "themecolor1" rebinds rows, which re-applies the tint on the
        // read-status icon.
        prefs.registerOnSharedPreferenceChangeListener((sharedPreferences, key) -> {
            if (key.equals("themecolor1"))
                notifyDataSetChanged();
        });
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        TextView participantName = (TextView) view.findViewById(R.id.participantName);
        TextView latestMessage = (TextView) view.findViewById(R.id.latestmessage);
        TextView messageTime = (TextView) view.findViewById(R.id.messagetime);
        TextView unreadView = view.findViewById(R.id.unread);
        TextView senderName = view.findViewById(R.id.sendername);
        ImageView messageIcon = view.findViewById(R.id.messageicon);
        ImageView typeIcon = view.findViewById(R.id.imageView_type_icon);
        CustomImageView participantImage = (CustomImageView) view.findViewById(R.id.participantImage);
        RelativeLayout unreadRl = view.findViewById(R.id.unreadrl);

        String fromUser = cursor.getString(cursor.getColumnIndex("FROM_USER"));
        int status = cursor.getInt(cursor.getColumnIndex("STATUS"));
        int unread = cursor.getInt(cursor.getColumnIndex("UNREAD"));
        String image = cursor.getString(cursor.getColumnIndex("IMAGE"));

        String id = cursor.getString(cursor.getColumnIndex("PARTICIPANT"));

        Group group = DomainManager.getActiveDomain().getGroupsMap().get(id);
        // Null means the participant has no known group in the active domain, so the type icon is
        // cleared.
        Integer iconIndex = getIconIndex(group, iconsArray.length());
        // hasValue guards array slots that exist but hold no drawable.
        if (iconIndex != null && iconsArray.hasValue(iconIndex)) {
            if (iconIndex == 0) iconIndex = DEFAULT_GROUP_ICON_INDEX;
            typeIcon.setImageDrawable(iconsArray.getDrawable(iconIndex));
        } else
            typeIcon.setImageDrawable(null);

        int messageType = cursor.getInt(cursor.getColumnIndex("MESSAGE_TYPE"));
        String messageBody;
        // Types 1 to 5 are media messages: they show an emoji prefix plus a localized label. Any
        // other type shows the stored LAST_MESSAGE text.
        switch (messageType) {
            case 1:
                messageBody = String.format("%s %s", "\ud83d\udcf7", mContext.getString(R.string.photo));
                break;
            case 2:
                messageBody = String.format("%s %s", "\ud83c\udfa5", mContext.getString(R.string.video));
                break;
            case 3:
                messageBody = String.format("%s %s", "\ud83c\udf99", mContext.getString(R.string.audio));
                break;
            case 4:
                messageBody = String.format("%s %s", "\ud83d\udcce", mContext.getString(R.string.document));
                break;
            case 5:
                messageBody = String.format("%s %s", "\ud83d\udccd", mContext.getString(R.string.location));
                break;
            default:
                messageBody = cursor.getString(cursor.getColumnIndex("LAST_MESSAGE"));
        }
        String name = cursor.getString(cursor.getColumnIndex("NICKNAME"));

        String lastSenderName = cursor.getString(cursor.getColumnIndex("LAST_SENDER_NAME"));
        // Both null and empty sender names hide the view, so a recycled row never keeps an old
        // name.
        if (lastSenderName == null || lastSenderName.isEmpty())
            senderName.setVisibility(View.GONE);
        else {
            senderName.setVisibility(View.VISIBLE);
            senderName.setText(lastSenderName);
        }

        // Populate the data from the cursor
        participantName.setText(name.equals(S.prefs.getUsername()) ? context.getString(R.string.reminders) : name);
        latestMessage.setText(messageBody);
        messageTime.setText(S.utils.getDateForMessage(cursor.getString(cursor.getColumnIndex("LAST_MESSAGE_TIME")), mContext, "dd MMM, yyyy", false));
        // Reset the mirroring first, because a recycled row may have been flipped for Arabic on an
        // earlier bind.
        messageIcon.setScaleX(1);

        // Delivery-status icons apply only to messages sent by the current user. Statuses 0, 11
        // and 12 all show as pending.
        if (fromUser != null && fromUser.equals(S.prefs.getUserID())) {
            messageIcon.setVisibility(View.VISIBLE);
            if (status == 0) {
                messageIcon.setImageResource(R.drawable.pending_status);
            } else if (status == 1) {
                messageIcon.setImageResource(R.drawable.sent_icon);
            } else if (status == 2)
                messageIcon.setImageResource(R.drawable.delivered_icon);
            else if (status == 9) {
                S.prefs.tintIcon(mContext, R.drawable.icon_read);
                messageIcon.setImageResource(R.drawable.icon_read);
            } else if (status == 11) {
                messageIcon.setImageResource(R.drawable.pending_status);
            } else if (status == 12)
                messageIcon.setImageResource(R.drawable.pending_status);

        }
        else {
            // Incoming messages always show this icon, mirrored horizontally when the current
            // language is Arabic.
            messageIcon.setImageResource(R.drawable.audio_icon);

            if (LanguageHandler.getCurrentLanguage().equalsIgnoreCase("ar"))
                messageIcon.setScaleX(-1);                                        //flip image

        }
        // A zero unread count hides the whole badge container, not just the number.
        if (unread != 0) {
            unreadRl.setVisibility(View.VISIBLE);
            unreadView.setText(String.valueOf(unread));
        } else
            unreadRl.setVisibility(View.GONE);

        // URLs of six characters or fewer count as absent. The thumbnail suffix starts with "&",
        // so the URL must already carry a query string.
        if (image != null && image.length() > 6) {
            Picasso.get()
                    .load(image + "&size=thumbnail")
                    .placeholder(R.drawable.small_profile_placeholder)
                    .into(participantImage);

        } else {
            participantImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.small_profile_placeholder));
        }

        // This runs last so it overrides the text and status icon set above for the empty-chat
        // placeholder. The match ignores case.
        if (messageBody.equalsIgnoreCase(CHAT_IS_EMPTY)) {
            latestMessage.setText("");
            messageIcon.setImageResource(0);
        }
    }

    /**
     * Returns null for an unknown group. Any index >= length is replaced by
     * DEFAULT_GROUP_ICON_INDEX.
     */
    private Integer getIconIndex(Group group, int length) {
        if (group == null)
            return null;
        int iconIndex = group.getIconIndex();
        return iconIndex >= length ? DEFAULT_GROUP_ICON_INDEX : iconIndex;

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.item_chats, parent, false);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

}
