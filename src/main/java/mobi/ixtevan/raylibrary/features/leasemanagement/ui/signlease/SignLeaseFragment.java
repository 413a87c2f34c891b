package mobi.ixtevan.raylibrary.features.leasemanagement.ui.signlease;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxbinding3.widget.RxCompoundButton;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.BaseFragment;
import mobi.ixtevan.raylibrary.common.ui.SuccessFragment;
import mobi.ixtevan.raylibrary.databinding.FragmentSignLeaseBinding;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Lease;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.utils.html.HtmlUtils;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class SignLeaseFragment extends BaseFragment implements SignLeaseContract.View {
  private static final String ARG_LEASE_ID = "ARG_LEASE_ID";
  private static final String ARG_LEASE_TITLE = "ARG_LEASE_TITLE";
  private static final String ARG_LEASE_TERMS = "ARG_LEASE_TERMS";

  /**
   * Stays -1 only when there are no arguments at all; with arguments but no id key, getInt yields
   * 0.
   */
  private int leaseId = -1;
  private String leaseTitle;
  private String leaseTerms;
  private final CompositeDisposable disposable = new CompositeDisposable();

  private FragmentSignLeaseBinding binding;

  @Inject SignLeaseContract.Presenter presenter;

  public static SignLeaseFragment newInstance(Lease lease) {
    SignLeaseFragment fragment = new SignLeaseFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_LEASE_ID, lease.getId());
    args.putString(ARG_LEASE_TITLE, lease.getTitle());
    args.putString(ARG_LEASE_TERMS, lease.getTermsConditions());
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected ToolbarConfig toolbarConfig() {
    return new ToolbarConfig(getString(R.string.agreement), RayToolbar.Type.MAIN, true);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      leaseId = getArguments().getInt(ARG_LEASE_ID);
      leaseTitle = getArguments().getString(ARG_LEASE_TITLE);
      leaseTerms = getArguments().getString(ARG_LEASE_TERMS);
    }
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentSignLeaseBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    presenter.onViewStarted();

    binding.leaseTitle.setText(leaseTitle);

    // Null or empty terms hide the terms view; if the HTML conversion returns null, the view stays
    // visible but is left without text.
    if (!TextUtils.isEmpty(leaseTerms)) {
      Spanned spannable = HtmlUtils.htmlToString(leaseTerms);
      if (spannable != null) {
        binding.leaseTerms.setText(spannable);
        // Needed so links inside the converted HTML respond to taps.
        binding.leaseTerms.setMovementMethod(LinkMovementMethod.getInstance());
      }
    } else {
      binding.leaseTerms.setVisibility(View.GONE);
    }

    // RxBinding's checked and text streams emit their current value on subscription, so
    // combineLatest sets the button state at once; for example, a name of " Al " trims to length 2
    // and keeps the button disabled, while "Ali" enables it when the box is ticked.
    disposable.add(
        Observable.combineLatest(
          RxCompoundButton.checkedChanges(binding.acceptTermsCheckBox),
          RxTextView.textChanges(Objects.requireNonNull(binding.fullNameInputLayout.getEditText()))
          .map(text -> !TextUtils.isEmpty(text) && text.toString().trim().length() >= 3),
          (checked, textLongEnough) -> checked && textLongEnough)
          .subscribe(agreed -> binding.btnSign.setEnabled(agreed))
    );

    binding.btnSign.setOnClickListener(v -> presenter.signLease());
  }

  @Override public void onAttach(Context context) {
    App.get().getLeaseComponent().inject(this);
    super.onAttach(context);
    presenter.onViewAttached(this);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    binding = null;
    // clear, unlike dispose, keeps the container usable, so a recreated view can add its
    // subscription again.
    disposable.clear();
    presenter.onViewStopped();
  }

  @Override public int getLeaseId() {
    return leaseId;
  }

  @Override public String getSignature() {
    // Trimmed in the same way as the length check, so the signature sent matches what enabled the
    // button.
    return Objects.requireNonNull(binding.fullNameInputLayout.getEditText()).getText().toString().trim();
  }

  @Override public void setContentLoading() {
    binding.loader.setVisibility(View.VISIBLE);
    binding.content.setVisibility(View.GONE);
  }

  @Override public void onSignSuccess() {
    // This screen is left first, so the success screen is added in its place rather than on top of
    // it.
    onBackPressed();
    addFragment(SuccessFragment.newInstance());
  }

  @Override public void showLoadingComplete() {
    binding.loader.setVisibility(View.GONE);
    binding.content.setVisibility(View.VISIBLE);
  }

  @Override public String getGAName() {
    return "Sign Lease Screen";
  }
}
