/*
 * Binds to the Play services advertising-id service, waits for its binder, asks it for the id over
 * a raw binder transaction, then unbinds.
 */
package com.star.union.network.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads the device's advertising id from Google Play services' advertising-id service.
 */
public class AdvertisingIdClient {

    private static final String GMS_PACKAGE = "com.google.android.gms";

    /**
     * Throws at once where Play services are not installed; otherwise waits up to 10 s for the
     * service, so it is called off the main thread.
     */
    public static String getGoogleAdId(Context context) throws Exception {
        // Throws PackageManager.NameNotFoundException when the package is missing, before any
        // binding is tried.
        context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
        // Capacity 1: the connection callback offers the binder, and the calling thread takes it.
        final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        // Android delivers onServiceConnected on the main thread, so a caller on the main thread
        // would block that delivery and always hit the 10 s timeout.
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage(GMS_PACKAGE);
        // bindService returns false when no service answers the intent; nothing is bound then, so
        // there is nothing to unbind.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IOException("advertising id service not found");
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // poll returns null after 10 s without a connection, which becomes an IOException.
            IBinder binder = binders.poll(10, TimeUnit.SECONDS);
            if (binder == null) {
                throw new IOException("advertising id service did not connect");
            }
            // The token names the interface; the first transaction code is sent with it, and the
            // reply is read as an exception header followed by a string.
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Rethrows an exception that the remote side wrote into the reply, before the string
            // is read.
            reply.readException();
            return reply.readString();
        } finally {
            data.recycle();
            reply.recycle();
            // Runs on every path after a successful bind, timeout included, so the connection is
            // released and both parcels are returned to the pool.
            context.unbindService(connection);
        }
    }
}
