/*
 * Mutable holder for one liveness run. configuration, responseData and errorMessage start null,
 * status starts as an empty string, and the final state field keeps one LivenessSettings for the
 * holder's whole life.
 */
package liveness;

import brasalor.LivenessSettings;
import com.fenvabex.mfl.face.model.LivenessConfiguration;
import com.fenvabex.mfl.face.model.LivenessResponseData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LivenessState {
    @Nullable
    public LivenessConfiguration configuration;
    @NotNull
    public String status = "";
    @Nullable
    public LivenessResponseData responseData;
    @Nullable
    public String errorMessage;
    @NotNull
    public final LivenessSettings state = new LivenessSettings();
}
