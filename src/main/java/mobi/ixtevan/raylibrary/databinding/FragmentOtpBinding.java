/*
 * Gives verification-code screen code typed access to the eleven required child views of
 * fragment_otp: a button, a ScrollView, a ProgressBar, an OtpView, five TextViews, two ImageViews
 * and the toolbar. Every instance is created by bind, whether reached through inflate or called on
 * an existing tree. bind fetches each view by id in a fixed order and stops at the first absent
 * one with an exception, so a constructed binding never holds a null field. inflate only creates
 * the tree and optionally attaches it to a parent before handing it to bind.
 */
package mobi.ixtevan.raylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.OtpView;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Holds typed references to the views of R.layout.fragment_otp, whose root is a LinearLayout.
 */
public final class FragmentOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnVerify;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView resendSms;

  @NonNull
  public final ImageView resendSmsIcon;

  @NonNull
  public final TextView resendSmsTimer;

  @NonNull
  public final RayToolbar toolbar;

  @NonNull
  public final TextView verifyNumberTitle;

  @NonNull
  public final TextView wrongNumber;

  @NonNull
  public final ImageView wrongNumberIcon;

  /**
   * Private, so bind is the only caller, and it has already checked every argument for null.
   */
  private FragmentOtpBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnVerify,
      @NonNull ScrollView container, @NonNull ProgressBar loader, @NonNull OtpView otpView,
      @NonNull TextView resendSms, @NonNull ImageView resendSmsIcon,
      @NonNull TextView resendSmsTimer, @NonNull RayToolbar toolbar,
      @NonNull TextView verifyNumberTitle, @NonNull TextView wrongNumber,
      @NonNull ImageView wrongNumberIcon) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.container = container;
    this.loader = loader;
    this.otpView = otpView;
    this.resendSms = resendSms;
    this.resendSmsIcon = resendSmsIcon;
    this.resendSmsTimer = resendSmsTimer;
    this.toolbar = toolbar;
    this.verifyNumberTitle = verifyNumberTitle;
    this.wrongNumber = wrongNumber;
    this.wrongNumberIcon = wrongNumberIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root rather than parent; parent, when given, only decides
    // which LayoutParams the root gets.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent ends in a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view it was seeking,
    // skipping the return below.
    missingId: {
      id = R.id.btn_verify;
      // findChildViewById is generic, so its result is cast to AppCompatButton on assignment; a
      // view with this id but an unrelated class throws ClassCastException instead of reaching the
      // null check.
      AppCompatButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.otp_view;
      // OtpView is this library's own class, so a layout that puts another widget under otp_view
      // fails right here with a ClassCastException.
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.resend_sms;
      TextView resendSms = ViewBindings.findChildViewById(rootView, id);
      if (resendSms == null) {
        break missingId;
      }

      id = R.id.resend_sms_icon;
      ImageView resendSmsIcon = ViewBindings.findChildViewById(rootView, id);
      if (resendSmsIcon == null) {
        break missingId;
      }

      id = R.id.resend_sms_timer;
      TextView resendSmsTimer = ViewBindings.findChildViewById(rootView, id);
      if (resendSmsTimer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verify_number_title;
      TextView verifyNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyNumberTitle == null) {
        break missingId;
      }

      id = R.id.wrong_number;
      TextView wrongNumber = ViewBindings.findChildViewById(rootView, id);
      if (wrongNumber == null) {
        break missingId;
      }

      id = R.id.wrong_number_icon;
      ImageView wrongNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (wrongNumberIcon == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root cast then demands a LinearLayout.
      return new FragmentOtpBinding((LinearLayout) rootView, btnVerify, container, loader, otpView,
          resendSms, resendSmsIcon, resendSmsTimer, toolbar, verifyNumberTitle, wrongNumber,
          wrongNumberIcon);
    }
    // Example: if btn_verify through otp_view resolve but resend_sms does not, id is
    // R.id.resend_sms and the message ends in id/resend_sms. If id is unknown to these resources,
    // getResourceName throws Resources.NotFoundException before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
