/*
 * Tests label making from scanning an ISBN through Bluetooth printing, plus the printer list.
 * Before each test a print service is built, its binder is registered for bindService, and one
 * bonded, enabled printer is set up. A GpService proxy on the same binder lets the tests read link
 * status and close port 0 afterwards. The main test scans frames until a known book opens the
 * label screen. It then links the printer through the list screen's result, sets the count, and
 * reads the TSC commands written to the printer's socket. Other tests cover the notices for bad
 * counts and missing Bluetooth, taps made while the service is unbound, and the list's refresh,
 * link success and failure statuses.
 */
package com.calnerix.studyhousekeeper.activity.label;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Camera;
import android.os.IBinder;
import android.view.View;
import android.widget.EditText;

import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;
import com.calnerix.studyhousekeeper.TestSupport;
import com.calnerix.studyhousekeeper.bean.order.BookBean;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.EAN13Writer;
import com.gprinter.aidl.GpService;
import com.gprinter.service.GpPrintService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * Scan a book's ISBN, link the printer, set the count and print one TSC label per allotted code.
 * The printer list (bonded devices, refresh, linking through the print service's status broadcasts).
 */
@RunWith(RobolectricTestRunner.class)
public class LabelPrinterTest extends TestSupport {
    /**
     * An ISBN the server knows as 西游记; labels and QR codes are built from it.
     */
    static final String ISBN = "9787532100019";
    private final Application app = RuntimeEnvironment.getApplication();
    private BluetoothDevice printer;
    private GpService service;

    @Before
    public void printerAndClerk() {
        login("1", "我是店员", "13800000001", "clerk123");
        // The service is created directly and its binder is handed to bindService, so the
        // activities and the test talk to the same service instance.
        Intent i = new Intent(app, GpPrintService.class);
        IBinder binder = Robolectric.buildService(GpPrintService.class, i).create().get().onBind(i);
        service = GpService.Stub.asInterface(binder);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GpPrintService.class), binder);
        // The address and name set here come back later in the list screen's result intent and
        // rows.
        printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("GP-3120TU");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        // Being bonded is what puts the device in the printer list; the adapter is also enabled so
        // the Bluetooth-off notices are not triggered.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void closePrinter() throws Exception {
        // Port 0 is the one linked in these tests; closing it keeps a link from carrying into the
        // next test.
        service.closePort(0); // the service's ports outlive the test
    }

    @Test
    public void scanLinkCountAndPrint() throws Exception {
        MakeLabelScanActivity scan = Robolectric.buildActivity(MakeLabelScanActivity.class).setup().get();
        createPreview(scan.surfaceView);
        // a book that the server does not know opens nothing, and the camera reads on
        Camera first = camera(scan.scanManager);
        shadowOf(first).invokePreviewCallback(isbnFrame("9780000000002"));
        // Waits until the scan manager holds a new camera object, showing that scanning restarted
        // after the failed lookup.
        waitUntil(() -> camera(scan.scanManager) != null && camera(scan.scanManager) != first);
        // Nothing is started for the unknown book.
        assertNull(shadowOf(scan).peekNextStartedActivity());
        shadowOf(camera(scan.scanManager)).invokePreviewCallback(isbnFrame(ISBN));
        waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        MakeLabelActivity label = startedActivity(scan, MakeLabelActivity.class);
        assertTrue(screenText(label).contains("西游记|" + ISBN));

        click(label.findViewById(R.id.activity_makelabel_machine));
        // The machine row starts the printer list for a result; that intent is used to build the
        // list screen.
        Intent pick = shadowOf(label).getNextStartedActivityForResult().intent;
        BlueToothListActivity list = Robolectric.buildActivity(BlueToothListActivity.class, pick).setup().get();
        click(list.recyclerview.findViewHolderForAdapterPosition(0).itemView);
        waitAsTimePasses(() -> list.isFinishing());
        // Feeds the list screen's result code and intent back to the label screen, which then
        // shows the linked printer's name.
        shadowOf(label).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(View.VISIBLE, label.linked_rl.getVisibility());
        assertEquals("GP-3120TU", label.linked_tv.getText().toString());

        // The count starts at 1: plus, plus, minus gives 1 + 1 + 1 - 1 = 2.
        click(label.findViewById(R.id.activity_makelabel_jia));
        click(label.findViewById(R.id.activity_makelabel_jia));
        click(label.findViewById(R.id.activity_makelabel_jian));
        assertEquals("2", label.num_tv.getText().toString());
        click(label.Sure_tv);
        // The label screen finishes once printing has been sent.
        waitUntil(label::isFinishing);
        // The test relies on this call returning the socket that the service wrote to, whose
        // output sink holds every byte sent.
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        // The command text is decoded as GB18030, the same charset this test uses to read the
        // commands.
        String sent = new String(bytes, Charset.forName("GB18030"));
        // Splitting on the command and subtracting one counts its occurrences: "aPRINT 1,1bPRINT
        // 1,1c" gives 3 pieces, so 2 labels.
        assertEquals(2, sent.split("PRINT 1,1").length - 1);
        // Each label's code is the ISBN plus a six-digit, zero-padded number, so the first label
        // carries -000001 and the second -000002.
        assertTrue(sent, sent.contains("TEXT 0,5,\"TSS24.BF2\",0,1,1,\"N:" + ISBN + "-000001\""));
        assertTrue(sent, sent.contains("QRCODE 125,50,L,6,A,0,\"" + ISBN + "-000002\""));
    }

    /** The count checks, Bluetooth off, no printer linked, a linked printer that has gone, a phone without Bluetooth. */
    @Test
    public void countBluetoothAndPrinterNotices() {
        MakeLabelActivity label = labelScreen();
        EditText count = label.num_tv;
        // Minus at 1 leaves the count at 1, so it never goes below 1.
        click(label.findViewById(R.id.activity_makelabel_jian));
        assertEquals("1", count.getText().toString());
        // Tapping the count field empties it.
        click(count);
        assertEquals("", count.getText().toString());
        // Plus on an empty count shows a notice instead of adding.
        click(label.findViewById(R.id.activity_makelabel_jia));
        assertTrue(screenText(label).contains("请输入打印册数"));
        click(label.Sure_tv);
        assertTrue(screenText(label).contains("请输入生成册数"));
        // A count of 0 is refused with the more-than-one notice.
        count.setText("0");
        click(label.Sure_tv);
        assertTrue(screenText(label).contains("册数需大于1册"));

        count.setText("2");
        // With Bluetooth off, both printing and the machine row show the same notice, and no
        // screen is started.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(label.Sure_tv);
        assertTrue(screenText(label).contains("请开启蓝牙"));
        click(label.findViewById(R.id.activity_makelabel_machine));
        assertTrue(screenText(label).contains("请开启蓝牙"));
        assertNull(shadowOf(label).getNextStartedActivity());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(label.Sure_tv);
        assertTrue(screenText(label).contains("请连接设备"));
        // The flag says a printer is linked while the service has no open port, so printing
        // reports the link as gone and shows the machine row again.
        StudyHouseKeeperApp.getInstance().isBlueToothConnect = true;
        click(label.Sure_tv);
        assertTrue(screenText(label).contains("app与打印机已断开，请重新连接设备"));
        assertEquals(View.VISIBLE, label.machine_rl.getVisibility());
        assertFalse(label.isFinishing());

        // The no-Bluetooth case needs a fresh label screen built after the adapter is marked
        // unsupported.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        MakeLabelActivity noBluetooth = labelScreen();
        click(noBluetooth.findViewById(R.id.activity_makelabel_machine));
        assertTrue(screenText(noBluetooth).contains("该手机不支持蓝牙"));
    }

    /** Taps before the print service is bound (here it never is) on the printer list and the label screen. */
    @Test
    public void tapsBeforeThePrintServiceIsBound() {
        // The print service can no longer be bound, so the screens never receive it.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, GpPrintService.class));
        BlueToothListActivity list = Robolectric.buildActivity(BlueToothListActivity.class).setup().get();
        // A tap on a printer with no bound service does nothing, and the list stays open.
        click(list.recyclerview.findViewHolderForAdapterPosition(0).itemView);
        assertFalse(list.isFinishing());

        StudyHouseKeeperApp.getInstance().isBlueToothConnect = true;
        MakeLabelActivity label = labelScreen();
        // Unlinking brings the machine row back; printing then asks for a device even though the
        // flag was set to true.
        click(label.unlink);
        assertEquals(View.VISIBLE, label.machine_rl.getVisibility());
        click(label.Sure_tv);
        assertTrue(screenText(label).contains("请连接设备"));
    }

    private MakeLabelActivity labelScreen() {
        // Gson's fromJson(String, Class) parses leniently, which is why this single-quoted JSON
        // with unquoted names is accepted.
        BookBean.DataBean book = new Gson().fromJson("{img:'',title:'西游记',isbn13:'" + ISBN + "'}", BookBean.DataBean.class);
        return Robolectric.buildActivity(MakeLabelActivity.class, new Intent(app, MakeLabelActivity.class)
                .putExtra("isbn13", ISBN).putExtra("bookbean", book)).setup().get();
    }

    private static byte[] isbnFrame(String isbn) throws Exception {
        // Encodes the ISBN as a 500 x 200 EAN-13 bit matrix and turns it into a camera preview
        // frame.
        return previewFrame(new EAN13Writer().encode(isbn, BarcodeFormat.EAN_13, 500, 200), 70, 140);
    }

    @Test
    public void printerListLinksTheTappedPrinter() throws Exception {
        BlueToothListActivity list = Robolectric.buildActivity(BlueToothListActivity.class).setup().get();
        // At first only the one bonded printer is listed.
        assertEquals(Arrays.asList("GP-3120TU|"), rowTexts(list.recyclerview));
        BluetoothDevice other = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
        shadowOf(other).setName("XP-58");
        // A second bonded device is added, and the pull-to-refresh must pick it up.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Arrays.asList(printer, other)));
        pull(list.swiperefreshlayout);
        assertFalse(list.swiperefreshlayout.isRefreshing());
        List<String> rows = rowTexts(list.recyclerview);
        // The rows are compared as a set because HashSet gives no order, and the size check below
        // rules out a duplicated row.
        assertEquals(new HashSet<>(Arrays.asList("GP-3120TU|", "XP-58|")), new HashSet<>(rows));
        assertEquals(2, rows.size());

        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.randomUUID());
        // Connecting is held back so the "connecting" notice can be seen before the link
        // completes.
        shadowOf(socket).blockConnect();
        // The refreshed list is measured and laid out so its view holders exist before one is
        // looked up.
        list.recyclerview.measure(0, 0);
        list.recyclerview.layout(0, 0, 480, 800);
        // Taps the printer's row wherever it landed after the refresh.
        click(list.recyclerview.findViewHolderForAdapterPosition(rows.indexOf("GP-3120TU|")).itemView);
        waitForText(list, "正在连接...");
        shadowOf(socket).unblockConnect();
        waitForText(list, "连接成功");
        // The list closes after a delay following success; a second of main-looper time covers it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("GP-3120TU", shadowOf(list).getResultIntent().getStringExtra("name"));
        assertEquals("00:11:22:33:44:55", shadowOf(list).getResultIntent().getStringExtra("address"));
        // Port 0 now reports status 3 for the linked printer, and the app's flag is set to match.
        assertEquals(3, service.getPrinterConnectStatus(0));
        assertTrue(StudyHouseKeeperApp.getInstance().isBlueToothConnect);
    }

    /** Status 0 (the link failed) and 4 (timed out) leave the list open with their notices. */
    @Test
    public void printerListFailureNotices() throws Exception {
        BlueToothListActivity list = Robolectric.buildActivity(BlueToothListActivity.class).setup().get();
        // Closing the socket makes the service's connect attempt fail, which yields the failure
        // notice.
        printer.createRfcommSocketToServiceRecord(UUID.randomUUID()).close(); // its connect now fails
        click(list.recyclerview.findViewHolderForAdapterPosition(0).itemView);
        waitForText(list, "连接失败请重试");
        // Sends the service's status broadcast directly: status 4 on printer 0 brings the timeout
        // notice.
        app.sendBroadcast(new Intent("action.connect.status").putExtra("connect.status", 4).putExtra("printer.id", 0));
        waitForText(list, "连接超时请重试");
        // Two seconds pass and the list stays open with the flag still false, so a failed link
        // does not finish the screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(list.isFinishing());
        assertFalse(StudyHouseKeeperApp.getInstance().isBlueToothConnect);
    }
}
