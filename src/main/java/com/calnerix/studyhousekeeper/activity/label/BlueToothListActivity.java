/*
 * Lists the phone's paired Bluetooth devices and, when one is tapped, asks the bound print service
 * to open printer port 0 to that device's address. The result of the attempt arrives later as an
 * "action.connect.status" broadcast. On the success status the receiver marks the app-wide
 * Bluetooth flags and hands the device name and address back to the caller after a one-second
 * delay. onCreate registers the receiver, fills the list and binds the service; onDestroy
 * unregisters and unbinds. Taps before the service is bound are ignored.
 */
package com.calnerix.studyhousekeeper.activity.label;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;
import com.gprinter.io.PortParameters;
import com.gprinter.service.GpPrintService;
import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;
import com.calnerix.studyhousekeeper.adapter.BaseRecyclerViewAdapter;
import com.calnerix.studyhousekeeper.adapter.bluetooth.BlueToothListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BlueToothListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerViewAdapter.OnItemClickListener
{
    @BindView(R.id.activity_bluetoothlist_rv)
    RecyclerView recyclerview;
    @BindView(R.id.activity_bluetoothlist_sr)
    SwipeRefreshLayout swiperefreshlayout;

    BlueToothListAdapter adapter;

    /**
     * The adapter is given this same list instance, so clearing and refilling it plus
     * notifyDataSetChanged is enough to update the view.
     */
    List<BluetoothDevice> lists = new ArrayList<>();
    private BluetoothAdapter mBtAdapter;
    private GpService mGpService;
    private PrinterServiceConnection conn;
    private int mPrinterId = 0;//指定连接打印机的id
    private PortParameters[] mPortParam = new PortParameters[20];//多个连接界面连接参数数组
    /**
     * These two fields hold the last tapped device; the receiver and setFinish read them when a
     * success status arrives.
     */
    String bluetoothAddress;
    String bluetoothName;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetoothlist);
        ButterKnife.bind(this);
        initTitle("其他设备");

        setNormalBackImage();
        // The receiver registered here is unregistered in onDestroy, so the two calls must stay
        // paired.
        registerBroadcast();
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        conn = new PrinterServiceConnection();
        // List rows come only from getBondedDevices; nothing here reads discovery results.
        mBtAdapter.startDiscovery();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new BlueToothListAdapter(this);
        adapter.setOnItemClickListener(this);
        adapter.setList(lists);
        recyclerview.setAdapter(adapter);
        swiperefreshlayout.setOnRefreshListener(this);
        // On create the list is empty, so this append is the first fill.
        doGetBondedDevices();

        //注册打印服务
        Intent intent = new Intent(this, GpPrintService.class);
        bindService(intent, conn, Context.BIND_AUTO_CREATE); //bindService
    }

    /**
     * Appends every bonded device without clearing first, so a second call without lists.clear()
     * shows each device twice.
     */
    private void doGetBondedDevices() {
        Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (final BluetoothDevice device : pairedDevices) {
                lists.add(device);
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Keeps mGpService in step with the binding: null until connected and again after a
     * disconnect.
     */
    class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ServiceConnection", "onServiceDisconnected() called");
            mGpService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mGpService = GpService.Stub.asInterface(service);
        }
    }

    @Override
    public void onDestroy() {
        Log.e("mjm", "onDestroy");
        super.onDestroy();
        unregisterReceiver(PrinterStatusBroadcastReceiver);
        if (conn != null) {
            unbindService(conn); // unBindService
        }
    }

    @Override
    public void onRefresh() {
        // Clearing first stops doGetBondedDevices from appending duplicates.
        lists.clear();
        doGetBondedDevices();
        // The reload is synchronous, so the spinner can be stopped at once.
        swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        //mPrinterId,连接打印机的id
        //打印机连接方式，查看ConnectMethod
        //连接方式不同，端口名字也不同。参考打印机编程手册
        // A tap before the print service is bound does nothing.
        if (mGpService == null) {
            return;
        }
        // If openPort throws, rel stays 0 and the logged code is ERROR_CODE.values()[0].
        int rel = 0;
        try {
            //连接前，先关闭连接，避免可能没有关闭连接引起打印数据为乱码
            //这里指定断开打印机的id号 这样不影响其他已经连接的打印机
            mGpService.closePort(0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        try {
            // Port 0 is the same printer id that MakeLabelActivity queries and prints to. The
            // return value is only logged; the outcome shown to the user comes from the status
            // broadcast.
            rel = mGpService.openPort(0, 4, lists.get(position).getAddress(), 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
        Log.e("mjm", "result :" + r);
        bluetoothAddress=lists.get(position).getAddress();
        bluetoothName=lists.get(position).getName();
    }

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        /*** 注册打印机连接状态广播**/
        filter.addAction("action.connect.status");
        registerReceiver(PrinterStatusBroadcastReceiver, filter);
    }

    /*** 打印机连接状态广播接收**/
    private BroadcastReceiver PrinterStatusBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if ("action.connect.status".equals(intent.getAction())) {
                int type = intent.getIntExtra("connect.status", 0);
                // The printer id extra is read but not used, so a status for any printer id is
                // handled here.
                intent.getIntExtra("printer.id", 0);

                Log.d("lxy", "connect status " + type);
                // Status 2 shows a blocking "connecting" HUD, 0 a failure message, 5 success, 4 a
                // timeout message; any other value is only logged.
                if (type == 2) {
                    mSVProgressHUD.showWithProgress("正在连接...", SVProgressHUD.SVProgressHUDMaskType.Black);
                    Log.e("lxy", "正在连接");
                } else if (type == 0) {
                    mSVProgressHUD.dismissImmediately();
                    mSVProgressHUD.showInfoWithStatus("连接失败请重试");

                } else if (type == 5) {
                    mSVProgressHUD.dismissImmediately();
                    mSVProgressHUD.showSuccessWithStatus("连接成功");
                    // MakeLabelActivity.onCreate reads these two fields to show the linked printer
                    // row.
                    StudyHouseKeeperApp.getInstance().isBlueToothConnect=true;
                    StudyHouseKeeperApp.getInstance().blueToothName=bluetoothName;
                    setFinish();

                    Log.e("lxy", "连接成功！");
                } else if (type == 4) {
                    setProgressBarIndeterminateVisibility(false);

                    mSVProgressHUD.dismissImmediately();
                    mSVProgressHUD.showInfoWithStatus("连接超时请重试");
                    Log.e("lxy", "连接失败");

                }

            }
        }
    };

    /**
     * The one-second delay lets the success message show before finish.
     * MakeLabelActivity.onActivityResult reads the "name" and "address" extras.
     */
    void setFinish()
    {
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent();
                intent.putExtra("name",bluetoothName);
                intent.putExtra("address",bluetoothAddress);
                setResult(RESULT_OK,intent);
                finish();
            }
        },1000);
    }


}
