/*
 * Binds to a service and reads a device identifier through a raw Binder transaction. bindService
 * delivers the IBinder to onServiceConnected, which puts it on a one-slot queue. readDeviceId
 * blocks on take() until that happens, then writes an interface token, sends transaction code 3
 * and reads the reply string. Because the callback arrives on the main thread, readDeviceId must
 * run on another thread or the take() would never return.
 */
package com.vivo.mobilead.antifraud.device.id;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

public final class ServiceIdFetcher extends DeviceIdReader {
    /**
     * Capacity 1 holds the single binder handed over by the connection callback; put() blocks if a
     * binder is already waiting.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                binderQueue.put(iBinder);
            } catch (Exception exception) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };
    private Context context;

    public ServiceIdFetcher(Context context) {
        this.context = context;
    }

    @Override
    public final String readDeviceId() {
        Intent intent = new Intent();
        String action = XorDecoder.decode(new byte[]{}, 155);
        intent.setAction(action);
        intent.setComponent(new ComponentName(XorDecoder.decode(new byte[]{}, 110), StringDecryptorKt.decrypt(new byte[]{}, 94)));
        Context ctx = this.context;
        ServiceConnection conn = this.connection;
        // A flags value of 1 is Context.BIND_AUTO_CREATE, which creates the service if needed; -1
        // then marks a refused bind.
        int flags = 1;
        flags = !ctx.bindService(intent, conn, flags) ? -1 : flags;
        String result = "";
        if (flags != -1) {
            try {
                result = "";
                // take() waits with no timeout until the service connects.
                IBinder binder = this.binderQueue.take();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    String token = XorDecoder.decode(new byte[]{}, 19);
                    data.writeInterfaceToken(token);
                    // Transaction code 3 returns the identifier as a string
                    binder.transact(3, data, reply, 0);
                    // readException rethrows any exception the remote side reported, which the
                    // catch below absorbs, leaving the result empty.
                    reply.readException();
                    result = reply.readString();
                    this.context.unbindService(this.connection);
                } catch (Throwable throwable) {
                }

                // The parcels are recycled whether or not the transaction succeeded.
                data.recycle();
                reply.recycle();
            } catch (Exception exception) {
            }
        }

        return result;
    }
}
