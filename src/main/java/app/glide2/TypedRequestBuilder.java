/*
 * Transition options for Glide requests, built only through static factories that each create a
 * fresh instance and apply one transition setting to it; the type parameter ties the options to
 * the request's transcoded resource type.
 */
package app.glide2;

import androidx.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.ViewPropertyTransition;

public final class TypedRequestBuilder<TranscodeType> extends TransitionOptions<TypedRequestBuilder<TranscodeType>, TranscodeType> {

    @NonNull
    public static <TranscodeType> TypedRequestBuilder<TranscodeType> placeholderResource(int id) {
        return new TypedRequestBuilder<TranscodeType>().transition(id);
    }

    @NonNull
    public static <TranscodeType> TypedRequestBuilder<TranscodeType> withListener(@NonNull TransitionFactory<? super TranscodeType> transition) {
        return new TypedRequestBuilder<TranscodeType>().transition(transition);
    }

    @NonNull
    public static <TranscodeType> TypedRequestBuilder<TranscodeType> intoTarget(@NonNull ViewPropertyTransition.Animator callback) {
        return new TypedRequestBuilder<TranscodeType>().transition(callback);
    }

    @NonNull
    public static <TranscodeType> TypedRequestBuilder<TranscodeType> withDefaults() {
        return new TypedRequestBuilder<TranscodeType>().dontTransition();
    }
}
