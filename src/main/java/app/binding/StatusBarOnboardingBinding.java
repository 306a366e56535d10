/*
 * Gives typed access to the eleven views of item_status_bar_onboarding: a RelativeLayout root, two
 * other RelativeLayout containers, a title LinearLayout, two ProgressBars, two ImageViews and
 * three TextViews. Unlike several sibling bindings, the root is a field here, so a subclass passes
 * every view, root included, through the constructor. The inflate overloads create the layout, and
 * bind wraps an existing tree. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones, which supply the fixed layout id and cast the base class's
 * result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.Nullable;

public abstract class StatusBarOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final TextView textProgress;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final LinearLayout linearTitle;

  @NonNull
  public final ProgressBar prgLanguageButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relLanguage;

  @NonNull
  public final RelativeLayout relProgressBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textViewProgress;

  /**
   * Each view is stored from its positional parameter and never reassigned. The argument order
   * therefore decides which view lands in which field.
   */
  public StatusBarOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textProgress, ImageView imageBack, ImageView icLogo, LinearLayout linearTitle,
      ProgressBar prgLanguageButton, ProgressBar progressBar, RelativeLayout relLanguage,
      RelativeLayout relProgressBar, RelativeLayout rootLayout, TextView textHeader,
      TextView textViewProgress) {
    // The base constructor runs before any assignment. _localFieldCount sizes its list of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.textProgress = textProgress;
    this.imageBack = imageBack;
    this.icLogo = icLogo;
    this.linearTitle = linearTitle;
    this.prgLanguageButton = prgLanguageButton;
    this.progressBar = progressBar;
    this.relLanguage = relLanguage;
    this.relProgressBar = relProgressBar;
    this.rootLayout = rootLayout;
    this.textHeader = textHeader;
    this.textViewProgress = textViewProgress;
  }

  @NonNull
  public static StatusBarOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Looks up the default component and forwards to the two-argument overload, which uses no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StatusBarOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated layout is returned without a parent, and the root's layout_ attributes are not
    // resolved against one.
    return (StatusBarOnboardingBinding)inflateInternal(inflater, R.layout.item_status_bar_onboarding, null, false, component);
  }

  @NonNull
  public static StatusBarOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot unchanged and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StatusBarOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Because this layout is used as an item, callers usually pass its container as root. With
    // attachToRoot false, root only supplies layout params.
    return (StatusBarOnboardingBinding)inflateInternal(inflater, R.layout.item_status_bar_onboarding, root, attachToRoot, component);
  }

  public static StatusBarOnboardingBinding bind(@NonNull View v) {
    // Wraps an already inflated view, using the default component.
    return bind(v, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatusBarOnboardingBinding bind(@NonNull View v, @Nullable Object component) {
    // Expects v to be the root of an item_status_bar_onboarding tree. The result is cast without a
    // further check.
    return (StatusBarOnboardingBinding)bind(component, v, R.layout.item_status_bar_onboarding);
  }
}
