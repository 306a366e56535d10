/*
 * Retry step: cancel and timeout stop loading, move to the failure state and refresh; finish
 * clears the pending flag and returns to start.
 */
package app.flow;

public class RetryFlowState extends FlowState {
  /**
   * Set by pause and consumed once by the next reset, which then runs the failure path and clears
   * it; a reset with no prior pause does nothing.
   */
  public boolean retryPending;

  public RetryFlowState(FlowContext flowContext) {
    super(flowContext);
  }

  @Override
  public void onCancel() {
    this.toString();
    flow.setLoading(false);
    flow.setState(flow.getFailureState());
    flow.refresh();
  }

  @Override
  public void onTimeout() {
    this.toString();
    flow.setLoading(false);
    flow.setState(flow.getFailureState());
    flow.refresh();
  }

  @Override
  public void onFinish() {
    this.toString();
    retryPending = false;
    flow.setState(flow.getStartState());
  }

  @Override
  public void onReset() {
    this.toString();
    if (retryPending) {
      flow.setLoading(false);
      flow.setState(flow.getFailureState());
      flow.refresh();
      retryPending = false;
    }
  }

  @Override
  public void onPause() {
    this.toString();
    flow.setLoading(false);
    retryPending = true;
  }
}
