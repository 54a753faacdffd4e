/*
 * Label-making screen for one book, passed in as a BookBean.DataBean extra. The user sets a copy
 * count and picks a printer through BlueToothListActivity; the chosen address is saved in the
 * "bluetooth" preferences. On confirm, the code checks that Bluetooth is on, the app-wide connect
 * flag is set and printer port 0 reports status 3. It then asks the server for label info for that
 * count, builds one label command per returned entry, and sends them through the bound print
 * service before finishing. mGpService comes from the binding made in onCreate and released in
 * onDestroy.
 */
package com.calnerix.studyhousekeeper.activity.label;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand;
import com.gprinter.command.GpCom;
import com.gprinter.command.GpUtils;
import com.gprinter.command.LabelCommand;
import com.gprinter.service.GpPrintService;
import com.calnerix.studyhousekeeper.BaseActivity;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;
import com.calnerix.studyhousekeeper.bean.label.BookLabelBean;
import com.calnerix.studyhousekeeper.bean.order.BookBean;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.http.YHttp;

import java.util.Vector;

public class MakeLabelActivity extends BaseActivity
{


    @BindView(R.id.activity_makelabel_machine_linked_tv)
    TextView linked_tv;
    @BindView(R.id.activity_makelabel_machine_linked_rl)
    RelativeLayout linked_rl;
    @BindView(R.id.activity_makelabel_machine_unlink)
    TextView unlink;
    @BindView(R.id.activity_makelabel_machine_rl)
    RelativeLayout machine_rl;
    @BindView(R.id.activity_makelabel_num)
    EditText num_tv;
    @BindView(R.id.activity_makelabel_sure)
    TextView Sure_tv;
    @BindView(R.id.activity_makelabel_pic)
    SimpleDraweeView labelPic;
    @BindView(R.id.activity_makelabel_name)
    TextView bookName;
    @BindView(R.id.activity_makelabel_isbn)
    TextView bookIsbn;

