package app.flow2;

/**
 * The steps a flow host offers its screens: each step, when taken, becomes the host's current
 * step and moves the flow the way its name says.
 */
public final class StepNavigator {

    private StepNavigator() {
    }

    /** The flow that the steps move. */
    public interface NavigatorHost {

        void moveForward();

        void moveBack();

        void closeFlow();

        /** Waits until the flow is moved forward again. */
        void Q1();

        void requestAccountsUpdate();

        void setCurrentStep(BaseStep currentStep);

        BaseStep nextStep();

        BaseStep previousStep();

        BaseStep enableStep();

        BaseStep firstStep();

        BaseStep lastStep();
    }

    public abstract static class BaseStep {

        public final NavigatorHost host;

        public BaseStep(NavigatorHost host) {
            this.host = host;
        }

        public final void take() {
            host.setCurrentStep(this);
            move();
        }

        protected abstract void move();
    }

    public static class ForwardStep extends BaseStep {
        public ForwardStep(NavigatorHost host) { super(host); }
        @Override protected void move() { host.moveForward(); }
    }

    public static class BackStep extends BaseStep {
        public BackStep(NavigatorHost host) { super(host); }
        @Override protected void move() { host.moveBack(); }
    }

    public static class FinishStep extends BaseStep {
        public FinishStep(NavigatorHost host) { super(host); }
        @Override protected void move() { host.closeFlow(); }
    }

    public static class RetryStep extends BaseStep {
        public RetryStep(NavigatorHost host) { super(host); }
        @Override protected void move() { host.Q1(); }
    }

    public static class ResetStep extends BaseStep {
        public ResetStep(NavigatorHost host) { super(host); }
        @Override protected void move() { host.requestAccountsUpdate(); }
    }
}
