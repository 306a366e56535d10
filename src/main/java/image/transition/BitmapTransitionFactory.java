/*
 * Adapts a Drawable transition factory to resources of another type. build asks the wrapped
 * factory for a Drawable transition with the same arguments. The returned BitmapTransition turns
 * each resource into a Bitmap through the subclass's toBitmap, wraps it in a BitmapDrawable using
 * the view's Resources, and delegates to that Drawable transition.
 */
package image.transition;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public abstract class BitmapTransitionFactory<R> implements TransitionFactory<R> {

    public final TransitionFactory<Drawable> drawableFactory;

    public BitmapTransitionFactory(TransitionFactory<Drawable> drawableFactory) {
        this.drawableFactory = drawableFactory;
    }

    /**
     * Subclasses supply this conversion; it runs each time the transition is applied.
     */
    public abstract Bitmap toBitmap(R data);

    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        Transition<Drawable> drawableTransition = drawableFactory.build(dataSource, isFirstResource);
        return new BitmapTransition(drawableTransition);
    }

    public final class BitmapTransition implements Transition<R> {
        public final Transition<Drawable> drawableTransition;

        public BitmapTransition(Transition<Drawable> drawableTransition) {
            this.drawableTransition = drawableTransition;
        }

        @Override
        public boolean transition(R data, TransitionTarget target) {
            // The target must have a view here, because its Resources give the BitmapDrawable its
            // target density.
            Resources resources = target.getView().getResources();
            BitmapDrawable drawable = new BitmapDrawable(resources, toBitmap(data));
            return drawableTransition.transition(drawable, target);
        }
    }
}
