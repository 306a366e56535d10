/*
 * App-scoped Dagger component that builds its graph from ClientModule plus the bindings
 * AppComponent exports, and hands out a BillItemSubcomponent.
 */
package app.di2;

import app.di.component.BillItemSubcomponent;
import app.di.AppComponent;
import app.di.AppScope;
import app.events.AlternateTokenHandler;

import dagger.Component;

@AppScope
@Component(
    dependencies = AppComponent.class,
    modules = ClientModule.class
)
public interface AlternateTokenComponent extends AlternateTokenHandler {
    /**
     * Exposes BillItemSubcomponent from this component's graph.
     */
    BillItemSubcomponent getHandler();
}
