/*
 * Shows a bot message as a star-rating prompt and reports either a rating or a dismissal to an
 * OnCallbackListener. preGUI reads the message and an optional title color from the fragment
 * arguments. GUI then looks up the views and wires the listeners. The bottom box can be dragged
 * down to dismiss. Each callback is skipped while no listener is set.
 */
package mobi.ixtevan.raylibrary.features.stars;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.object.bot.BotMessage;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;

public class StarFragment extends RayBaseFragment implements View.OnClickListener, View.OnTouchListener {

    //Layout
    private View vDismissStar;
    private TextView tvTitle;
    private RatingBar starRating;
    private Button btnSubmit;
    private View vTitle;
    private View vBottomBox;
    private View vStarBox;
    private View vFrame;

    /**
     * Set on ACTION_DOWN: the box's Y, its height and the raw screen Y of the press. Move and up
     * events measure against these.
     */
    private float originalY;
    private int originalHeight;
    private int clickedYPoint;

    private BotMessage botMessage;
    /**
     * Zero means no color argument was given, and renderViews then picks a color from
     * botTitleColors.
     */
    private int colorValue;

    public static String ARG_BOT_MESSAGE = "bot_message";
    public static String ARG_COLOR_STRING = "color_string";

    @Override
    public String getGAName(){ return null; }

    @Override
    protected ToolbarConfig toolbarConfig(){
        return null;
    }

    @Override
    public void preGUI(Bundle bundle){
        super.preGUI(bundle);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_BOT_MESSAGE)){
                // renderViews reads botMessage without a null check, so this argument is expected
                // whenever the fragment is shown.
                this.botMessage = (BotMessage) args.getSerializable(ARG_BOT_MESSAGE);
            }
            if (args.containsKey(ARG_COLOR_STRING)){
                this.colorValue = Color.parseColor(args.getString(ARG_COLOR_STRING));
            }
        }
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        initViews();
        renderViews();
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_star;
    }

    private void initViews(){
        vDismissStar = findViewById(R.id.vDismissStar);
        vTitle = findViewById(R.id.vTitle);
        vBottomBox = findViewById(R.id.vBottomBox);
        vStarBox = findViewById(R.id.vStarBox);
        vFrame = findViewById(R.id.vFrame);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        starRating = (RatingBar) findViewById(R.id.starRating);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

    }

    private void renderViews(){
        // A step size of 1 limits the bar to whole stars. The listener shows the submit button
        // only while the rating is non-zero.
        starRating.setStepSize(1.f);
        starRating.setOnRatingBarChangeListener((v, rating, fromUser) -> {
            if(rating!= 0) btnSubmit.setVisibility(View.VISIBLE);
            else btnSubmit.setVisibility(View.GONE);
        });
        tvTitle.setText(botMessage.getMessageText());

        if (colorValue == 0) {
            int[] mTitleColors = App.get().getResources().getIntArray(R.array.botTitleColors);

            // A negative icon index falls back to the first color in the array.
            int position = botMessage.getIconIndex() < 0 ? 0 : botMessage.getIconIndex();
            vTitle.setBackgroundColor(mTitleColors[position]);
        } else {
            vTitle.setBackgroundColor(colorValue);
        }

        starRating.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        vFrame.setOnClickListener(this);
        vStarBox.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        vDismissStar.setOnClickListener(this);
        vFrame.setOnTouchListener(this);
    }

    /**
     * Only the frame, the submit button and the dismiss view have branches. Clicks on the rating
     * bar, star box and title reach none and do nothing.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.vFrame){
            if(callbackListener!=null) callbackListener.dismissFragment(botMessage.getMessageID());
        }
        else if (v.getId()==R.id.btnSubmit){
            int ratings = Math.round(starRating.getRating());
            if(callbackListener!=null)callbackListener.submitClicked(ratings, botMessage);
        }
        else if (v.getId() == R.id.vDismissStar){
            if(callbackListener!=null) callbackListener.dismissFragment(botMessage.getMessageID());
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking strips the pointer index, so multi-touch down and up events land in their own
        // cases, which ignore them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                originalY = vBottomBox.getY();
                originalHeight = vBottomBox.getHeight();
                clickedYPoint = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                int pointY = (int) event.getRawY();
                // Dragging down moves the box by the distance from the press, but only while that
                // distance is under the box height. For example, a 300 px box follows a 120 px
                // drag to originalY + 120. Dragging above the press point puts it back at
                // originalY.
                if (pointY >= clickedYPoint) {
                    int difference = pointY - clickedYPoint;
                    if (vBottomBox.getHeight() > difference) {
                        vBottomBox.setY(originalY + difference);
                    }
                } else {
                    if (vBottomBox.getY() > originalY) {
                        vBottomBox.setY(originalY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                pointY = (int) event.getRawY();
                int diff = pointY - clickedYPoint;
                int tolerance = 10;
                // A release at least half the original height below the press dismisses. With a
                // height of 400, a 200 px drag dismisses and a 199 px drag does not.
                if (diff >= (originalHeight / 2)) {
                    if(callbackListener!=null)callbackListener.dismissFragment(botMessage.getMessageID());
                } else {
                    // If the press was above the box's recorded Y, a release within 10 px of it
                    // counts as a tap and dismisses. A release further down snaps the box back.
                    if (clickedYPoint < originalY) {
                        if (pointY >= (clickedYPoint - tolerance) && pointY <= (clickedYPoint + tolerance)) {
                            if(callbackListener!=null)callbackListener.dismissFragment(botMessage.getMessageID());
                        } else if (pointY >= clickedYPoint) {
                            vBottomBox.setY(originalY);
                        }
                    } else {
                        vBottomBox.setY(originalY);
                    }
                }

                break;
            default:
                break;
        }
        // Returning true consumes every event on vFrame, so the whole gesture is handled here.
        return true;
    }

    public interface OnCallbackListener{
        void dismissFragment(String notifID);
        void submitClicked(int ratings, BotMessage notif);
    }
    private OnCallbackListener callbackListener;

    public void setCallbackListener(OnCallbackListener listener){
        callbackListener = listener;
    }
}
