/*
 * Base for calls that report to a ResponseListener: subclasses implement execute, and the outcome
 * is passed on through handleResponse or handleError. handleResponse turns the body into an
 * org.json JSONObject and routes success and HTTP error codes to the listener. handleError maps
 * transport and parsing exceptions to the app's own types. An optional fallback exception class,
 * built by reflection, stands in for the generic error where no specific mapping applies.
 */
package com.bridenix.banking;

import com.bridenix.isam.RequestDiscarded;
import com.bridenix.uc.NoConnectivity;
import com.bridenix.uc.SSLPinningException;
import com.bridenix.uc.SyntaxException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.morkim.tectonic.usecase.UndoException;

import java.lang.reflect.InvocationTargetException;
import java.net.SocketTimeoutException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import lib.ibm.uc.LoadDataException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public abstract class ApiResponseHandler<T> {
	
	public final String className = ApiResponseHandler.class.getName();
	public ResponseListener listener;
	/**
	 * May be null. When set, handleError needs a constructor taking Throwable and handleResponse
	 * needs one taking String. If the needed constructor cannot be invoked, the error falls back
	 * to a plain Exception or a LoadDataException.
	 */
	public Class<? extends Exception> fallbackExceptionType;

	public ApiResponseHandler(ResponseListener listener){
		this.listener=listener;
	}
	public ApiResponseHandler(ResponseListener listener, Class<? extends Exception> fallbackExceptionType){
        this(listener);
        this.fallbackExceptionType = fallbackExceptionType;
	}
	
	public abstract void execute();

	/**
	 * Checked top to bottom and the first match wins. Connectivity and null-pointer errors pass
	 * through unchanged, and a socket timeout becomes NoConnectivity. Gson syntax errors become
	 * SyntaxException, and both SSL failures become SSLPinningException.
	 */
	public void handleError(Throwable ex) {
		if(ex instanceof NoConnectivity)
            listener.onError((NoConnectivity) ex);
		else if(ex instanceof NullPointerException)
			listener.onError((NullPointerException) ex);
		else if(ex instanceof SocketTimeoutException)
            listener.onError(new NoConnectivity());
		else if(ex instanceof JsonSyntaxException || ex instanceof MalformedJsonException)
            listener.onError(new SyntaxException());
		else if(ex instanceof SSLPeerUnverifiedException)
            listener.onError(new SSLPinningException());
		else if(ex instanceof SSLHandshakeException)
            listener.onError(new SSLPinningException());
		else {
            // Anything else is wrapped: in the fallback type if its Throwable constructor can be
            // invoked, otherwise in a plain Exception with the original as cause.
            if (fallbackExceptionType != null) {
                try {
                    Exception exception = fallbackExceptionType.getDeclaredConstructor(Throwable.class).newInstance(ex);
                    listener.onError(exception);
                } catch (InstantiationException | IllegalAccessException
                        | InvocationTargetException | NoSuchMethodException e) {
                    listener.onError(new Exception(ex));
                }
            } else {
                listener.onError(new Exception(ex));
            }
        }
	}

	public void handleResponse(Response<T> response){
		try {
			JSONObject jsonObject = new JSONObject();

			// An org.json object is used as is, and a List or a Gson JsonArray goes under the key
			// data. A Gson JsonObject is re-parsed from its text, and any other body, null
			// included, leaves the empty object.
			if(response.body() instanceof JSONObject){
				jsonObject = (JSONObject) response.body();
			}else if(response.body() instanceof List){
				jsonObject.put("data",response.body());
			}else if(response.body() instanceof JsonArray) {
                jsonObject.put("data", response.body());
            }else if(response.body() instanceof JsonObject) {
                JsonObject jo = (JsonObject) response.body();
                JsonElement jele = jo.getAsJsonObject();
                jsonObject=new JSONObject(jele.toString());
            }

			response.code();


			if(response.isSuccessful()){
                listener.onSuccess(response.code(),jsonObject);
			}else{
				response.message();
                // 472 and 473 are tested before the fallback type, so they map to UndoException
                // and RequestDiscarded however the handler was built.
                if(response.code()==472){
                    listener.onError(new UndoException());
                }else
                if(response.code()==473){
                    listener.onError(new RequestDiscarded());
                }else if (fallbackExceptionType != null) {
					// Example: code 404 with an empty message passes the text "404 Unknown error"
					// to the fallback constructor.
					String errorMessage = StringUtils.isEmpty(response.message()) ? "Unknown error" : response.message();

					Exception exception = fallbackExceptionType
							.getDeclaredConstructor(String.class)
							.newInstance(response.code() + " " + errorMessage);
                    listener.onError(exception);
                } else {
                    listener.onError(new LoadDataException(response.message()));
                }
			}
		} catch (JSONException | NullPointerException ex) {
            ex.getMessage();
			handleError(ex);
		} catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
			e.getMessage();
            // The fallback type could not be built from a String, so the code and message go into
            // a LoadDataException instead.
            listener.onError(new LoadDataException(response.code() + " " + response.message()));
		}
	}
}
