/*
 * Gives typed access to the views of the lay_dislike layout. A subclass fills the seven final view
 * fields once, through the constructor, and nothing reassigns them later. The static factories
 * either inflate lay_dislike or attach to a view tree already inflated from it. The overloads
 * without a component fetch DataBindingUtil's default component and forward to the deprecated
 * overloads, which pass the fixed layout id to the base class and cast its result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

import androidx.annotation.Nullable;

public abstract class DislikeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText etMessage;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ActionableTextInputLayout tilComments;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubHeader;

  @NonNull
  public final TextView tvCountChar;

  /**
   * _localFieldCount tells the base class how many observable fields to watch. The view arguments
   * are stored as given, in this parameter order, so a subclass must pass them in exactly this
   * order.
   */
  public DislikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, TextInputEditText etMessage, ImageView imgHeader,
      ActionableTextInputLayout tilComments, TextView tvHeader, TextView tvSubHeader,
      TextView tvCountChar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etMessage = etMessage;
    this.imgHeader = imgHeader;
    this.tilComments = tilComments;
    this.tvHeader = tvHeader;
    this.tvSubHeader = tvSubHeader;
    this.tvCountChar = tvCountChar;
  }

  @NonNull
  public static DislikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DislikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout root comes back detached, and its
    // layout_ attributes are not resolved against any parent.
    return (DislikeBinding)inflateInternal(inflater, R.layout.lay_dislike, null, false, component);
  }

  @NonNull
  public static DislikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Use this overload when the views need a parent's layout params. If attachToRoot is false,
    // root only supplies those params and the caller still adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DislikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated tree is added to root before the binding is returned.
    return (DislikeBinding)inflateInternal(inflater, R.layout.lay_dislike, root, attachToRoot, component);
  }

  public static DislikeBinding bind(@NonNull View v) {
    return bind(v, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DislikeBinding bind(@NonNull View v, @Nullable Object component) {
    // v is expected to be the root of a tree inflated from lay_dislike. The result is cast to this
    // type without a further check.
    return (DislikeBinding)bind(component, v, R.layout.lay_dislike);
  }
}
