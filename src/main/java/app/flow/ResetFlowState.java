/*
 * Reset step whose only reaction is that a retry returns to the start state.
 */
package app.flow;

public class ResetFlowState extends FlowState {

  public ResetFlowState(FlowContext flowContext) {
    super(flowContext);
  }

  @Override
  public void onRetry() {
    this.toString();
    flow.setState(flow.getStartState());
  }
}
