/*
 * ViewGroup style applier that wraps the view in a ViewGroupProxy and reports the w7 attribute
 * array. In j it copies three enabled flags from the typed array onto the proxy at positions z7,
 * x7 and y7. d hands the same style to a ViewStyleApplier. The nested builders record enabled and
 * color values keyed by those positions' attribute ids, and applyTo runs a new applier over the
 * built style.
 */
package style.applier;

import android.content.Context;
import android.view.ViewGroup;

import com.airbnb.paris.d_2;
import com.airbnb.paris.f_2;
import com.airbnb.paris.typed_array_wrappers.c_2;

import annotations.ColorValue;
import annotations.DaggerConstructor;
import proxies.ViewGroupProxy;
import styles.Style;

@DaggerConstructor
public final class ViewGroupStyleApplier extends f_2<ViewGroupProxy, ViewGroup> {

    public ViewGroupStyleApplier(ViewGroup view) {
        super(new ViewGroupProxy(view));
    }

    @Override
    public void d(Style style) {
        // Copies field c onto the delegate before its c(style) call, so both appliers share that
        // value.
        f_2 viewApplier = new ViewStyleApplier(this.b);
        viewApplier.c = this.c;
        viewApplier.c(style);
    }

    @Override
    public int[] e() {
        // Builders index this same array with z7, x7 and y7 to get attribute ids, so its order
        // must match those constants.
        return d_2.p_2.w7;
    }

    @Override
    public void j(Style style, c_2 typedArray) {
        this.b.getContext().getResources();

        // Each flag is written only when typedArray.r reports true for its index, leaving the
        // proxy untouched for absent attributes.
        if (typedArray.r(d_2.p_2.z7)) {
            this.a.setPrimaryEnabled(typedArray.a(d_2.p_2.z7));
        }
        if (typedArray.r(d_2.p_2.x7)) {
            this.a.setSecondaryEnabled(typedArray.a(d_2.p_2.x7));
        }
        if (typedArray.r(d_2.p_2.y7)) {
            this.a.setTertiaryEnabled(typedArray.a(d_2.p_2.y7));
        }
    }

    @Override
    public void k(Style style, c_2 typedArray) {
        this.b.getContext().getResources();
    }

    public static void initialize(Context context) {
    }

    public void reset() {}

    public ViewGroupStyleBuilder newBuilder() {
        return new ViewGroupStyleBuilder(this);
    }

    @DaggerConstructor
    public static final class ViewGroupStyleBuilder extends BaseStyleBuilder<ViewGroupStyleBuilder, ViewGroupStyleApplier> {
        public ViewGroupStyleBuilder() {
        }

        public ViewGroupStyleBuilder(ViewGroupStyleApplier a) {
            super(a);
        }

        public ViewGroupStyleBuilder self() {
            return this;
        }
    }

    /**
     * Self-typed so that setters return the concrete builder and chain without casts. The
     * unchecked (B) this casts hold only while subclasses bind B to themselves, as
     * ViewGroupStyleBuilder does.
     */
    public static abstract class BaseStyleBuilder<B extends BaseStyleBuilder<B,A>,A extends f_2<?,?>>
            extends ViewStyleApplier.Base<B,A> {

        public BaseStyleBuilder() {
        }

        public BaseStyleBuilder(A a) {
            super(a);
        }

        public B setPrimaryEnabled(boolean z) {
            // The key is w7[z7], the attribute id read back in j. The color setters use the same
            // id through m, and the secondary and tertiary setters use x7 and y7 in the same way.
            this.h().j(d_2.p_2.w7[d_2.p_2.z7], z);
            return (B) this;
        }

        public B setPrimaryColor(@ColorValue int n) {
            this.h().m(d_2.p_2.w7[d_2.p_2.z7], n);
            return (B) this;
        }

        public B applyTo(ViewGroup g) {
            // Builds a fresh applier for g and passes it this.e() through c, the entry point that
            // d also calls on the view-level applier.
            new ViewGroupStyleApplier(g).c(this.e());
            return (B) this;
        }

        public B setSecondaryEnabled(boolean z) {
            this.h().j(d_2.p_2.w7[d_2.p_2.x7], z);
            return (B) this;
        }

        public B setSecondaryColor(@ColorValue int n) {
            this.h().m(d_2.p_2.w7[d_2.p_2.x7], n);
            return (B) this;
        }

        public B setTertiaryEnabled(boolean z) {
            this.h().j(d_2.p_2.w7[d_2.p_2.y7], z);
            return (B) this;
        }

        public B setTertiaryColor(@ColorValue int n) {
            this.h().m(d_2.p_2.w7[d_2.p_2.y7], n);
            return (B) this;
        }
    }

}
