/*
 * Fetches the payment-plan terms PDF in the app's language, saves it under the name "epp_tc" and
 * shows the saved copy in a PDFView. onRegisterListeners starts the request, and Retrofit enqueues
 * it and calls back with the body. The body is copied into memory, written out through PdfFiles
 * and read back by URI for display. onStart2 runs before the request and onStop2 runs on each
 * outcome, and every failure path shows the generic error text.
 */
package com.selmelor.dralerel.ui.paymentplan.termsandconditions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.PdfFiles;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.flow2.LocaleUtils;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class PlanTermAndConditionsActivity extends BaseActivity {

    public PDFView pdfView;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onRegisterListeners() {
        setBackIcon(2131231049);
        // The response callback reads pdfView, so setupViews must have bound it before the
        // response arrives.
        downloadTerms();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.terms_and_conditions);
    }

    // Downloads the PDF for the current language, stores it as "epp_tc" and shows it
    public final void downloadTerms() {

        String url;
        // Any language other than "en", including a null one, gets the Arabic document.
        if("en".equals(LocaleUtils.getLanguage(this))){
            url="https://www.bank.example/-/media/bank/homepage/pdfs/terms-and-conditions/4-easy-payment-plan.pdf?view=1&la=en-ae";
        }else {
            url="https://www.bank.example/-/media/bank/homepage/pdfs/terms-and-conditions/4-easy-payment-plan.pdf?view=1&la=ar-ae";
        }
        // Each call builds a new client and a new Retrofit instance from the shared static
        // builders.
        ApiInterface apiService = ApiClient.createService(this, ApiInterface.class);
        Call<ResponseBody> call = apiService.downloadFileWithDynamicUrlSync(url);
        onStart2();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    byte[] fileByte = new byte[4096];
                    int ch;
                    try {
                        InputStream inputStream = response.body().byteStream();
                        // Copies the body in 4096-byte chunks until read returns -1; a 10,000-byte
                        // body arrives as 4096, 4096 and 1808 bytes.
                        while ((ch = inputStream.read(fileByte)) > 0) {
                            outputStream.write(fileByte, 0, ch);
                        }

                        // The file is saved first because its URI is then looked up by the same
                        // "epp_tc" name.
                        PdfFiles.savePdf(PlanTermAndConditionsActivity.this, "epp_tc", outputStream.toByteArray());

                        Uri uri = PdfFiles.getPdfFileUri(PlanTermAndConditionsActivity.this, "epp_tc");
                        getPdfView(PlanTermAndConditionsActivity.this).fromUri(uri).load();
                    } catch (IOException e) {
                        e.getMessage();
                        showErrorMessage(getString(R.string.error_generic));
                    } finally {
                        // Runs whether saving and loading succeed or throw, so the indicator is
                        // always stopped.
                        onStop2();
                    }
                } else {
                    // A non-2xx status reads no body.
                    onStop2();
                    showErrorMessage(getString(R.string.error_generic));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                t.toString();
                onStop2();
                showErrorMessage(getString(R.string.error_generic));
            }
        });
    }

    @Override
    public void setupViews() {
        pdfView = findViewById(R.id.pdfView);
    }

    @Override
    public String getScreenName() {
        return "epp_terms_conditions";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_terms_and_conditions;
    }

    public interface ApiInterface {
        @GET
        Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);
    }

    public static class ApiClient {

        public static final String BASE_URL = "https://www.bank.example/";

        /**
         * Shared by all calls; createService attaches a newly built client each time before
         * building.
         */
        public static final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create());

        public static final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        public static <S> S createService(Context context, Class<S> serviceClass) {

            Retrofit retrofit = retrofitBuilder.client(clientBuilder.build())
                    .build();
            return retrofit.create(serviceClass);
        }
    }

    /**
     * Lets the anonymous callback reach the field through the outer instance passed in.
     */
    public static PDFView getPdfView(PlanTermAndConditionsActivity planTermAndConditionsActivity) {
        return  planTermAndConditionsActivity.pdfView;
    }
}
