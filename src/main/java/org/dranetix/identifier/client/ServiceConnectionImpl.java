/*
 * Bridges an Android bound-service connection to an IdentifierClient. On connect it stores the
 * service stub in client.service and wakes one thread waiting on client.lock; on disconnect it
 * sets the field back to null.
 */
package org.dranetix.identifier.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.dranetix.identifier.aidl.IIdentifierService;

public class ServiceConnectionImpl implements ServiceConnection {

    public final IdentifierClient client;

    public ServiceConnectionImpl(IdentifierClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Assigned before notify, so a waiter that wakes and reacquires the lock sees the stub.
        client.service = IIdentifierService.IdentifierStub.asInterface(binder);
        synchronized (client.lock) {
            client.lock.notify();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
    }

}
