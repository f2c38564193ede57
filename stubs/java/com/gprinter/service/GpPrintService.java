// Stand-in for the Gprinter print service (a printer, a device): ESC commands sent to an opened port are appended to the file named by system property gprinter.out.
package com.gprinter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * System property {@code gprinter.out}: the file that takes the printed bytes, default
 * "target/printer-output.bin". A printer counts as connected only after openPort; the set of open
 * printers is shared by every binding in the process, like the device itself.
 */
public class GpPrintService extends Service {

    private static final String OUT_KEY = "gprinter.out";
    private static final String OUT_DEFAULT = "target/printer-output.bin";

    /** Status bit sent for a printer that is not open: "offline". */
    private static final int STATUS_OFFLINE = 1;

    private static final Set<Integer> OPEN = new HashSet<Integer>();

    private final GpService.Stub binder = new GpService.Stub() {

        @Override
        public int openPort(int printerId, int portType, String address, int port) {
            synchronized (OPEN) {
                OPEN.add(printerId);
            }
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }

        /** 0: ESC (receipt) commands. */
        @Override
        public int getPrinterCommandType(int printerId) {
            return 0;
        }

        @Override
        public void queryPrinterStatus(int printerId, int timeout, int requestCode) {
            Intent intent = new Intent("action.device.real.status");
            intent.putExtra("printer.request_code", requestCode);
            intent.putExtra("action.printer.real.status", isOpen(printerId) ? 0 : STATUS_OFFLINE);
            sendBroadcast(intent);
        }

        @Override
        public int sendEscCommand(int printerId, String b64) {
            if (!isOpen(printerId)) {
                return GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal();
            }
            File out = new File(System.getProperty(OUT_KEY, OUT_DEFAULT));
            if (out.getAbsoluteFile().getParentFile() != null) {
                out.getAbsoluteFile().getParentFile().mkdirs();
            }
            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(out, true);
                stream.write(Base64.decode(b64, Base64.DEFAULT));
                return GpCom.ERROR_CODE.SUCCESS.ordinal();
            } catch (IOException e) {
                return GpCom.ERROR_CODE.FAILED.ordinal();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    };

    private static boolean isOpen(int printerId) {
        synchronized (OPEN) {
            return OPEN.contains(printerId);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
