package app.drawing.shape;

import app.drawing.animation.KeyframeAnimation;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

/**
 * Trim settings made of start, end and offset animations. Listeners are told whenever any one of
 * them changes.
 */
public class TrimPathContent
        implements Content, KeyframeAnimation.AnimationUpdateListener {
    public final String name;
    public final ShapeTrimPath.Type type;
    public final List<KeyframeAnimation.AnimationUpdateListener> listeners = new ArrayList<>();
    public final KeyframeAnimation<?, Float> startAnimation;
    public final KeyframeAnimation<?, Float> endAnimation;
    public final KeyframeAnimation<?, Float> offsetAnimation;
    public final boolean hidden;

    /**
     * All three animations are registered with the layer and forward their changes through
     * onValueChanged().
     */
    public TrimPathContent(com.airbnb.lottie.model.layer.a_2 layer, ShapeTrimPath trimPath) {
        this.name = trimPath.c();
        this.hidden = trimPath.g();
        this.type = trimPath.f();
        this.endAnimation = trimPath.e().a();
        this.startAnimation = trimPath.b().a();
        this.offsetAnimation = trimPath.d().a();
        layer.i(endAnimation);
        layer.i(startAnimation);
        layer.i(offsetAnimation);
        endAnimation.addUpdateListener(this);
        startAnimation.addUpdateListener(this);
        offsetAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // Every registered listener is notified, in the order it was added.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /**
     * The trim takes nothing from the surrounding contents.
     */
    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {

    }

    /**
     * Duplicates are not checked, so a listener added twice is notified twice.
     */
    public void addListener(KeyframeAnimation.AnimationUpdateListener listener) {
        listeners.add(listener);
    }

    public KeyframeAnimation<?, Float> getStartAnimation() {
        return startAnimation;
    }

    public KeyframeAnimation<?, Float> getOffsetAnimation() {
        return offsetAnimation;
    }

    @Override
    public String getName() {
        return name;
    }

    public KeyframeAnimation<?, Float> getEndAnimation() {
        return endAnimation;
    }

    public ShapeTrimPath.Type getType() {
        return type;
    }

    public boolean isHidden() {
        return hidden;
    }
}
