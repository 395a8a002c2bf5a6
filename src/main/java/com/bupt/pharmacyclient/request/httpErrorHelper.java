/*
 * Turns a Volley request failure into user-facing text taken from the app's string resources.
 * getMessage tests the error kinds in a fixed order: timeout first, then server or auth failures
 * (mapped by HTTP status), then connectivity failures. Anything else, including a non-Volley
 * object or null, gets the generic error string.
 */
package com.bupt.pharmacyclient.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.R;

public class httpErrorHelper {

    public static String getMessage(Object error, Context context) {
        // A timeout is reported with the server-down text, not with the timeout string that HTTP
        // 408 gets below.
        if (error instanceof TimeoutError) {
            return context.getResources().getString(R.string.server_down);
        } else if (isServerProblem(error)) {
            return handleServerError(error, context);
        } else if (isNetworkProblem(error)) {
            return context.getResources().getString(R.string.no_internet);
        }
        return context.getResources().getString(R.string.error);
    }

    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }

    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    private static String handleServerError(Object err, Context context) {
        // The cast holds because only ServerError or AuthFailureError reach this method, and both
        // are VolleyError subclasses.
        VolleyError error = (VolleyError) err;

        NetworkResponse response = error.networkResponse;

        String message = null;
        if (response != null) {
            // 404, 422 and 401 return the error's own message, which may be null. 408 gets the
            // timeout text. Any other status, for example 500, falls through to server-down.
            switch (response.statusCode) {
                case 404:
                case 422:
                case 401:
                    message = error.getMessage();
                    break;
                case 408:
                    message = context.getResources().getString(R.string.timeout);
                    break;
                default:
                    message = context.getResources().getString(R.string.server_down);
                    break;
            }
        } else {
            // When there is no HTTP response at all, the generic error text is used.
            message = context.getResources().getString(R.string.error);
        }

        return message;
    }
}
