/*
 * Shows three kinds of popup. showDialog inflates R.layout.dialog; when its OK button is pressed,
 * it closes the dialog and broadcasts an Intent carrying DIALOG_ACTION to any registered receiver.
 * showAlarm keeps a single popup in the static loadingDialog, built on the application context as
 * an overlay window, and dismissProgressBar closes that same instance. show builds a message
 * dialog about the PC connection dropping, with an OK button that only closes it.
 */
package com.gallatix.smart.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.smart.R;

public class Alarm_Dialog {
    /**
     * Shared by showAlarm and dismissProgressBar; it holds only the most recently built alarm
     * popup.
     */
    private static Dialog loadingDialog;
    private static LayoutInflater inflater;
    public static final String DIALOG_ACTION = "dialog_action";

    public static void showDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        builder.setView(dialogView);
        final Dialog dialog = builder.create();
        Button btn = (Button) dialogView.findViewById(R.id.btn_Ok);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sent after dismissing, so listeners for DIALOG_ACTION react once the dialog is
                // already gone.
                Intent i = new Intent(DIALOG_ACTION);
                context.sendBroadcast(i);
            }
        });
        dialog.show();
    }

    public static void showAlarm(final Activity context, final String title) {
        // A previous alarm still on screen is closed before the field is overwritten, so at most
        // one alarm popup from this class is visible.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.popup, null);
        LinearLayout view = (LinearLayout) v.findViewById(R.id.popup);
        // Built on the application context rather than the activity, which is why the window type
        // is switched to an overlay type below before showing.
        loadingDialog = new Dialog(context.getApplicationContext(), R.style.loading_dialog);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_pop_title);
        Button btn_alarm = (Button) v.findViewById(R.id.btn_alarm);
        tv_title.setText(title);
        btn_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only for titles containing this text, confirming stores today's date from
                // NowTimeUtils under the YUNDONGBAOJING key through SwitchSp before closing.
                if (title.contains("运动报警")) {
                    String toDay = NowTimeUtils.getToday();
                    SwitchSp.getInstance(context).save("YUNDONGBAOJING", toDay);
                }
                loadingDialog.dismiss();
            }
        });
        // 设置可以用“返回键”取消
        loadingDialog.setCancelable(true);

        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        if (Build.VERSION.SDK_INT >= 26) {
            loadingDialog.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            loadingDialog.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_TOAST);
        }
        // Sized from the activity's display with integer math: a 1080 by 1920 display gives
        // 1080*3/4 = 810 wide and 1920*2/7 = 548 high.
        loadingDialog.getWindow().setLayout(
                context.getWindowManager().getDefaultDisplay().getWidth() * 3 / 4,
                context.getWindowManager().getDefaultDisplay().getHeight() * 2 / 7);
        loadingDialog.show();
    }

    /**
     * 隐藏弹框
     */
    public static void dismissProgressBar() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public static void show(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity.getApplicationContext())
                .setMessage("pc端断开连接，请及时保存编辑文档!")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        // This is also built on the application context, so it needs an overlay window type to
        // show; from API 26 that is TYPE_APPLICATION_OVERLAY.
        if (Build.VERSION.SDK_INT >= 26) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }


    }
}
