/*
 * Processing step: timeout, reset and pause all lead to the success state, while failure goes back
 * to start. Reset turns loading on before switching; pause switches first and then turns loading
 * off.
 */
package app.flow;

public class ProcessFlowState extends FlowState {

  public ProcessFlowState(FlowContext flowContext) {
    super(flowContext);
  }

  @Override
  public void onFailure() {
    this.toString();
    flow.setState(flow.getStartState());
  }

  @Override
  public void onTimeout() {
    this.toString();
    flow.setState(flow.getSuccessState());
  }

  @Override
  public void onReset() {
    this.toString();
    flow.setLoading(true);
    flow.setState(flow.getSuccessState());
  }

  @Override
  public void onPause() {
    this.toString();
    flow.setState(flow.getSuccessState());
    flow.setLoading(false);
  }
}
