package mobi.ixtevan.raylibrary.features.iot.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.ixtevan.raylibrary.R;

/**
 * Shows the room whose devices are listed. A drop-down arrow appears when another room can be
 * chosen; the screen opens the choice from its own click listener on this view.
 */
public class IoTRoomSelectorView extends FrameLayout {

    private TextView tvRoomName;
    private ImageView ivArrow;

    public IoTRoomSelectorView(Context context) {
        super(context);
        setupView();
    }

    public IoTRoomSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public IoTRoomSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        inflate(getContext(), R.layout.view_iot_room_selector, this);

        tvRoomName = findViewById(R.id.tvRoomName);
        ivArrow = findViewById(R.id.ivRoomArrow);
    }

    /**
     * No room yet: a dash and no arrow. A click listener set earlier stays attached.
     */
    public void renderDefault() {
        tvRoomName.setText("--");
        ivArrow.setVisibility(GONE);
    }

    public void render(String roomName, boolean moreThanOneOption) {
        tvRoomName.setText(roomName == null ? "--" : roomName);
        ivArrow.setVisibility(moreThanOneOption ? VISIBLE : GONE);
    }
}
