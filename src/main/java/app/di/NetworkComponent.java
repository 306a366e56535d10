/*
 * Declares what a network component exposes: the Retrofit, its OkHttpClient, the policy manager
 * view, the named policyId prefix and the ISAM interceptor.
 */
package app.di;

import com.bridenix.isam.IsamInterceptor;
import com.bridenix.manager.ManagerContracts;

import javax.inject.Named;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public interface NetworkComponent {

    Retrofit retrofit();
    OkHttpClient okHttpClient();
    ManagerContracts.ManagerView policyManager();
    /**
     * The qualifier must match the key a provider binds, or the component has no binding for it.
     */
    @Named("policyId prefix") String policyIdPrefix();

    IsamInterceptor isamClient();
}
