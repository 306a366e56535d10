package com.morkim.tectonic.usecase;

/*
 * Stand-in for the Tectonic use-case library (com.morkim.tectonic.usecase), which no registry
 * reachable here serves. Written from the calls this project makes.
 *
 * Builds (or finds, while it runs) the use case of a class and name.
 */
public class Builder {

    public String name = "";
    public Class<? extends UseCase> useCaseClass;
    public UseCaseCallback[] callbacks;
    public UseCase2 triggers;

    @SuppressWarnings("unchecked")
    public <R> UseCase<R> build() {
        String key = useCaseClass.getName() + name;
        UseCase<R> useCase;
        synchronized (UseCase.RUNNING) {
            useCase = (UseCase<R>) UseCase.RUNNING.get(key);
            if (useCase == null) {
                try {
                    useCase = (UseCase<R>) useCaseClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + useCaseClass.getName(), e);
                }
                useCase.name = key;
                useCase.tag = name;
            }
        }
        useCase.triggers = triggers;
        if (callbacks != null) {
            for (UseCaseCallback callback : callbacks) {
                if (callback != null && !useCase.callbacks.contains(callback)) {
                    useCase.callbacks.add(callback);
                }
            }
        }
        return useCase;
    }
}
