/*
 * Stops each OkHttp call before it leaves the device when there is no usable network, by throwing
 * NoConnectivity; otherwise the request goes down the chain unchanged.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.bridenix.uc.NoConnectivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ConnectivityInterceptor implements Interceptor {
    public final ConnectivityManager connectivityManager;

    public ConnectivityInterceptor(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network; a network that exists but is
        // neither connected nor connecting is rejected too.
        if (!(networkInfo != null && networkInfo.isConnectedOrConnecting())) {
            throw new NoConnectivity();
        }
        return chain.proceed(chain.request());
    }
}
