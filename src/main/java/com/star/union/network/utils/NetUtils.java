/*
 * Network helpers: a connectivity check, a lookup of the device's IPv4 address and a background
 * ping whose output goes to a Callback.
 */
package com.star.union.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetUtils {

    public interface Callback {
        void callback(String result);
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The first IPv4 address of this device that is not a loopback one, or "" when there is none.
     */
    public static String getLocalIpAddress(Context context) {
        try {
            // Walks every interface and its addresses in enumeration order and returns the first
            // match, so the result depends on that order. A null enumeration makes
            // Collections.list throw, which is caught and gives "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Four address bytes means IPv4; IPv6 addresses have 16 bytes and are skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Pings the host of the url on a new thread and hands the ping's output, or its error, to the
     * callback.
     */
    public static void pingServer(final String url, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder result = new StringBuilder();
                try {
                    // A url without a host gives null here, and a null argument makes
                    // ProcessBuilder.start throw, so the callback then gets that exception's text.
                    String host = Uri.parse(url).getHost();
                    // Three packets with a 5 s deadline; redirectErrorStream merges stderr into
                    // stdout, so the one reader collects both.
                    Process process = new ProcessBuilder("ping", "-c", "3", "-w", "5", host).redirectErrorStream(true).start();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result.append(line).append('\n');
                    }
                    // Called after the output has been read to its end, so the pipe is drained and
                    // the process does not stall on a full buffer.
                    process.waitFor();
                } catch (Exception e) {
                    result.append(e);
                }
                // Runs on the worker thread, not on the main thread, so a callback that touches
                // views must post back itself.
                callback.callback(result.toString());
            }
        }).start();
    }
}
