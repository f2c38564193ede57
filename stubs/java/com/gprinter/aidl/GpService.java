// Stand-in for the Gprinter SDK's AIDL print-service interface (in-process: asInterface returns the service's own binder).
package com.gprinter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface GpService extends IInterface {

    int openPort(int printerId, int portType, String address, int port) throws RemoteException;

    int getPrinterCommandType(int printerId) throws RemoteException;

    void queryPrinterStatus(int printerId, int timeout, int requestCode) throws RemoteException;

    int sendEscCommand(int printerId, String b64) throws RemoteException;

    abstract class Stub extends Binder implements GpService {

        private static final String DESCRIPTOR = "com.gprinter.aidl.GpService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static GpService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A remote binder gives null here, whereas generated AIDL code wraps it in a proxy.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof GpService ? (GpService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