    /**
     * Set by PrinterServiceConnection; null before binding completes and after the service
     * disconnects.
     */
    private GpService mGpService;
    private BluetoothAdapter mBtAdapter;
    private PrinterServiceConnection conn;
    String totalnum;
    String book_store_id;
    String isbn13;
    BookBean.DataBean bookbean;
    int count;
    SharedPreferences sharedPreferences;
    String bluetooth_name;
    String bluetooth_address;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_makelabel);
        ButterKnife.bind(this);
        initTitle("生成标签");
        setNormalBackImage();

        // Restores the linked-printer row from the flags that BlueToothListActivity sets on a
        // successful connection.
        if(StudyHouseKeeperApp.getInstance().isBlueToothConnect)
        {
            machine_rl.setVisibility(View.GONE);
            linked_rl.setVisibility(View.VISIBLE);
            linked_tv.setText(StudyHouseKeeperApp.getInstance().blueToothName);
        }

        mBtAdapter = BluetoothAdapter.getDefaultAdapter();


        // Null on a device without Bluetooth; the taps below tell the user so.
        if (mBtAdapter != null) {
            mBtAdapter.startDiscovery();
        }
        book_store_id=getIntent().getStringExtra("book_store_id");
        isbn13=getIntent().getStringExtra("isbn13");
        // The book extra is dereferenced on the next lines, so callers must supply "bookbean".
        bookbean= (BookBean.DataBean) getIntent().getSerializableExtra("bookbean");

        labelPic.setImageURI(bookbean.getImg());
        bookName.setText(bookbean.getTitle());
        bookIsbn.setText(bookbean.getIsbn13());

        conn = new PrinterServiceConnection();
        Intent intent = new Intent(this, GpPrintService.class);
        bindService(intent, conn, Context.BIND_AUTO_CREATE); //bindService


        // Reads the address saved by onActivityResult; LinkBlueTooth opens port 0 to this address.
        sharedPreferences=getSharedPreferences("bluetooth",MODE_PRIVATE);

        bluetooth_address =sharedPreferences.getString("address","");



    }

    /**
     * Closes port 0 and then reopens it to the saved address. The machine row is shown only when
     * the result maps to SUCCESS.
     */
    void LinkBlueTooth()
    {
        int rel = 0;
        try {
            //连接前，先关闭连接，避免可能没有关闭连接引起打印数据为乱码
            //这里指定断开打印机的id号 这样不影响其他已经连接的打印机
            mGpService.closePort(0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        try {
            rel = mGpService.openPort(0, 4, bluetooth_address, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // rel stays 0 when openPort throws, so the lookup then uses index 0.
        GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
        if(r==GpCom.ERROR_CODE.SUCCESS)
        {
            machine_rl.setVisibility(View.VISIBLE);
        }
    }



    /**
     * One click handler for all seven views, dispatched by view id.
     */
    @OnClick({R.id.activity_makelabel_jia, R.id.activity_makelabel_num, R.id.activity_makelabel_jian, R.id.activity_makelabel_machine_linked_rl, R.id.activity_makelabel_machine, R.id.activity_makelabel_machine_unlink, R.id.activity_makelabel_sure})
    void Click(View view)
    {
        switch (view.getId())
        {
            // Plus parses the count field and adds one, for example "3" becomes "4". An empty
            // field shows the prompt instead.
            case R.id.activity_makelabel_jia:
                if(!TextUtils.isEmpty(num_tv.getText().toString()))
                {
                    count=Integer.valueOf(num_tv.getText().toString());
                    count++;
                    num_tv.setText(String.valueOf(count));
                }else
                    mSVProgressHUD.showInfoWithStatus("请输入打印册数");

                break;
            // Tapping the count field empties it so a new number can be typed.
            case R.id.activity_makelabel_num:
                num_tv.setText("");
                break;
            case R.id.activity_makelabel_jian:

                if(!TextUtils.isEmpty(num_tv.getText().toString())) {
                    count = Integer.valueOf(num_tv.getText().toString());
                    // Minus stops at 1: "5" becomes "4", but "1" stays "1".
                    if (count > 1) {
                        count--;
                        num_tv.setText(String.valueOf(count));
                    }
                }else
                    mSVProgressHUD.showInfoWithStatus("请输入打印册数");
                break;

            // Closes port 0 (once the print service is bound) but leaves isBlueToothConnect set;
            // the print path still catches this through getPrinterConnectStatus.
            case R.id.activity_makelabel_machine_unlink:
                try {
                    //这里指定断开打印机的id号 这样不影响其他已经连接的打印机
                    if (mGpService != null)
                        mGpService.closePort(0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Swaps back to the unlinked row so the user can pick a printer again.
                machine_rl.setVisibility(View.VISIBLE);
                linked_rl.setVisibility(View.GONE);
                break;

            // Both the button and its row open the device picker, but only when Bluetooth exists
            // and is on.
            case R.id.activity_makelabel_machine:
            case R.id.activity_makelabel_machine_rl:
                if (mBtAdapter == null) {
                    mSVProgressHUD.showInfoWithStatus("该手机不支持蓝牙");

                } else if (!mBtAdapter.isEnabled()) {

                    mSVProgressHUD.showInfoWithStatus("请开启蓝牙");
                } else {
                        startActivityForResult(new Intent(this, BlueToothListActivity.class), 100);


                }
                break;
            case R.id.activity_makelabel_sure:

                // The count stays a string and is sent to the server as typed.
                totalnum=num_tv.getText().toString();

                if(TextUtils.isEmpty(totalnum))
                    mSVProgressHUD.showInfoWithStatus("请输入生成册数");
                else if(Integer.valueOf(totalnum)<1)
                    mSVProgressHUD.showInfoWithStatus("册数需大于1册");
                else {
                    if (mBtAdapter == null) {
                        mSVProgressHUD.showInfoWithStatus("该手机不支持蓝牙");

                    } else if (!mBtAdapter.isEnabled()) {
                        mSVProgressHUD.showInfoWithStatus("请开启蓝牙");

                    } else {
                        // Before the print service is bound, the printer is asked for again.
                        if(StudyHouseKeeperApp.getInstance().isBlueToothConnect && mGpService != null) {
                            try {
                                // Only a status of 3 leads to the server request. Any other value,
                                // or a RemoteException, resets the screen to the unlinked row.
                                int result = mGpService.getPrinterConnectStatus(0);
                                if (result != 3) {
                                    mSVProgressHUD.showInfoWithStatus("app与打印机已断开，请重新连接设备");
                                    machine_rl.setVisibility(View.VISIBLE);
                                    linked_rl.setVisibility(View.GONE);
                                }
                                else
                                {
                                    mSVProgressHUD.showWithProgress("正在请求...", SVProgressHUD.SVProgressHUDMaskType.Black);
                                    getLabelInfo();
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                                mSVProgressHUD.showInfoWithStatus("app与打印机已断开，请重新连接设备");
                                machine_rl.setVisibility(View.VISIBLE);
                                linked_rl.setVisibility(View.GONE);

                            }
                        }
                        else
                        {
                            mSVProgressHUD.showInfoWithStatus("请连接设备");
                            machine_rl.setVisibility(View.VISIBLE);
                            linked_rl.setVisibility(View.GONE);
                        }


                    }

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result with data is accepted, whatever the request code. The address is saved for
        // LinkBlueTooth and the name is shown in the linked row.
        if(resultCode==RESULT_OK&&data!=null)
        {
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putString("address",data.getStringExtra("address"));
            editor.commit();
            machine_rl.setVisibility(View.GONE);
            linked_rl.setVisibility(View.VISIBLE);
            linked_tv.setText(data.getStringExtra("name"));
            Log.e("lxy","onresult");
        }
    }

    void getLabelInfo()
    {
        // The store id comes from the app's preference utils; the ISBN and count come from this
        // screen.
        YHttp.GetLabelInfo(String.valueOf(StudyHouseKeeperApp.getInstance().preferenceUtils.getBook_store_id()), isbn13, totalnum, BookLabelBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                // The progress HUD is dismissed first. If the result is null, nothing further is
                // shown.
                mSVProgressHUD.dismissImmediately();

                if (t != null) {

                    BookLabelBean bean = (BookLabelBean) t;
                    // Only code 200 prints; any other code shows the server message.
                    if (bean.getCode() == 200) {
                        mSVProgressHUD.showWithProgress("打印中请等待，请勿重复操作", SVProgressHUD.SVProgressHUDMaskType.Black);
                        // The "printing" HUD is hidden one second later by the posted runnable,
                        // even though finish runs right after the loop.
                        msvpdismiss();
                        // Each string in info becomes one label, sent in list order.
                        for(int i=0;i<bean.getData().getInfo().size();i++)
                        {
                            sendLabel(i,bean.getData().getInfo().get(i));

                        }
                        // Each send is a blocking service call, so every label has been handed to
                        // the service before finish.
                        finish();
                    } else {
                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                    }
                }

            }
        });
    }
    /**
     * The Handler is bound to the calling thread's looper; here it is called from the HTTP
     * callback, which also updates views.
     */
    void msvpdismiss()
    {
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSVProgressHUD.dismissImmediately();
            }
        },1000);
    }


    /**
     * Builds one 40 by 30 mm label. It holds "N:" plus the entry text, two larger text lines and a
     * QR code of the same entry text. The label is sent to printer 0, and a failure code is shown
     * as a toast.
     */
    void sendLabel(int i,String contain) {

        LabelCommand tsc = new LabelCommand();
        tsc.addHome();
        tsc.addSize(40, 30);//标签大小40mm,30mm
        tsc.addGap(2);//标签间隔2,size中bm为1的时候，有效
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addReference(15,20);
        tsc.addTear(EscCommand.ENABLE.ON);//Tear off the label 打印后自动撕纸.
        tsc.addCls();
        tsc.addText(0, 5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, "N:"+contain);
        tsc.addText(10, 60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2, "扫码");
        tsc.addText(10, 110, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2, "借书");
        tsc.addQRCode(125, 50, LabelCommand.EEC.LEVEL_L, 6, LabelCommand.ROTATION.ROTATION_0, contain);

        tsc.addPrint(1,1);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        tsc.addCls();


        // The service takes label commands as a Base64 string, so the byte vector is turned into
        // an array and then encoded.
        Vector<Byte> datas = tsc.getCommand(); //发送数据
        byte[] bytes= GpUtils.ByteTo_byte(datas);
        String base64Label = Base64.encodeToString(bytes, Base64.DEFAULT);
        int rs;
        try {
            rs = mGpService.sendLabelCommand(0, base64Label);
            // The returned int indexes ERROR_CODE; anything other than SUCCESS is shown with the
            // library's error text.
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rs];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(getApplicationContext(), GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with bindService in onCreate.
        if (conn != null) {
            unbindService(conn); // unBindService
        }
    }

    /**
     * Same binding pattern as in BlueToothListActivity: it sets mGpService on connect and nulls it
     * on disconnect.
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
}
