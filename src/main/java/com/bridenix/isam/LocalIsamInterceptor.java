/*
 * Answers every request locally and never calls chain.proceed, so the base class's header, signing
 * and response-rewrite logic is skipped. Each call sleeps 500 ms. For startSession, reissueCard or
 * ResetPWDSC URLs it then runs a use case and blocks until that use case reports success or
 * failure; a failure is returned as a 472 response with "{}" as its body. Every other case,
 * including success, returns 200 with the body that responseStubs.transform produces from the
 * request URL.
 */
package com.bridenix.isam;

import android.content.Context;

import com.bridenix.banking.StringTransformer;
import com.morkim.tectonic.usecase.UseCaseCallback;
import com.morkim.tectonic.usecase.UseCase2;

import java.net.HttpURLConnection;

import app.flow2.FlowState;

import lib.ibm.model.Country;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LocalIsamInterceptor extends IsamInterceptor {

    public UseCase2<FlowState> useCaseRunner;
    public StringTransformer responseStubs;

    public LocalIsamInterceptor(Context context, UseCase2<FlowState> useCaseRunner, StringTransformer responseStubs, LanguageProvider languageProvider, Country country) {

        // The base intercept is overridden and never runs, so the null deviceProvider is never
        // read.
        super(context, languageProvider, country, null);

        this.useCaseRunner = useCaseRunner;
        this.responseStubs = responseStubs;
    }

    @Override
    public Response intercept(@androidx.annotation.NonNull Chain chain) {

        final Request request = chain.request();

        // Local to each call; 0 means the use case has not answered, 200 means success and 472
        // means failure.
        final int[] gate = new int[1];
        try {
            // An interrupt during this pause is swallowed and the request carries on.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.getMessage();
        }

        // If execute calls back on this same thread before returning, gate is already set and the
        // wait loop below is skipped.
        if (request.url().toString().contains("startSession")) {

            useCaseRunner.execute(FlowState.of(7), new UseCaseCallback() {

                @Override
                public void onSuccess(Object o, Object o2) {
                    synchronized (gate) {
                        gate[0] = HttpURLConnection.HTTP_OK;
                        gate.notify();
                    }
                }

                @Override
                public void onFailure(Object o) {
                    synchronized (gate) {
                        gate[0] = 472;
                        gate.notify();
                    }
                }
            });
            synchronized (gate) {
                try {
                    // An interrupt ends the wait, and the catch falls through to the 200 stub
                    // response below.
                    while (gate[0] == 0) {
                        gate.wait();
                    }
                    if (gate[0] != HttpURLConnection.HTTP_OK) {
                        return new Response.Builder()
                                .request(request)
                                .protocol(Protocol.HTTP_1_1)
                                .code(gate[0])
                                .body(ResponseBody.create(MediaType.parse("application/json"), "{}"))
                                .message("")
                                .build();
                    }
                } catch (InterruptedException e) {
                    // NOOP
                }
            }
        } else if (request.url().toString().contains("reissueCard") || request.url().toString().contains("ResetPWDSC")) {

            // Same gate handshake as above, using the other flow state for either of these two
            // URLs.
            useCaseRunner.execute(FlowState.of(12), new UseCaseCallback() {
                @Override
                public void onSuccess(Object o, Object o2) {
                    synchronized (gate) {
                        gate[0] = HttpURLConnection.HTTP_OK;
                        gate.notify();
                    }
                }

                @Override
                public void onFailure(Object o) {
                    synchronized (gate) {
                        gate[0] = 472;
                        gate.notify();
                    }
                }
            });
            synchronized (gate) {
                try {
                    while (gate[0] == 0) {
                        gate.wait();
                    }
                    if (gate[0] != HttpURLConnection.HTTP_OK) {
                        return new Response.Builder()
                                .request(request)
                                .protocol(Protocol.HTTP_1_1)
                                .code(gate[0])
                                .body(ResponseBody.create(MediaType.parse("application/json"), "{}"))
                                .message("")
                                .build();
                    }
                } catch (InterruptedException e) {
                    // NOOP
                }
            }
        }
        // Reached on success, on an interrupted wait, and for any URL that starts no use case.
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .body(ResponseBody.create(MediaType.parse("application/json"), responseStubs.transform(request.url().toString())))
                .message("")
                .code(200)
                .build();
    }
}
