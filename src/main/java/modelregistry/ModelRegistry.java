/*
 * Empty class whose @Bounds annotation lists four model classes, one per @Bound. It has no code,
 * so whatever reads the annotation decides how they are used.
 */
package modelregistry;

import annotations.Bound;
import annotations.Bounds;

import registeredmodels.FirstRegisteredModel;
import registeredmodels.SecondRegisteredModel;
import registeredmodels.ThirdRegisteredModel;
import registeredmodels.FourthRegisteredModel;

@Bounds({
        @Bound(FirstRegisteredModel.class),
        @Bound(SecondRegisteredModel.class),
        @Bound(ThirdRegisteredModel.class),
        @Bound(FourthRegisteredModel.class)
})
public final class ModelRegistry {
}
