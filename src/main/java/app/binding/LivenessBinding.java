/*
 * Gives typed access to the thirteen views of activity_stp_liveness, which include a Lottie
 * animation, an MFLView, a SwitchCompat with its container, three check images, a button and four
 * text views. A subclass fills every field once through the constructor. The inflate overloads
 * create the layout, either detached or under a given parent, and bind wraps a tree that was
 * already inflated. Overloads without a component supply DataBindingUtil's default component and
 * forward to the deprecated overloads, which pass the fixed layout id to the base class and cast
 * the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvabex.mfl.face.MFLView;
import com.airbnb.lottie.LottieAnimationView;
import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.Nullable;

public abstract class LivenessBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animScan;

  @NonNull
  public final Button buttonAskScan;

  @NonNull
  public final ImageView imgCheckA;

  @NonNull
  public final ImageView imgCheckK;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final LinearLayout lvBg;

  @NonNull
  public final LinearLayout lvSwitchConfirm;

  @NonNull
  public final MFLView mflView;

  @NonNull
  public final SwitchCompat switchConfirm;

  @NonNull
  public final TextView termsConditionsText;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvSelfie;

  /**
   * Fields are assigned strictly from these positional parameters. A caller's argument order alone
   * decides which view ends up in which field, and nothing here checks that against view ids.
   */
  public LivenessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animScan, Button buttonAskScan, ImageView imgCheckA, ImageView imgCheckK,
      ImageView imgCheck, LinearLayout lvBg, LinearLayout lvSwitchConfirm, MFLView mflView,
      SwitchCompat switchConfirm, TextView termsConditionsText, TextView textHeader,
      TextView tvScan, TextView tvSelfie) {
    // The base constructor must run first, and _localFieldCount sizes its table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.animScan = animScan;
    this.buttonAskScan = buttonAskScan;
    this.imgCheckA = imgCheckA;
    this.imgCheckK = imgCheckK;
    this.imgCheck = imgCheck;
    this.lvBg = lvBg;
    this.lvSwitchConfirm = lvSwitchConfirm;
    this.mflView = mflView;
    this.switchConfirm = switchConfirm;
    this.termsConditionsText = termsConditionsText;
    this.textHeader = textHeader;
    this.tvScan = tvScan;
    this.tvSelfie = tvSelfie;
  }

  @NonNull
  public static LivenessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // When the parent is null, the layout root is returned unattached, without a parent's layout
    // params.
    return (LivenessBinding)inflateInternal(inflater, R.layout.activity_stp_liveness, null, false, component);
  }

  @NonNull
  public static LivenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component and forwards to the four-argument overload, keeping the
    // caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, root receives the inflated tree. Otherwise root only supplies
    // layout params.
    return (LivenessBinding)inflateInternal(inflater, R.layout.activity_stp_liveness, root, attachToRoot, component);
  }

  public static LivenessBinding bind(@NonNull View v) {
    // Gets the default component once and hands v to the deprecated overload.
    return bind(v, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivenessBinding bind(@NonNull View v, @Nullable Object component) {
    // v must be the root of an activity_stp_liveness tree. The base result is cast to this type
    // unchecked.
    return (LivenessBinding)bind(component, v, R.layout.activity_stp_liveness);
  }
}
