/*
 * Gives typed access to the views of activity_second_device_login: a CoordinatorLayout content
 * container, a ConstraintLayout dialog, a header icon, a divider, two text views, a button and one
 * plain View. A subclass assigns all eight final fields once through the constructor. The inflate
 * overloads build the layout, and bind wraps an existing tree. The non-deprecated overloads look
 * up DataBindingUtil's default component and forward to the deprecated ones, which pass the fixed
 * layout id to the base class and cast the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.Nullable;

public abstract class SecondDeviceLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDialog;

  @NonNull
  public final View dialog;

  @NonNull
  public final CoordinatorLayout contentMain;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final View sheetDivider;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeader;

  /**
   * Views are stored exactly as passed, by position. The caller is responsible for matching each
   * argument to the intended view.
   */
  public SecondDeviceLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDialog, View dialog, CoordinatorLayout contentMain, ConstraintLayout dialogLayout,
      ImageView headerIcon, View sheetDivider, TextView tvDescription, TextView tvHeader) {
    // Runs first so the base class is set up before any field is assigned. _localFieldCount sets
    // how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialog = btnDialog;
    this.dialog = dialog;
    this.contentMain = contentMain;
    this.dialogLayout = dialogLayout;
    this.headerIcon = headerIcon;
    this.sheetDivider = sheetDivider;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static SecondDeviceLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecondDeviceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the layout comes back detached, and the root's
    // layout_ attributes are not resolved.
    return (SecondDeviceLoginBinding)inflateInternal(inflater, R.layout.activity_second_device_login, null, false, component);
  }

  @NonNull
  public static SecondDeviceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload without changing root
    // or attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecondDeviceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the tree is added to root. Otherwise root is only used to build
    // layout params for the layout root.
    return (SecondDeviceLoginBinding)inflateInternal(inflater, R.layout.activity_second_device_login, root, attachToRoot, component);
  }

  public static SecondDeviceLoginBinding bind(@NonNull View v) {
    // Forwards v along with the default component.
    return bind(v, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecondDeviceLoginBinding bind(@NonNull View v, @Nullable Object component) {
    // v should be the root of an activity_second_device_login tree. The cast to this type is not
    // checked here.
    return (SecondDeviceLoginBinding)bind(component, v, R.layout.activity_second_device_login);
  }
}
