package com.morkim.tectonic.usecase;

/*
 * Stand-in for the Tectonic use-case library (com.morkim.tectonic.usecase), which no registry
 * reachable here serves. Written from the calls this project makes.
 *
 * Builds (or finds, while it runs) the use case of a class and name.
 */
public class c_2 {

    public String name = "";
    public Class<? extends o_2> useCaseClass;
    public UseCaseCallback[] callbacks;
    public UseCase2 triggers;

    @SuppressWarnings("unchecked")
    public <R> o_2<R> build() {
        String key = useCaseClass.getName() + name;
        o_2<R> useCase;
        synchronized (o_2.RUNNING) {
            useCase = (o_2<R>) o_2.RUNNING.get(key);
            if (useCase == null) {
                try {
                    useCase = (o_2<R>) useCaseClass.getDeclaredConstructor().newInstance();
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
