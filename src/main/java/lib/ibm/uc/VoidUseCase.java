package lib.ibm.uc;

import lib.ibm.uc.BaseUseCase.UseCaseModule;

/**
 * Base use case whose module type is fixed to {@link UseCaseModule}
 *
 */
public abstract class VoidUseCase<R> extends BaseUseCase<R, UseCaseModule> { }
