package activitynav;

import android.app.Activity;

import app.activity.ActivityHolder;
import app.flow2.FlowState;
import app.navigation.NavigationTarget;
import app.navigation.Navigator;

/**
 * An Injector (a Navigator) over an ActivityHolder: each subclass says how a view interface is resolved through
 * the holder.
 */
public abstract class BaseNavigator<A extends Activity> implements Navigator {

    public final ActivityHolder<A> holder;

    public BaseNavigator(ActivityHolder<A> holder) {
        this.holder = holder;
    }

    public abstract <S> S resolve(Class<? extends NavigationTarget> target, String tag);

    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(Class<T> type) {
        return (T) resolve((Class) type, null);
    }

    /** A flow's event as the argument stands for its tag (a bill's flow carries the bill id). */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T createWith(Class<T> type, Object argument) {
        if (argument instanceof FlowState) argument = ((FlowState) argument).getParam();
        return (T) resolve((Class) type, argument == null ? null : String.valueOf(argument));
    }
}
