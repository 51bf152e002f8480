/*
 * Holds two static helpers for network use: one asks ConnectivityManager whether a network is
 * connected, and the other shows the toast used when none is.
 */
package com.pelmezo.multiplication_math_game_17x.Functions;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class Functions {

    /**
     * True when the device has a connected network.
     */
    public static boolean getInternetStatus(Context context){

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no active network, which the null check turns
        // into false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void noConnectionErrorMeg(Context context){

        Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
    }
}
