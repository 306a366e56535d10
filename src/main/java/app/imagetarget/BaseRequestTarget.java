/*
 * Base Glide target that keeps only the request Glide assigns to it and ignores every load and
 * lifecycle callback. Subclasses still supply size handling, resource delivery and callback
 * removal.
 */
package app.imagetarget;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

@Deprecated
public abstract class BaseRequestTarget<Z> implements com.bumptech.glide.request.target.Target<Z> {
    /**
     * Written by setRequest and returned unchanged by getRequest; null until a request is
     * attached.
     */
    public com.bumptech.glide.request.Request request;

    @Nullable
    @Override
    public com.bumptech.glide.request.Request getRequest() {
        return request;
    }

    @Override
    public void setRequest(@Nullable com.bumptech.glide.request.Request request) {
        this.request = request;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
