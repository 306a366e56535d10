/*
 * Confirmation step of the flow: success moves the context to its complete state, and failure
 * cancels the flow.
 */
package app.flow;

public class ConfirmFlowState extends FlowState {
  public ConfirmFlowState(FlowContext flowContext) {
    super(flowContext);
  }

  @Override
  public void onSuccess() {
    this.toString();
    flow.setState(flow.getCompleteState());
  }

  @Override
  public void onFailure() {
    this.toString();
    flow.cancel();
  }
}
