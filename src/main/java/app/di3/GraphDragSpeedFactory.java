/*
 * Supplies the graph drag speed as an Integer by boxing the int from
 * AppModule.provideGraphDragSpeed, which is 1.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class GraphDragSpeedFactory implements Factory<Integer> {
    public final AppModule module;

    public GraphDragSpeedFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Integer get() {
        // No null check is needed here, because a primitive int can never be null.
        return module.provideGraphDragSpeed();
    }

    public static GraphDragSpeedFactory create(AppModule module) {
        return new GraphDragSpeedFactory(module);
    }

    public static int proxyProvideGraphDragSpeed(AppModule instance) {
        return instance.provideGraphDragSpeed();
    }
}
