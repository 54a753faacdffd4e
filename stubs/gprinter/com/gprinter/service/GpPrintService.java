// Stand-in for the GPrinter SDK: its printing service, talking to the printer over Bluetooth SPP.
package com.gprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one RFCOMM socket per printer id. The sockets are process-wide, so a link made on one
 * screen stays usable after that screen unbinds. Port type 4 (Bluetooth) is the only one it opens.
 * Connect status broadcasts: 2 connecting, 5 connected, 0 failed; getPrinterConnectStatus gives 3
 * while a port is open.
 */
public class GpPrintService extends Service {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final Map<Integer, BluetoothSocket> SOCKETS = new ConcurrentHashMap<>();

    private final GpService.Stub binder = new GpService.Stub() {
        @Override
        public int openPort(final int printerId, int portType, final String address, int portNumber) {
            broadcastStatus(printerId, 2);
            new Thread() {
                @Override
                public void run() {
                    BluetoothSocket socket = null;
                    try {
                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                        adapter.cancelDiscovery();
                        socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
                        socket.connect();
                        SOCKETS.put(printerId, socket);
                        broadcastStatus(printerId, 5);
                    } catch (Exception e) {
                        close(socket);
                        broadcastStatus(printerId, 0);
                    }
                }
            }.start();
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }

        @Override
        public void closePort(int printerId) {
            close(SOCKETS.remove(printerId));
        }

        @Override
        public int getPrinterConnectStatus(int printerId) {
            return SOCKETS.containsKey(printerId) ? 3 : 0;
        }

        @Override
        public int sendLabelCommand(int printerId, String base64) {
            BluetoothSocket socket = SOCKETS.get(printerId);
            if (socket == null) {
                return GpCom.ERROR_CODE.FAILED.ordinal();
            }
            try {
                OutputStream out = socket.getOutputStream();
                out.write(Base64.decode(base64, Base64.DEFAULT));
                out.flush();
                return GpCom.ERROR_CODE.SUCCESS.ordinal();
            } catch (IOException e) {
                // The link is gone: the port counts as closed from now on.
                closePort(printerId);
                return GpCom.ERROR_CODE.FAILED.ordinal();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void broadcastStatus(int printerId, int status) {
        sendBroadcast(new Intent("action.connect.status").setPackage(getPackageName())
                .putExtra("connect.status", status).putExtra("printer.id", printerId));
    }

    private static void close(BluetoothSocket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
