/*
 * Fetches a device ID from a bound service: readDeviceId binds with an explicit component, action
 * and this app's package name, waits until the ServiceConnection hands over the binder through a
 * one-slot queue, then sends one synchronous transaction and reads a string from the reply.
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

public final class ServiceDeviceIdReader extends DeviceIdReader {
    private final Context context;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                ServiceDeviceIdReader.this.binderQueue.put(binder);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * Capacity 1: a second onServiceConnected before the first binder is taken blocks in put until
     * take frees the slot.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    public ServiceDeviceIdReader(Context context) {
        this.context = context;
    }

    @Override
    public final String readDeviceId() {
        Intent intent = new Intent();
        intent.setClassName(StringDecryptorKt.decode(new byte[]{}, 94), XorDecoder.decode(new byte[]{}, 40));
        intent.setAction(StringDecryptorKt.decode(new byte[]{}, 85));
        String packageName = this.context.getPackageName();
        intent.putExtra(StringDecryptorKt.decode(new byte[]{}, 177), packageName);
        // Flag 1 is Context.BIND_AUTO_CREATE; a false return skips the wait and yields "".
        if (this.context.bindService(intent, this.connection, 1)) {
            try {
                // Blocks until the service connection delivers its binder
                IBinder binder = this.binderQueue.take();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(StringDecryptorKt.decode(new byte[]{}, 227));
                    // Transaction code 3 with flags 0 is a synchronous call that returns once the
                    // service has filled the reply.
                    binder.transact(3, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply, sending control to
                    // the catch below.
                    reply.readException();
                    result = reply.readString();
                } catch (Throwable e) {
                    data.recycle();
                    reply.recycle();
                    // Only this failure path unbinds; after a successful read the binding stays in
                    // place.
                    this.context.unbindService(this.connection);
                    return "";
                }
                data.recycle();
                reply.recycle();
                return result;
            } catch (Exception ignored) {
            }
        }
        return "";
    }
}
