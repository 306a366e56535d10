/*
 * On finish, switches the context to its reject state and then asks it to show the result.
 */
package app.flow;

public class FinishFlowState extends FlowState {

  public FinishFlowState(FlowContext flowContext) {
    super(flowContext);
  }

  @Override
  public void onFinish() {
    this.toString();
    flow.setState(flow.getRejectState());
    flow.showResult();
  }
}
