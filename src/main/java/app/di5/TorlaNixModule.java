/*
 * Provides the TorlaNix bindings. These are the tracking handle from AppStores, a
 * DfDefaultListener acting as the app-rate manager, a navigator Injector over the activity holder,
 * and the OtpPresenter exposed as the DataCallback. The tracking handle and the app-rate manager
 * are kept per component, while the navigator and the callback are resolved on every request.
 */
package app.di5;

import android.content.Context;

import com.selmelor.dralerel.manager.DfDefaultListener;
import com.bridenix.ui.BaseActivity;

import app.usecase.DataCallback;
import app.usecase2.DfAppRate;
import dagger.Module;
import dagger.Provides;
import app.di.ApplicationScope;
import contracts.SettingsContracts;
import app.flow2.FlowState;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.card.flow.OtpPresenter;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.di3.AppStores;

@Module
public class TorlaNixModule {
  @Provides
  @ApplicationScope
  public SettingsContracts.TrackingHandle provideTrackingHandle() {
    return AppStores.trackingHandle.create();
  }

  @Provides
  @ApplicationScope
  public DfAppRate.DfAppRateManager provideAppRateManager(Context context,
      DataCallback<FlowState> callback) {
    // The callback parameter is resolved through provideDataCallback below, so the listener
    // receives the OtpPresenter as its callback.
    return new DfDefaultListener(context, callback);
  }

  @Provides
  public Injector provideInjector(ActivityHolder<BaseActivity> holder) {
    // A new anonymous navigator is made per request, and its resolve method delegates to
    // holder.find.
    return new BaseNavigator<BaseActivity>(holder) {
        @Override
        public <S> S resolve(Class<? extends NavigationTarget> targetType, String callId) {
          return holder.find(targetType, callId);
        }
      };
  }

  @Provides
  public DataCallback<FlowState> provideDataCallback(OtpPresenter presenter) {
    return presenter;
  }
}
