package com.cyrizo.commons.library.models.internal;

import com.cyrizo.commons.library.deserializations.DeserializeNetworkError;
import com.cyrizo.commons.library.exceptions.APIUsageExceededException;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.exceptions.NotConnectedException;
import com.cyrizo.commons.library.exceptions.NotFoundException;
import com.cyrizo.commons.library.exceptions.TimeOutException;
import com.cyrizo.commons.library.exceptions.UserOptedOutException;
import com.cyrizo.commons.library.http.RequestStatus;
import java.net.HttpURLConnection;

/**
 * <strong>Result</strong>
 * <p>
 * This class is used throughout the SDK to hold on and return data as well as exceptions.
 */
public class Result<T> {
    /**
     * Stays null until setResponse is called; neither constructor fills it.
     */
    private T response = null;
    private String responseAsString;
    private RequestStatus responseStatus;
    private CyrizoException exception;

    /**
     * Result class constructor, used internally to construct the messaging system
     *
     * @param responseCode   HTTP response code given the servers response
     * @param responseString Raw Server Json
     */
    public Result(int responseCode, String responseString) {
        setRequestStatus(responseCode, responseString);
    }

    /**
     * For errors raised before or outside an HTTP response; status is always FAILED and the typed
     * response stays null.
     */
    public Result(CyrizoException exception, String raw) {
        if (raw != null) {
            responseAsString = raw;
        }
        responseStatus = RequestStatus.FAILED;
        this.exception = exception;
    }

    /**
     * Update the requests server status given the http response code
     *
     * @param responseCode   HTTP response code given the servers response
     * @param responseString Server's ressponse Json as String
     */
    private void setRequestStatus(int responseCode, String responseString) {
        // The raw body is kept for every status code, including 2xx, where exception stays null.
        responseAsString = responseString;
        if (responseCode >= 200 && responseCode < 300) {
            //200
            responseStatus = RequestStatus.COMPLETED;
        } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            //401
            responseStatus = RequestStatus.NOT_CONNECTED;
            exception = new NotConnectedException(responseString);
        } else if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
            //403
            responseStatus = RequestStatus.OPTED_OUT;
            exception = new UserOptedOutException(responseString);
        } else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
            //404
            responseStatus = RequestStatus.NOT_FOUND;
            // Unlike 401 and 403, the 404 exception does not carry the response body.
            exception = new NotFoundException();
        } else if (responseCode == 429) {
            //429
            responseStatus = RequestStatus.API_USAGE_EXCEEDED;
            exception = new APIUsageExceededException("Your API quota limit has been reached. Please contact support@vendor.example to increase your quota.");
        } else if (responseCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
            // Only 504 maps to TIME_OUT; any other 5xx falls through to FAILED.
            responseStatus = RequestStatus.TIME_OUT;
            exception = new TimeOutException();
        } else {
            // Every unlisted code, including 1xx, 3xx and other 4xx/5xx, gets its exception from
            // DeserializeNetworkError parsing the body.
            responseStatus = RequestStatus.FAILED;
            exception = new DeserializeNetworkError().fromJson(responseAsString, responseCode);
        }
    }

    /**
     * Exception getter that happened during the request
     *
     * @return exception holder
     */
    public CyrizoException getException() {
        return exception;
    }

    /**
     * Result getter
     *
     * @return result the data given from the request
     */
    public T getResult() {
        return response;
    }

    /**
     * Result raw data getter
     *
     * @return raw data
     */
    public String getResultAsString() {
        return responseAsString;
    }

    /**
     * Requests status code getter
     *
     * @return status code of given http request
     */
    public RequestStatus getStatus() {
        return responseStatus;
    }

    /**
     * Result data setter
     *
     * @param response holder
     */
    public void setResponse(T response) {
        this.response = response;
    }

}
