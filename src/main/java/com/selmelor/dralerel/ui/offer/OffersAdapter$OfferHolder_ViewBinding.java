/*
 * Binds an offer row's views into an OffersAdapter.OfferHolder by view id. The constructor looks
 * up three views in the row and assigns them to the holder's fields, failing if any required view
 * is missing. unbind clears those fields and can run only once per binding.
 */
package com.selmelor.dralerel.ui.offer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class OffersAdapter$OfferHolder_ViewBinding implements Unbinder {
    public OffersAdapter.OfferHolder target;

    @UiThread
    public OffersAdapter$OfferHolder_ViewBinding(OffersAdapter.OfferHolder target, View source) {
        this.target = target;

        // offer is kept as a plain View, while image and description are checked and cast to their
        // types.
        target.offer = Utils.findRequiredView(source, R.id.v_offer, "field 'offer'");
        target.image = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'image'", ImageView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'description'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OffersAdapter.OfferHolder target = this.target;
        // Clearing target first makes a second unbind call throw instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.offer = null;
        target.image = null;
        target.description = null;
    }
}
