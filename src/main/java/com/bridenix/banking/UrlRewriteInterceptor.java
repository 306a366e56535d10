/*
 * Each request passes through once. The first branch whose marker occurs in the URL makes a single
 * textual replacement of a path prefix. A URL with no marker instead gets adapterPath inserted
 * after mfp/api/adapters/. Only the rebuilt request is handed to chain.proceed.
 */
package com.bridenix.banking;

import androidx.annotation.NonNull;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

import java.io.IOException;

import security.network.request.headers.HeaderBuilder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rewrites the request URL by path marker, then signs the rebuilt request with HeaderBuilder before
 * passing it on.
 */
public class UrlRewriteInterceptor implements Interceptor {

    public final String adapterPath;

    public UrlRewriteInterceptor(String adapterPath) {
        this.adapterPath = adapterPath;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        // contains checks only the marker, but replace needs the whole prefix, so a URL with the
        // marker but not the full prefix passes through unchanged. Example:
        // .../WS01/mfp/api/adapters/XXX/foo becomes .../WP/foo.
        if(url.contains("XXX2/") ) {
            url = url.replace("WS01/mfp/api/adapters/XXX2/", "WP3/api/");
        } else if(url.contains("XXX1/")) {
            // adapterPath is appended with no separator, so any slash between it and the rest of
            // the path must be part of adapterPath.
            url = url.replace("WS01/mfp/api/adapters/XXX1/", StringBuilderHelper.newBuilder("WP1/api/adapters/").append(adapterPath).toString());
        } else if(url.contains("XXX/")) {
            url = url.replace("WS01/mfp/api/adapters/XXX/", "WP/");
        } else if(url.contains("OCRNFC/")) {
            url = url.replace("WS01/mfp/api/adapters/OCRNFC/", "WS02/");
        } else if(url.contains("uploadKYCImages")) {
            url = url.replace("WS01/mfp/api/adapters/uploadKYCImages", "WS02/uploadKYCImages");
        } else if(url.contains("PriteRix/")) {
            url = url.replace("WS01/mfp/api/adapters/DigitalCard/", "WP4/");
        } else if(url.contains("TFS/")) {
            url = url.replace("WS01/mfp/api/adapters/TFS/", "");
        } else if(url.contains("uploadImagesSC")) {
            url = url.replace("WS01/mfp/api/adapters/LeadGeneration/uploadImagesSC", "WS02/uploadImagesSC");
        } else if(url.contains("maintenance.JSON")) {
            // The same replacement also swaps the port from 4445 to 443.
            url = url.replace(":4445/WS01/mfp/api/adapters/maintenance.JSON",":443/maintenance.JSON");
        }

        else if(url.contains("amazonaws"))
            url = ServerConfig.url("https://extapi.lender.example/");

        else url = url.replace("mfp/api/adapters/", StringBuilderHelper.newBuilder("mfp/api/adapters/").append(adapterPath).toString());

        Request.Builder requestBuilder = new Request.Builder(request).url(url);
        // Signing happens after url(...) is set, so it works on the rewritten request.
        HeaderBuilder.sign(requestBuilder);
        Request signedRequest = requestBuilder.build();

        Response response = chain.proceed(signedRequest);
        return response;

    }
}
