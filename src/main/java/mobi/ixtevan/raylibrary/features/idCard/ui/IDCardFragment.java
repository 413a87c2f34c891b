/*
 * Shows the user's ID card: profile photo and name, the card id, a QR image and a clock that
 * updates every second. The card and QR image either come in as arguments from newInstance or,
 * when both are missing, are fetched by the presenter. The presenter then calls back through the
 * View methods to switch the loader, show the data or show an error. onAttach injects the
 * presenter and attaches this view; onDestroyView stops the clock, stops the presenter and drops
 * the binding.
 */
package mobi.ixtevan.raylibrary.features.idCard.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.BaseFragment;
import mobi.ixtevan.raylibrary.databinding.FragmentIdCardBinding;
import mobi.ixtevan.raylibrary.features.idCard.model.Card;
import mobi.ixtevan.raylibrary.object.Profile;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.utils.language.LanguageHandler;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class IDCardFragment extends BaseFragment implements IDCardContract.View {
    private static final String ARG_QR_IMAGE = "ARG_QR_IMAGE";
    private static final String ARG_USER_CARD = "ARG_USER_CARD";

    @Inject
    IDCardContract.Presenter presenter;

    private Handler handler;
    private FragmentIdCardBinding binding;
    private Bitmap userQrImage;
    private Card card;

    /**
     * The Bitmap is stored as a Parcelable and the Card as a Serializable, so both survive in the
     * argument bundle when the fragment is recreated.
     */
    public static IDCardFragment newInstance(Card userCard, Bitmap qrImage) {
        IDCardFragment fragment = new IDCardFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_QR_IMAGE, qrImage);
        args.putSerializable(ARG_USER_CARD, userCard);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userQrImage = getArguments().getParcelable(ARG_QR_IMAGE);
            card = (Card) getArguments().getSerializable(ARG_USER_CARD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentIdCardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fetch starts only when neither value was passed; passing either one skips the request
        // and hides the loader.
        if(card == null && userQrImage == null){
            presenter.getIDCard();
        } else {
            setLoadingComplete();
        }

        // Data from the arguments is shown only when both values are present.
        if (userQrImage != null && card != null) {
            showCardData(card,userQrImage);
        }

        // The photo and name come from the user profile, not from the card, so they are set
        // whichever path supplies the card.
        Profile myProfile = S.prefs.getUserProfile().getProfile();
        binding.cardImage.setImageUrl(myProfile.getImage(), R.drawable.profile_placeholder_big);
        binding.cardName.setText(myProfile.getFullname());

        handler = new Handler();
        // The runnable posts itself again every 1000 ms to refresh the time. It keeps going until
        // onDestroyView removes all callbacks, which keeps it from using binding after that is set
        // to null.
        handler.post(new Runnable() {
            public void run() {
                // The pattern gives month name, day, year and 12-hour time with seconds and AM/PM,
                // in the app's current locale.
                binding.currentTime.setText(new SimpleDateFormat("MMMM d, yyyy h:mm:ss a",
                        LanguageHandler.getCurrentLocale()).format(Calendar.getInstance().getTime()));
                handler.postDelayed(this, 1000);
            }
        });

        presenter.onViewStarted();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach and the view is attached right after, so presenter
        // exists and holds this view before onViewCreated can call getIDCard.
        App.getAppComponent().idCardComponent().create().inject(this);
        super.onAttach(context);
        presenter.onViewAttached(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Clearing the presenter's subscriptions here stops pending results from reaching views
        // after binding is set to null.
        presenter.onViewStopped();
        binding = null;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(R.string.id_card, RayToolbar.Type.SUB, "id_card");
    }

    @Override
    public void showCardData(Card idCard, Bitmap idQRImage) {
        binding.cardId.setText(idCard.getCardId());
        binding.qrCode.setImageBitmap(idQRImage);
    }

    @Override
    public void setContentLoading() {
        binding.loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoadingComplete() {
        binding.loader.setVisibility(View.GONE);
    }

    @Override
    public void setError(int code) {
        binding.errorText.setVisibility(View.VISIBLE);
        // code is a string resource id, so setText shows that string rather than the number.
        binding.errorText.setText(code);
    }

    @Override
    public String getGAName() {
        return "ID Card Screen";
    }
}
