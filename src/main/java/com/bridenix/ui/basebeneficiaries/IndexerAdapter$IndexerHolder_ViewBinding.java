package com.bridenix.ui.basebeneficiaries;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.AppResources;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

/**
 * Binds the holder's indexText and indexImage views from the given root, failing at once if either
 * is missing. unbind clears both fields and detaches the holder.
 */
public class IndexerAdapter$IndexerHolder_ViewBinding implements Unbinder {
   public IndexerAdapter.IndexerHolder target;

   @UiThread
   public IndexerAdapter$IndexerHolder_ViewBinding(IndexerAdapter.IndexerHolder holder, View source) {
      this.target = holder;
      holder.index = Utils.findRequiredViewAsType(source, AppResources.Id.indexText, "field 'index'", TextView.class);
      holder.indexImage = Utils.findRequiredViewAsType(source, AppResources.Id.indexImage, "field 'indexImage'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      IndexerAdapter.IndexerHolder holder = this.target;
      // Once target is cleared, it stays null, so any second unbind call reaches the exception
      // below.
      if(holder != null) {
         this.target = null;
         holder.index = null;
         holder.indexImage = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
