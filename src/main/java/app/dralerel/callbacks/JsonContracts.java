/*
 * Defines one callback that receives a JSONObject and has error, start and stop hooks, plus three
 * subinterfaces that add no methods and serve only as distinct types.
 */
package app.dralerel.callbacks;

import app.navigation.NavigationTarget;

import org.json.JSONObject;

public interface JsonContracts {
    interface JsonCallback extends NavigationTarget {
        void onJsonReceived(JSONObject jSONObject);

        void onError2(Exception e);

        void onStart2();

        void onStop2();
    }

    interface JsonRequestCallback extends JsonCallback {
    }

    interface JsonRequestPresenter extends JsonCallback {
    }

    interface JsonRequestView extends JsonCallback {
    }
}
