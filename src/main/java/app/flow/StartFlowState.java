/*
 * Entry step: a retry event advances the context to its next state.
 */
package app.flow;

public class StartFlowState extends FlowState {

  public StartFlowState(FlowContext flowContext) {
    super(flowContext);
  }

  @Override
  public void onRetry() {
    this.toString();
    flow.setState(flow.getNextState());
  }
}
