/*
 * Holds a click target and flag, and when invoked binds them on the ClickBinder it receives.
 */
package app.callbacks;

import events.Notifier;

public final class BoundCallback implements Notifier.Callback {
	public final boolean flag;
	public final ClickBinder.ClickTarget target;

	@Override
	public final void invoke(Object o) {
		((ClickBinder)o).bind(target, flag);
	}

	public BoundCallback(ClickBinder.ClickTarget target, boolean flag) {
		this.target = target;
		this.flag = flag;
	}
}
