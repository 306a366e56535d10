package app.glide2;

import androidx.annotation.NonNull;

import image.transition.TransitionFactory;
import image.transition.ViewCallbackTransition;

/**
 * Each static factory returns a new builder, so options set on one result never leak into another.
 */
public final class TypedRequestBuilder<TranscodeType> extends TransitionOptionsBase<TypedRequestBuilder<TranscodeType>, TranscodeType> {

    @NonNull
    public static <TranscodeType> TypedRequestBuilder<TranscodeType> placeholderResource(int id) {
        return new TypedRequestBuilder<TranscodeType>().resource(id);
    }

    @NonNull
    public static <TranscodeType> TypedRequestBuilder<TranscodeType> withListener(@NonNull TransitionFactory<? super TranscodeType> transition) {
        return new TypedRequestBuilder<TranscodeType>().transitionFactory(transition);
    }

    @NonNull
    public static <TranscodeType> TypedRequestBuilder<TranscodeType> intoTarget(@NonNull ViewCallbackTransition.ViewCallback callback) {
        return new TypedRequestBuilder<TranscodeType>().viewCallback(callback);
    }

    @NonNull
    public static <TranscodeType> TypedRequestBuilder<TranscodeType> withDefaults() {
        return new TypedRequestBuilder<TranscodeType>().defaults();
    }
}
