/*
 * Produces the merged path for a Lottie merge-paths shape. The path comes from a shape keyframe
 * animation, gets an even-odd fill and is then passed through pathMerger, which holds the
 * simultaneous trim paths. A change in the animation or in those trim paths calls onValueChanged,
 * which clears the cache flag and asks the drawable to redraw, so the next getPath rebuilds the
 * path.
 */
package app.drawing.shape;

import android.graphics.Path;

import androidx.annotation.Nullable;
import app.drawing.animation.KeyframeAnimation;
import app.drawing.animation.ShapeKeyframeAnimation;
import app.drawing.model.MergePathsModel;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public class MergePathsContent
        implements PathContent, KeyframeAnimation.AnimationUpdateListener {
    public final LottieDrawable drawable;
    public final String name;
    public final boolean hidden;
    public final ShapeKeyframeAnimation mergeAnimation;
    public final Path path = new Path();
    public final ClickBinder pathMerger = new ClickBinder();
    /**
     * True means path holds a result that getPath can return as is; invalidate sets it back to
     * false.
     */
    public boolean dirty;
    @Nullable public List<PathModifier> pathContents;

    public MergePathsContent(
            final LottieDrawable drawable,
            final com.airbnb.lottie.model.layer.a_2 layer,
            final MergePathsModel mergePaths) {
        this.name = mergePaths.getName();
        this.hidden = mergePaths.isHidden();
        this.drawable = drawable;
        this.mergeAnimation = mergePaths.getShape().a();
        layer.i(mergeAnimation);
        mergeAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        invalidate();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Simultaneous trim paths are applied to the final path, other modifiers go to the animation.
        List<PathModifier> pathContents = null;
        // contentsAfter is never read, so only content listed before this one is considered.
        for (int i = 0; i < contentsBefore.size(); i++) {
            final Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    pathMerger.addTrimPath(trimPath);
                    trimPath.addListener(this);
                    continue;
                }
            }

            if (content instanceof PathModifier) {
                // Stays null when no modifiers are found, and the animation then receives that
                // null.
                if (pathContents == null) {
                    pathContents = new ArrayList<>();
                }
                pathContents.add((PathModifier) content);
            }
        }

        mergeAnimation.setPathModifiers(pathContents);
    }

    public final void invalidate() {
        dirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // The same Path object is reused across calls, so callers receive a shared instance that
        // the next rebuild overwrites.
        if (dirty) return path;

        path.reset();

        // A hidden shape caches the just-reset empty path.
        if (hidden) {
            dirty = true;
            return path;
        }

        final Path path = mergeAnimation.getValue();

        // With no animation value the empty path is returned but not marked valid, so the next
        // call tries again.
        if (path == null) {
            return this.path;
        }

        this.path.set(path);

        this.path.setFillType(Path.FillType.EVEN_ODD);
        pathMerger.apply(this.path);
        dirty = true;
        return this.path;
    }
}
