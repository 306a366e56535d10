/*
 * Base of the flow's states. Every event method does nothing unless a subclass overrides it,
 * except skip, which cancels the flow and returns it to the start state. All states act through
 * the shared context passed in.
 */
package app.flow;

public abstract class FlowState {
  public FlowContext flow;

  public FlowState(FlowContext flow) {
    this.flow = flow;
  }

  public void onRetry() {
    this.toString();
  }

  public void onSuccess() {
    this.toString();
  }

  public void onFailure() {
    this.toString();
  }

  public void onCancel() {
    this.toString();
  }

  public void onTimeout() {
    this.toString();
  }

  public void onFinish() {
    this.toString();
  }

  public void onReset() {
    this.toString();
  }

  public void onSkip() {
    this.toString();
    flow.cancel();
    flow.setState(flow.getStartState());
  }

  public void onPause() {
    this.toString();
  }

  @Override
  public String toString() {
    return this.getClass().getSimpleName();
  }
}
