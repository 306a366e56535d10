/*
 * Host that the flow states drive: it supplies the named states, switches the current one, and
 * controls loading, cancellation and refresh.
 */
package app.flow;

public interface FlowContext {
  void refresh();

  FlowState getSuccessState();

  FlowState getFailureState();

  void setState(FlowState state);

  void setLoading(boolean loading);

  void cancel();

  FlowState getStartState();

  FlowState getRejectState();

  void showResult();

  FlowState getCompleteState();

  FlowState getNextState();

}
