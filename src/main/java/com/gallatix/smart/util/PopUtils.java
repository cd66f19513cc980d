/*
 * Builds and shows the app's popup dialogs: bottom entry sheets, centered confirmation boxes, date
 * and option wheels, warning notices, and contact, family and heart-rate forms. Most methods
 * inflate a layout with the stored Context and wire its controls either to a caller-supplied click
 * listener or to internal handlers. They then wrap the layout in a PopupWindow held in the shared
 * field pw, dim the host Activity's window to 70% opacity, restore full opacity in a dismiss
 * listener, and show it at the anchor view. Entry forms check input locally and report through the
 * bloodyj_keyboard callback set with setMbloodyj_keyboard, or through static callback managers.
 * The family, heart-rate and contact forms instead post a signed request and close the popup when
 * the server answers with code 0. Since pw is one field, each show call replaces the window that
 * colsePopupwindow later dismisses, and the callback field must be set before any form that uses
 * it is confirmed.
 */
package com.gallatix.smart.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.gallatix.smart.R;
import com.gallatix.smart.adapter.POP_Temfamily_RecyAdapter;
import com.gallatix.smart.callback.CenterViewPublicCallManager;
import com.gallatix.smart.callback.OnItemClicListener;
import com.gallatix.smart.callback.PopBaseCallManager;
import com.gallatix.smart.callback.SosCallBackManager;
import com.gallatix.smart.callback.TEM_GetNowFamilyCallManager;
import com.gallatix.smart.callback.bloodyj_keyboard;
import com.gallatix.smart.https.HttpRequest;
import com.gallatix.smart.response.Sport_SportDatasResponse;
import com.gallatix.smart.response.Tem_Data_SwitchFamilyResponse;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * One instance tracks at most one PopupWindow at a time, because pw, what_data and inputStr are
 * per-instance fields that every show method reuses.
 */
public class PopUtils {

    /**
     * Used only to inflate layouts; toasts and window dimming go through the Activity passed to
     * each method instead.
     */
    private Context mContext;
    /**
     * The popup most recently built by a show method; colsePopupwindow dismisses it and sets it to
     * null, and the next show method assigns a new one.
     */
    private PopupWindow pw;

    public PopUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Receives the results of the blood sugar entry forms and of showDate's mode 103. It has no
     * default, so it must be set through setMbloodyj_keyboard before such a form is confirmed, or
     * the confirm handler dereferences null.
     */
    bloodyj_keyboard mbloodyj_keyboard;

    public void setMbloodyj_keyboard(bloodyj_keyboard mbloodyj_keyboard) {
        this.mbloodyj_keyboard = mbloodyj_keyboard;
    }

    /**
     * Views of the registration popup, kept as fields by RegistProtocol; all four share one
     * listener, so the receiver must tell them apart by the clicked view.
     */
    private TextView pop_cancel;

    private TextView pop_deal;
    private TextView pop_user;
    private TextView pop_myself;

    /**
     * Shows a centered popup over the dimmed registActivity with four tappable text items, all
     * routed to listeners, which also decide when it closes.
     */
    public void RegistProtocol(View registView,
                               Activity registActivity,
                               View.OnClickListener listeners) {
        // The cast assumes the layout's root is a LinearLayout; a different root type throws
        // ClassCastException before anything is shown.
        LinearLayout view = (LinearLayout) View.inflate(mContext, R.layout.pop_regist, null);
        pop_cancel = view.findViewById(R.id.pop_cancel);
        pop_deal = view.findViewById(R.id.pop_deal);
        pop_user = view.findViewById(R.id.pop_user);
        pop_myself = view.findViewById(R.id.pop_myself);
        pop_cancel.setOnClickListener(listeners);
        pop_deal.setOnClickListener(listeners);
        pop_user.setOnClickListener(listeners);
        pop_myself.setOnClickListener(listeners);
        // The width fills the screen and the height wraps the content; the inflated view becomes
        // the window's content view.
        pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window just built is not yet showing, so this call does not dismiss it and pw stays
        // set for the calls below; it only acts when pw refers to a showing window.
        colsePopupwindow();
        // A transparent drawable gives the window a background, which PopupWindow needs on older
        // platform versions before outside touches and the back key can dismiss it.
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Taps outside the content dismiss the popup, and that dismissal runs the listener
        // registered below.
        pw.setOutsideTouchable(true);
        // Focusable lets the popup take key events, including back, and lets EditTexts inside it
        // receive input.
        pw.setFocusable(true);
        // Dims the whole Activity window to 70% opacity while the popup is up; the dismiss
        // listener sets it back to 1, so any dismiss path undoes the dim.
        final WindowManager.LayoutParams lp = registActivity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        registActivity.getWindow().setAttributes(lp);
        // The attributes are read again at dismiss time, so other window changes made in the
        // meantime are kept and only alpha is reset.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = registActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                registActivity.getWindow().setAttributes(lp);
            }
        });
        pw.setAnimationStyle(R.style.take_photo_anim);
        // The anchor view is only used to find its window, so it must already be attached when
        // this runs.
        pw.showAtLocation(registView, Gravity.CENTER, 0, 0);
    }



    /**
     * Dismisses the tracked popup if it is showing and clears pw; with no popup open, or when
     * called a second time, it does nothing. The dismiss runs the window's OnDismissListener,
     * which restores the Activity's opacity.
     */
    public void colsePopupwindow() {
        if (pw != null && pw.isShowing()) {
            pw.dismiss();
            // Clearing pw after dismissing lets later calls see that nothing is open.
            pw = null;
        }
    }

    /**
     * Shows a centered CalendarView starting at HaveData, in milliseconds since the epoch. Date
     * changes go straight to mydate and taps on the surrounding layout go to mclick, so the caller
     * decides when to close.
     */
    public void getCalendarView(View view,
                                Activity activity,
                                CalendarView.OnDateChangeListener mydate,
                                View.OnClickListener mclick,
                                Long HaveData) {
        LinearLayout view2 = (LinearLayout) View.inflate(mContext, R.layout.pop_candlerdata, null);
        CalendarView calendarview = view2.findViewById(R.id.calenderView);
        // HaveData is unboxed here, so a null argument throws before the popup is built.
        calendarview.setDate(HaveData);
        calendarview.setOnDateChangeListener(mydate);
        LinearLayout mLinear = view2.findViewById(R.id.calenderViewLinear);
        mLinear.setOnClickListener(mclick);
        pw = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colsePopupwindow();
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        pw.setAnimationStyle(R.style.take_photo_anim);
        pw.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

   /**
    * Shows a bottom form with two fields prefilled from the stored bloodsugar_low and
    * bloodsugar_high values, each typed on its own in-layout KeyboardView. On confirm it checks
    * that both are non-empty and that low is below high, then passes who and both strings to
    * bloodyj_keyboardCall and closes. API 21 is required for setShowSoftInputOnFocus.
    */
   @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void getyjline(View bloodView, Activity activity, Integer who) {
        LinearLayout view = (LinearLayout) View.inflate(mContext, R.layout.pop_yj, null);
        KeyboardView keyboardView = (KeyboardView) view.findViewById(R.id.keyboard);
        KeyboardView keyboardView2 = (KeyboardView) view.findViewById(R.id.keyboard2);
        final EditText blood_firstdata = (EditText) view.findViewById(R.id.blood_firstdata);
        final EditText blood_seconddata = (EditText) view.findViewById(R.id.blood_seconddata);
        // SwitchSp supplies the stored text; the empty default leaves a field blank when nothing
        // has been saved.
        blood_firstdata.setText(SwitchSp.getInstance(activity).getString("bloodsugar_low", ""));
        blood_seconddata.setText(SwitchSp.getInstance(activity).getString("bloodsugar_high", ""));
        TextView cancel = view.findViewById(R.id.blood_cancel);
        TextView deal = view.findViewById(R.id.blood_deal);
        // Each KeyBoardUtil pairs one KeyboardView with one EditText, so the two fields have
        // separate keyboards that the touch listeners below swap.
        final KeyBoardUtil keyBoardUtil = new KeyBoardUtil(keyboardView, blood_firstdata);
        final KeyBoardUtil keyBoardUtil2 = new KeyBoardUtil(keyboardView2, blood_seconddata);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colsePopupwindow();
            }
        });
        deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are removed before the empty checks, so a field holding only spaces
                // counts as empty.
                String blood_first = blood_firstdata.getText().toString().replace(" ", "");
                String blood_second = blood_seconddata.getText().toString().replace(" ", "");
                // The low field is checked first, so when both are empty only the low-value
                // message appears.
                if ("".equals(blood_first)) {
                    ToastUtil.showToast(activity, "血糖预警最低值不能为空");
                } else if ("".equals(blood_second)) {
                    ToastUtil.showToast(activity, "血糖预警最高值不能为空");
                } else {
                    // The values are compared as doubles: low 3.9 with high 7.8 passes, while
                    // equal values such as 7 and 7 are rejected with the same message as low above
                    // high. Double.valueOf throws NumberFormatException on text that is not a
                    // number.
                    if (Double.valueOf(blood_first) >= Double.valueOf(blood_second)) {
                        ToastUtil.showToast(activity, "血糖预警最低值不能大于血糖预警最高值");
                    } else {
                        // The space-stripped strings are passed, not the parsed doubles, so the
                        // receiver gets the text as typed without spaces.
                        mbloodyj_keyboard.bloodyj_keyboardCall(who, blood_first, blood_second);
                        colsePopupwindow();
                    }
                }
            }
        });
        // Suppresses the system soft keyboard on focus so that only the in-layout KeyboardViews
        // appear.
        blood_firstdata.setShowSoftInputOnFocus(false);
        blood_seconddata.setShowSoftInputOnFocus(false);
        // Touching the first field hides the second field's keyboard view and shows its own.
        // Returning false lets the EditText still handle the touch for focus and cursor placement.
        blood_firstdata.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardView2.setVisibility(View.GONE);
                keyboardView.setVisibility(View.VISIBLE);
                keyBoardUtil.showKeyboard();
                return false;
            }
        });
        // Mirrors the first field's listener, swapping which keyboard view is visible.
        blood_seconddata.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardView.setVisibility(View.GONE);
                keyboardView2.setVisibility(View.VISIBLE);
                keyBoardUtil2.showKeyboard();
                return false;
            }
        });
        pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colsePopupwindow();
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        pw.setAnimationStyle(R.style.take_photo_anim);
        // Bottom gravity places the sheet along the bottom edge of bloodView's window.
        pw.showAtLocation(bloodView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Time or date label of the getjzandbc and getSumBC forms. Each of those methods points it at
     * the label of the layout it inflates, and their listeners read this field, so they act on the
     * most recently built form's label.
     */
    TextView what_data;
    /**
     * Latest nickname text seen by the SOSContant watcher.
     */
    String inputStr="";
    /**
     * Shows a bottom form for a supplementary entry. A 24-hour TimePicker fills the label
     * what_data and a custom keyboard fills the value field; confirm sends who, the label text and
     * the value to bloodyj_keyboardCall.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void getjzandbc(View bloodView, final Activity activity, final Integer who) {
        LinearLayout view = (LinearLayout) View.inflate(mContext, R.layout.pop_blood_bc, null);
        what_data = (TextView) view.findViewById(R.id.what_data);


        KeyboardView keyboardView2 = (KeyboardView) view.findViewById(R.id.keyboard2);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.blood_timepick);
        final EditText blood_seconddata = (EditText) view.findViewById(R.id.blood_seconddata);
        TextView cancel = view.findViewById(R.id.blood_cancel);
        TextView deal = view.findViewById(R.id.blood_deal);
        // In 24-hour mode hourOfDay runs 0-23, and the listener writes it directly.
        timePicker.setIs24HourView(true);
        // Blocking descendant focus keeps the picker's inner number fields from taking focus and
        // opening a text keyboard, so values change only by scrolling.
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Hour and minute are joined without zero padding: 9 and 5 give "9:5", while 14
                // and 30 give "14:30".
                what_data.setText(hourOfDay+":"+minute);
            }
        });
        final KeyBoardUtil keyBoardUtil = new KeyBoardUtil(keyboardView2, blood_seconddata);
        // Tapping the label hides the custom keyboard, reveals the picker and resets the label to
        // DensityUtil.DateTimeHHmm of the current time, passed as a millisecond string.
        what_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyBoardUtil.hideKeyboard();
                timePicker.setVisibility(View.VISIBLE);
                what_data.setText(DensityUtil.DateTimeHHmm(System.currentTimeMillis() + ""));
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colsePopupwindow();
            }
        });
        deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty label is rejected before the value is checked.
                String what_datas = what_data.getText().toString().replace(" ", "");
                String blood_second = blood_seconddata.getText().toString().replace(" ", "");
                if ("".equals(what_datas)) {
                    ToastUtil.showToast(activity, "请选择补充的时间");
                } else if ("".equals(blood_second)) {
                    ToastUtil.showToast(activity, "补充数值不能为空");
                } else {
                    // Unlike getyjline, no numeric or order check runs here; both strings go out
                    // as typed, without spaces.
                    mbloodyj_keyboard.bloodyj_keyboardCall(who, what_datas, blood_second);
                    colsePopupwindow();
                }
            }
        });
        blood_seconddata.setShowSoftInputOnFocus(false);
        // Touching the value field hides the picker and shows the custom keyboard, so only one
        // input area is visible at a time; returning false keeps normal EditText touch handling.
        blood_seconddata.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                timePicker.setVisibility(View.GONE);
                keyBoardUtil.showKeyboard();
                return false;
            }
        });
        pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colsePopupwindow();
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        pw.setAnimationStyle(R.style.take_photo_anim);
        pw.showAtLocation(bloodView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Follows the same flow as getjzandbc with a DatePicker instead of a TimePicker. The label
     * holds a year-month-day string, and confirm sends who, that string and the value to
     * bloodyj_keyboardCall.
     */
    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void getSumBC(View bloodView, final Activity activity, final Integer who) {
        // Reassigns the shared what_data field, so a getjzandbc form built earlier on this
        // instance no longer owns it.
        LinearLayout view = (LinearLayout) View.inflate(mContext, R.layout.pop_blood_sum_bc, null);
        what_data = (TextView) view.findViewById(R.id.what_data);
        KeyboardView keyboardView2 = (KeyboardView) view.findViewById(R.id.keyboard2);
        final EditText blood_seconddata = (EditText) view.findViewById(R.id.blood_seconddata);
        TextView cancel = view.findViewById(R.id.blood_cancel);
        TextView deal = view.findViewById(R.id.blood_deal);

        DatePicker blood_datepick = (DatePicker) view.findViewById(R.id.blood_datepick);
        // FOCUS_BLOCK_DESCENDANTS is a ViewGroup constant reached through TimePicker; it keeps the
        // DatePicker's inner fields from taking focus.
        blood_datepick.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        blood_datepick.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1. The parts are not padded, so month
                // index 0 and day 5 append "-1-5" after the year.
                what_data.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        });

        final KeyBoardUtil keyBoardUtil = new KeyBoardUtil(keyboardView2, blood_seconddata);
        what_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyBoardUtil.hideKeyboard();
                blood_datepick.setVisibility(View.VISIBLE);
                // Opening the picker resets the label from DensityUtil.DateTimeYMD of the current
                // time.
                what_data.setText(DensityUtil.DateTimeYMD(System.currentTimeMillis() + ""));
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colsePopupwindow();
            }
        });
        deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String what_datas = what_data.getText().toString().replace(" ", "");
                String blood_second = blood_seconddata.getText().toString().replace(" ", "");
                if ("".equals(what_datas)) {
                    ToastUtil.showToast(activity, "请选择补充的时间");
                } else if ("".equals(blood_second)) {
                    ToastUtil.showToast(activity, "补充数值不能为空");
                } else {
                    mbloodyj_keyboard.bloodyj_keyboardCall(who, what_datas, blood_second);
                    colsePopupwindow();
                }
            }
        });
        blood_seconddata.setShowSoftInputOnFocus(false);
        blood_seconddata.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                blood_datepick.setVisibility(View.GONE);
                keyBoardUtil.showKeyboard();
                return false;
            }
        });
        pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colsePopupwindow();
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        pw.setAnimationStyle(R.style.take_photo_anim);
        pw.showAtLocation(bloodView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows a bottom calibration form prefilled with number, its title built from name plus a
     * fixed suffix. Confirm sends who and the difference between the entered value and number,
     * formatted, to bloodyj_keyboardOtherCall.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void getjzandJZ(View bloodView, final Activity activity, final Integer who, String name, final String number) {
        LinearLayout view = (LinearLayout) View.inflate(mContext, R.layout.pop_blood_jz, null);

        KeyboardView keyboardView2 = (KeyboardView) view.findViewById(R.id.keyboard2);
        TextView what_data_jy = (TextView) view.findViewById(R.id.what_data_jy);
        final EditText blood_seconddata = (EditText) view.findViewById(R.id.blood_seconddata);
        TextView cancel = view.findViewById(R.id.blood_cancel);
        TextView deal = view.findViewById(R.id.blood_deal);
        // number is the starting value, so confirming without an edit yields a zero difference.
        blood_seconddata.setText(number);
        what_data_jy.setText(name + "校准为");
        final KeyBoardUtil keyBoardUtil = new KeyBoardUtil(keyboardView2, blood_seconddata);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colsePopupwindow();
            }
        });
        deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result keeps at most two fraction digits, rounded half-even by
                // NumberFormat's default; the default-locale instance also picks the decimal
                // separator and groups thousands.
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(2);
                String value = blood_seconddata.getText().toString().replace(" ", "");
                if ("".equals(value)) {
                    ToastUtil.showToast(activity, "校准数值不能为空");
                } else {
                    // Both strings are parsed as doubles, so number must be numeric too, or
                    // Double.valueOf throws here.
                    double ya = Double.valueOf(value) - Double.valueOf(number);
                    // An exact zero difference means the entered value equals the stored one, so
                    // nothing is sent and the popup stays open.
                    if (0 == ya) {
                        ToastUtil.showToast(activity, "无需校准请点击取消");
                    } else {
                        Log.i("22222222222", numberFormat.format(Double.valueOf(value) - Double.valueOf(number)) + "");
                        // Formatting hides binary rounding noise: 6.1 minus 5.6 is
                        // 0.4999999999999991 as a double and is sent as "0.5", and 5 minus 6.2 is
                        // sent as "-1.2".
                        mbloodyj_keyboard.bloodyj_keyboardOtherCall(who, numberFormat.format(Double.valueOf(value) - Double.valueOf(number)) + "");
                        colsePopupwindow();
                    }
                }
            }
        });

        // Only the custom keyboard edits this field, since the system keyboard is suppressed on
        // focus.
        blood_seconddata.setShowSoftInputOnFocus(false);
        blood_seconddata.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyBoardUtil.showKeyboard();
                return false;
            }
        });
        pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colsePopupwindow();
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        pw.setAnimationStyle(R.style.take_photo_anim);
        pw.showAtLocation(bloodView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens a day-level date wheel that starts at Y-M-D and allows dates between endDate and
     * today. On confirm it writes the chosen date to whichdate in the format switchDay selects;
     * only mode 101 also notifies PopBaseCallManager.
     */
    public void showDateTem(Activity activity, String Y, String M, String D, final TextView whichdate, String title, final int switchDay,final int who) {
        Log.i("datatatat", Y + "*" + M + "*" + D);
        Date date = new Date(System.currentTimeMillis());
        // Formatting with a trailing-space pattern and reparsing with Double.parseDouble, which
        // trims whitespace, yields today's year, month (1-12) and day as ints in the default time
        // zone.
        int nowYear = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
        int nowMonth = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(date));
        int nowDay = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(date));
        Calendar nowDate = Calendar.getInstance();
        // M is one-based text, so 1 is subtracted for Calendar's zero-based months.
        // Integer.valueOf throws NumberFormatException if Y, M or D is not an integer, and the
        // time-of-day fields keep the current time.
        nowDate.set(Integer.valueOf(Y), Integer.valueOf(M) - 1, Integer.valueOf(D));
        Calendar endDate = Calendar.getInstance();
        // Lower bound of the selectable range.
        endDate.set(1900, 0, 1);
        Calendar nextDte = Calendar.getInstance();
        // Upper bound of the range is today, so future dates cannot be picked.
        nextDte.set(nowYear, nowMonth - 1, nowDay);
        // The builder chain after this listener sets the labels, text sizes and colors, the
        // starting date and the allowed range before build.
        TimePickerView pvTime = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // switchDay picks the output format: 101 gives yyyy-MM-dd, 102 gives yyyy-MM and
                // 103 gives MM-dd. Any other value leaves whichdate unchanged.
                switch (switchDay) {
                    case 101:

                        String rili_tem = getTime(date);
                        whichdate.setText(rili_tem);
                        // -1 fills the slot that PopBase uses for a list index, since a date has
                        // none.
                        PopBaseCallManager.Call(who, rili_tem, -1);
                        break;
                    case 102:
                        String rili_yydQshu = getTimeYYMM(date);
                        whichdate.setText(rili_yydQshu);
                        break;
                    case 103:

                        String rili_DK_chat = getTimeMMDD(date);
                        whichdate.setText(rili_DK_chat);
                        break;
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setSubCalSize(16)
                .setTitleSize(16)
                .setTitleText(title)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(activity.getResources().getColor(R.color.color_registtv))
                .setSubmitColor(activity.getResources().getColor(R.color.color_registtv))
                .setCancelColor(activity.getResources().getColor(R.color.color_registtv))
                .setOutSideCancelable(false)
                .setDate(nowDate)
                .setRangDate(endDate, nextDte)
                .isCenterLabel(true)
                .build();
        // The wheel has its own window and is not tracked by pw, so colsePopupwindow does not
        // close it.
        pvTime.show();
    }

    /**
     * Uses the same range and formats as showDateTem. Here mode 101 notifies nobody, while mode
     * 103 shows MM-dd in whichdate and sends the full yyyy-MM-dd with who to
     * bloodyj_keyboardOtherCall.
     */
    public void showDate(Activity activity, String Y, String M, String D, final TextView whichdate, String title, final int switchDay,final int who) {
        Log.i("datatatat", Y + "*" + M + "*" + D);
        Date date = new Date(System.currentTimeMillis());
        int nowYear = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
        int nowMonth = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(date));
        int nowDay = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(date));
        Calendar nowDate = Calendar.getInstance();
        nowDate.set(Integer.valueOf(Y), Integer.valueOf(M) - 1, Integer.valueOf(D));
        Calendar endDate = Calendar.getInstance();
        endDate.set(1900, 0, 1);
        Calendar nextDte = Calendar.getInstance();
        nextDte.set(nowYear, nowMonth - 1, nowDay);
        TimePickerView pvTime = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (switchDay) {
                    case 101:
                        String rili_tem = getTime(date);
                        whichdate.setText(rili_tem);
                        break;
                    case 102:
                        String rili_yydQshu = getTimeYYMM(date);
                        whichdate.setText(rili_yydQshu);
                        break;
                    case 103:
                        String rili_DK_chat = getTimeMMDD(date);
                        whichdate.setText(rili_DK_chat);
                        // The callback gets the full date although the label shows only month and
                        // day, so the receiver keeps the year.
                        mbloodyj_keyboard.bloodyj_keyboardOtherCall(who, getTime(date));
                        break;
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setSubCalSize(16)
                .setTitleSize(16)
                .setTitleText(title)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(activity.getResources().getColor(R.color.color_registtv))
                .setSubmitColor(activity.getResources().getColor(R.color.color_registtv))
                .setCancelColor(activity.getResources().getColor(R.color.color_registtv))
                .setOutSideCancelable(false)
                .setDate(nowDate)
                .setRangDate(endDate, nextDte)
                .isCenterLabel(true)
                .build();
        pvTime.show();
    }

    /**
     * Each formatter is built per call, so the helpers share no SimpleDateFormat state; all of
     * them use the default locale and time zone.
     */
    private String getTime(Date date) {
        String type = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(type);
        return format.format(date);
    }

    private String getTimeYYMM(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    private String getTimeMMDD(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        return format.format(date);
    }

    /**
     * Formats the year and parses it back into an Integer.
     */
    private Integer getTimeY(Date date) {
        return Integer.valueOf(new SimpleDateFormat("yyyy").format(date));
    }

    /**
     * Returns the month as 1-12; for example, "03" parses to 3.
     */
    private Integer getTimeM(Date date) {
        return Integer.valueOf(new SimpleDateFormat("MM").format(date));
    }

    private Integer getTimeD(Date date) {
        return Integer.valueOf(new SimpleDateFormat("dd").format(date));
    }



    /**
     * Shows a single-column option wheel over optionsItem, starting at index
     * mIntegerIntegerPosition. Confirming writes the chosen string into whichData and calls
     * PopBaseCallManager.Call with who, the string and its index.
     */
    public String PopBase(final int who, Integer mIntegerIntegerPosition, final List<String> optionsItem, Activity activity, final TextView whichData, String title, String cancle, String surn, int title_cl, int button_cl) {
        // A one-element array lets the anonymous listener store a value, since captured locals
        // must be effectively final.
        final String[] PopString = {""};
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes optionsItem directly, so the list must not shrink between
                // setPicker and the selection.
                PopString[0] = "" + optionsItem.get(options1);
                whichData.setText(PopString[0]);
                PopBaseCallManager.Call(who, PopString[0], options1);

            }
        }).setSubmitText(surn)
                .setCancelText(cancle)
                .setTitleText(title)
                .setContentTextSize(20)
                .setSubCalSize(16)
                .setTitleSize(16)
                .setTitleColor(title_cl)
                .setSubmitColor(button_cl)
                .setCancelColor(button_cl)
                .setSelectOptions(mIntegerIntegerPosition, 1, 1)
                .setOutSideCancelable(false)
                .setBgColor(activity.getResources().getColor(R.color.color_EAEAEA))
                .build();
        // The items are attached after build and before show, so the wheel has data when it
        // appears.
        pvOptions.setPicker(optionsItem);
        pvOptions.show();
        // show returns before the user picks, so this returns the initial empty string; callers
        // get the choice through whichData and PopBaseCallManager.
        return PopString[0];
    }

    /**
     * Follows PopBase step for step: the same wheel setup, the same write to whichData and the
     * same PopBaseCallManager call.
     */
    public String PopBaseFamily(final int who, Integer mIntegerIntegerPosition, final List<String> optionsItem, Activity activity, final TextView whichData, String title, String cancle, String surn, int title_cl, int button_cl) {
        final String[] PopString = {""};
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                PopString[0] = "" + optionsItem.get(options1);
                whichData.setText(PopString[0]);
                PopBaseCallManager.Call(who, PopString[0], options1);

            }
        }).setSubmitText(surn)
                .setCancelText(cancle)
                .setTitleText(title)
                .setContentTextSize(20)
                .setSubCalSize(16)
                .setTitleSize(16)
                .setTitleColor(title_cl)
                .setSubmitColor(button_cl)
                .setCancelColor(button_cl)
                .setSelectOptions(mIntegerIntegerPosition, 1, 1)
                .setOutSideCancelable(false)
                .setBgColor(activity.getResources().getColor(R.color.color_EAEAEA))
                .build();
        pvOptions.setPicker(optionsItem);
        pvOptions.show();
        return PopString[0];
    }

    /**
     * Shows a centered two-button confirmation with a caller-set title. Both buttons go to
     * listener, which must tell them apart and close the popup itself, because no internal handler
     * does.
     */
    public void PopAddTemFamily(View tem,
                                Activity activity,
                                View.OnClickListener listener,
                                String title) {
        LinearLayout inflate = (LinearLayout) View.inflate(mContext, R.layout.pop_addtem_family, null);
        TextView addtem_cancel = inflate.findViewById(R.id.pop_addtem_cancel);
        TextView addtem_deal = inflate.findViewById(R.id.pop_addtem_deal);
        TextView addtem_title = inflate.findViewById(R.id.text_title);
        addtem_title.setText(title);
        addtem_cancel.setOnClickListener(listener);
        addtem_deal.setOnClickListener(listener);
        pw = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colsePopupwindow();
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        pw.setAnimationStyle(R.style.take_photo_anim);
        pw.showAtLocation(tem, Gravity.CENTER, 0, 0);
    }


    /**
     * Shows a centered list of families built from Datas, with FamilyId handed to the adapter.
     * Tapping an item posts a switch request for that item's id through signChange, and the
     * management text forwards to listener.
     */
    public void PopTemFamily(View tem,
                             final Activity activity,
                             View.OnClickListener listener,
                             final List<Tem_Data_SwitchFamilyResponse> Datas,
                             String FamilyId) {
        LinearLayout inflate = (LinearLayout) View.inflate(mContext, R.layout.pop_tem_family, null);
        TextView addtem_cancel = inflate.findViewById(R.id.pop_temfamily_management);
        // Only the management text is wired to listener; item taps are handled inside this class.
        addtem_cancel.setOnClickListener(listener);
        RecyclerView pop_temfamily_recy = inflate.findViewById(R.id.pop_temfamily_recy);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
        // Horizontal orientation lays the family entries out in one scrolling row.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pop_temfamily_recy.setLayoutManager(mLinearLayoutManager);
        POP_Temfamily_RecyAdapter temfamily_recyAdapter = new POP_Temfamily_RecyAdapter(Datas, activity, FamilyId);
        temfamily_recyAdapter.setOnItemClickListener(new OnItemClicListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes Datas, the same list given to the adapter, so the id matches
                // the tapped row.
                signChange(activity, Datas.get(position).getId());
            }
        });
        pop_temfamily_recy.setAdapter(temfamily_recyAdapter);
        pw = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colsePopupwindow();
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        pw.setAnimationStyle(R.style.take_photo_anim);
        pw.showAtLocation(tem, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows a centered alert with temperature inside a fixed message about turning on location.
     * Its two action texts and two close controls all go to listener.
     */
    public void PopTemWarning(View tprtrue, Activity activity, View.OnClickListener listener, String temperature) {
        LinearLayout inflate = (LinearLayout) View.inflate(mContext, R.layout.pop_tem_warning, null);

        TextView family =inflate.findViewById(R.id.tem_warning_family);
        TextView our =inflate.findViewById(R.id.tem_warning_our);
        family.setOnClickListener(listener);
        our.setOnClickListener(listener);
        ImageView warningclose=inflate.findViewById(R.id.warningclose);
        warningclose.setOnClickListener(listener);
        TextView tem_warning_close=inflate.findViewById(R.id.tem_warning_close);
        tem_warning_close.setOnClickListener(listener);
        TextView alart_des=inflate.findViewById(R.id.alart_des);
        // temperature is inserted as given, followed by the degree Celsius sign.
        alart_des.setText("您的体温目前高达"+temperature+"℃我们将自动开启您的定位如若正常请关闭页面并检查是否设备问题");
        pw = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colsePopupwindow();
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        pw.setAnimationStyle(R.style.take_photo_anim);
        pw.showAtLocation(tprtrue, Gravity.CENTER, 0, 0);
    }

    /**
     * Builds the same alert as PopTemWarning from its own layout, with the blood sugar value shown
     * in bold.
     */
    public void PopBloodWarning(View bloodsugar, Activity activity, View.OnClickListener listener, String bloodSugar) {
        LinearLayout inflate = (LinearLayout) View.inflate(mContext, R.layout.pop_blood_warning, null);
        TextView family = inflate.findViewById(R.id.tem_warning_family);
        TextView our = inflate.findViewById(R.id.tem_warning_our);
        family.setOnClickListener(listener);
        our.setOnClickListener(listener);
        ImageView warningclose = inflate.findViewById(R.id.warningclose);
        warningclose.setOnClickListener(listener);
        TextView tem_warning_close = inflate.findViewById(R.id.tem_warning_close);
        tem_warning_close.setOnClickListener(listener);
        TextView alart_des = inflate.findViewById(R.id.alart_des);
        // Html.fromHtml renders the value in bold, and the space inside the tag separates it from
        // the text that follows.
        alart_des.setText(Html.fromHtml( "您的血糖目处于<b>"+bloodSugar+" </b>我们将自动开启您的定位如若正常请关闭页面并检查是否设备问题"));
        pw = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colsePopupwindow();
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        pw.setAnimationStyle(R.style.take_photo_anim);
        pw.showAtLocation(bloodsugar, Gravity.CENTER, 0, 0);
    }

    /**
     * Posts doSwitchFamily with the family id, the user token and a timestamp in seconds, all
     * signed. On code 0 it triggers TEM_GetNowFamilyCallManager, shows the message and closes the
     * popup; on code 1 it only shows the message.
     */
    private void signChange(final Activity activity, String FamilyId) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        SwitchSp sp = SwitchSp.getInstance(activity);
        String s = sp.getString("api_token", "");
        String sign = "";
        String token = SwitchSp.getInstance(activity).getString("user_token", "");
        // Integer division by 1000 drops the milliseconds, so 1234567 ms becomes 1234 s.
        long timestamp = System.currentTimeMillis() / 1000;
        String mTimestamp = timestamp + "";
        Map<String, String> seMap = new HashMap<>();
        seMap.put("timestamp", mTimestamp);
        seMap.put("family_id", FamilyId);
        seMap.put("user_token", token);
        try {
            // The signature covers the map as built so far and is keyed with the stored api_token;
            // SignUtils builds the string and MD5Utils hashes it, and the hash is upper-cased. On
            // IOException sign stays empty and the request is still sent.
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(seMap, s, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The sign is added after signing, so the signature is not part of its own input.
        seMap.put("sign", sign);
        HttpRequest.HttpPostNew(activity, "https://api.example/api/user/doSwitchFamily", seMap, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt and getString throw JSONException when the key is missing; that
                    // exception is only printed.
                    Integer code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Codes other than 0 and 1 fall through with no message to the user.
                    switch (code) {
                        case 0:
                            TEM_GetNowFamilyCallManager.GetNowFamilyCallManager(true);
                            ToastUtil.showToast(activity, msg);
                            colsePopupwindow();
                            break;
                        case 1:
                            ToastUtil.showToast(activity, msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void httpFail(String result) {

            }
        });
    }

    /**
     * Posts step/saveSettings with the two limits under heartrate_o_low and heartrate_o_high,
     * signed the same way as signChange. Code 0 calls CenterViewPublicCallManager.Call(who),
     * closes the popup and shows the message; code 1 only shows the message.
     */
    private void SAVESETTINGS(String bloodsugar_low,
                              String bloodsugar_high,
                              final Activity mActivity,
                              final int who) {
        SwitchSp sp = SwitchSp.getInstance(mActivity);
        String s = sp.getString("api_token", "");
        String sign = "";
        String token = SwitchSp.getInstance(mActivity).getString("user_token", "");
        // Logs only whether a token exists, masking its value.
        LogUtils.i("user_token", "user_token:" + ("".equals(token) ? "" : "***"));
        long timestamp = System.currentTimeMillis() / 1000;
        String mTimestamp = timestamp + "";
        Map<String, String> seMap = new HashMap<>();
        seMap.put("timestamp", mTimestamp);
        seMap.put("user_token", token);
        seMap.put("heartrate_o_low", bloodsugar_low);
        seMap.put("heartrate_o_high", bloodsugar_high);
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(seMap, s, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        seMap.put("sign", sign);
        HttpRequest.HttpPostNew(mActivity, "https://api.example/api/step/saveSettings", seMap, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                Gson gson = new Gson();
                // Gson maps the reply onto Sport_SportDatasResponse, and only code and msg are
                // read from it.
                Sport_SportDatasResponse response = gson.fromJson(result, Sport_SportDatasResponse.class);
                Integer code = response.getCode();
                String msg = response.getMsg();
                switch (code) {
                    case 0:
                        CenterViewPublicCallManager.Call(who);
                        colsePopupwindow();
                        ToastUtil.showToast(mActivity, msg);
                        break;
                    case 1:
                        ToastUtil.showToast(mActivity, msg);
                        break;

                }
            }

            @Override
            public void httpFail(String result) {

            }
        });
    }

    /**
     * Posts to the endpoint named by path to add, edit or delete an SOS contact; which fields
     * enter the signed map depends on who. On code 0 it raises the matching SosCallBackManager
     * code for 400, 401 or 402 and then closes the popup.
     */
    private void signChange(final Activity activity, String nickname, String mobile, String addId, String path, final int who) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        SwitchSp sp = SwitchSp.getInstance(activity);
        String s = sp.getString("api_token", "");
        String sign = "";
        String token = SwitchSp.getInstance(activity).getString("user_token", "");
        long timestamp = System.currentTimeMillis() / 1000;
        String mTimestamp = timestamp + "";
        Map<String, String> seMap = new HashMap<>();
        seMap.put("timestamp", mTimestamp);
        // 402: edit contact, 401: delete contact, otherwise: add contact
        if (who == 402) {
            seMap.put("tel", mobile);
            seMap.put("nickname", nickname);
            seMap.put("id", addId);
        } else if (who == 401) {
            seMap.put("id", addId);
        } else {
            seMap.put("tel", mobile);
            seMap.put("nickname", nickname);
            // Only this add branch includes user_token; the edit and delete branches identify the
            // contact by id alone.
            seMap.put("user_token", token);
        }
        try {
            sign = MD5Utils.md5(SignUtils.signTopRequestNew(seMap, s, "MD5")).toUpperCase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        seMap.put("sign", sign);
        // path is appended to the API base, for example "user/delSos" from the delete button.
        HttpRequest.HttpPostNew(activity, "https://api.example/api/" + path, seMap, new HttpRequest.HttpCallback() {
            @Override
            public void httpSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Integer code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    switch (code) {
                        case 0:
                            // Only 400, 401 and 402 raise SosCall, but any other who still closes
                            // the popup on success.
                            if (who == 400) {
                                SosCallBackManager.SosCall(400);
                            } else if (who == 402) {
                                SosCallBackManager.SosCall(402);
                            } else if (who == 401) {
                                SosCallBackManager.SosCall(401);
                            }
                            colsePopupwindow();
                            break;
                        case 1:
                            ToastUtil.showToast(activity, msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void httpFail(String result) {

            }
        });
    }

    /**
     * Shows a centered form for lower and upper heart-rate limits, bounded by low and height. A
     * valid pair is saved through SAVESETTINGS with who, while the close icon and the background
     * layout go to listener.
     */
    public void PopOxy(View oxyView,
                       final Activity activity,
                       View.OnClickListener listener,
                       final int low, final int height, final int who) {
        LinearLayout inflate = (LinearLayout) View.inflate(mContext, R.layout.pop_sport_oxy, null);
        ImageView pop_oxy_close = inflate.findViewById(R.id.pop_oxy_close);
        LinearLayout pop_oxy_Linear = inflate.findViewById(R.id.pop_oxy_Linear);
        final EditText pop_oxy_low = inflate.findViewById(R.id.pop_oxy_low);
        final EditText pop_oxy_height = inflate.findViewById(R.id.pop_oxy_height);
        TextView pop_oxy_deal = inflate.findViewById(R.id.pop_oxy_deal);
        // The background layout and close icon go to the caller's listener; the confirm button is
        // handled here.
        pop_oxy_Linear.setOnClickListener(listener);
        pop_oxy_close.setOnClickListener(listener);
        pop_oxy_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oxy_low = pop_oxy_low.getText().toString().replace(" ", "");
                String oxy_height = pop_oxy_height.getText().toString().replace(" ", "");
                // Checks run in order: empty, numeric, lower bound, upper bound, then order. With
                // low 90 and height 180, "100" and "170" pass, "80" fails the lower-bound check,
                // and "120" with "110" fails the last check; equal limits are accepted.
                if ("".equals(oxy_low) || "".equals(oxy_height)) {
                    ToastUtil.showToast(activity, "数值不能为空");
                } else if (!DensityUtil.isNumeric(oxy_low) || !DensityUtil.isNumeric(oxy_height)) {
                    ToastUtil.showToast(activity, "需要输入整数");
                } else if (low > Integer.valueOf(oxy_low)) {
                    ToastUtil.showToast(activity, "有氧心率下限不能低于" + low);
                } else if (height < Integer.valueOf(oxy_height)) {
                    ToastUtil.showToast(activity, "有氧心率上限不能高于" + height);
                } else if (Integer.valueOf(oxy_low) > Integer.valueOf(oxy_height)) {
                    ToastUtil.showToast(activity, "有氧心率下限不能高于上限");
                } else {
                    // The popup stays open until SAVESETTINGS gets code 0 and closes it.
                    SAVESETTINGS(oxy_low, oxy_height, activity, who);
                }
            }
        });
        pw = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colsePopupwindow();
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Outside taps do not dismiss this form; it closes through the caller's listener or after
        // a successful save.
        pw.setOutsideTouchable(false);
        pw.setFocusable(true);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        pw.setAnimationStyle(R.style.take_photo_anim);
        pw.showAtLocation(oxyView, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows a centered contact form in add mode (400) or edit mode (402), and edit mode prefills
     * nickname and mobile. The add button posts user/addSos, the edit button posts user/editSos
     * with addId, and delete posts user/delSos with who 401. Each request goes through signChange,
     * which closes the popup on success.
     */
    public void SOSContant(View sosView,
                           Activity activity,
                           View.OnClickListener listener,
                           String title, final int chat_contants
            , String nickname, String mobile, final String addId) {
        LinearLayout inflate = (LinearLayout) View.inflate(mContext, R.layout.pop_sos_contant, null);

        TextView pop_sos_contant_title = inflate.findViewById(R.id.text_title);
        final EditText sos_nicname = inflate.findViewById(R.id.sos_nicname);
        final EditText sos_phoneno = inflate.findViewById(R.id.sos_phoneno);
        // Only edit mode prefills the fields; add mode starts with the layout's own empty fields.
        if (chat_contants == 402) {
            sos_nicname.setText(nickname);
            sos_phoneno.setText(mobile);
        }
        TextView sos_delete = inflate.findViewById(R.id.sos_delete);

        // DensityUtil.Filters supplies the input filter applied to every nickname edit.
        sos_nicname.setFilters(new InputFilter[]{DensityUtil.Filters(activity)});

        sos_nicname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputStr = s.toString();
                // More than 4 characters brings a toast and cuts the text to its first 4. The
                // setText call runs this watcher again with length 4, which passes, so it does not
                // loop; pasting "ABCDEF" leaves "ABCD".
                if (inputStr.length() > 4) {
                    ToastUtil.showToast(activity, "姓名最多填写4个字");
                    sos_nicname.setText(inputStr.substring(0, 4));
                }
            }
        });
        sos_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete sends only addId with who 401; signChange ignores the empty nickname and
                // mobile for that code.
                signChange(activity, "", "", addId, "user/delSos", 401);
            }
        });
        ImageView pop_sos_close = inflate.findViewById(R.id.pop_sos_close);
        pop_sos_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colsePopupwindow();
            }
        });
        // This sos_deal button saves edits to the contact identified by addId.
        TextView close_PopTem = inflate.findViewById(R.id.sos_deal);
        close_PopTem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String close_PopTem_nickname = sos_nicname.getText().toString().replace(" ", "");
                if ("".equals(close_PopTem_nickname)) {
                    ToastUtil.showToast(activity, "请填写昵称（最多4个字）");
                } else {
                    String close_PopTem_phone = sos_phoneno.getText().toString().replace(" ", "");
                    // Exactly 11 characters must remain after spaces are removed. No digit check
                    // is made here, so a number typed with spaces passes as long as 11 characters
                    // remain.
                    if (11 == close_PopTem_phone.length() && !"".equals(close_PopTem_phone)) {
                        // Edit passes chat_contants as who, so the map gets id, tel and nickname
                        // only when it is 402; otherwise signChange takes its add branch.
                        signChange(activity, close_PopTem_nickname, close_PopTem_phone, addId, "user/editSos", chat_contants);
                    } else {
                        ToastUtil.showToast(activity, "请输入正确的手机号");
                    }
                }
            }
        });
        TextView pop_sos_deal = inflate.findViewById(R.id.pop_sos_deal);
        pop_sos_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pop_sos_deal_nicname = sos_nicname.getText().toString().replace(" ", "");
                if ("".equals(pop_sos_deal_nicname)) {
                    ToastUtil.showToast(activity, "请填写昵称（最多4个字）");
                } else {
                    String pop_sos_deal_nicphone = sos_phoneno.getText().toString().replace(" ", "");
                    if (11 == pop_sos_deal_nicphone.length() && !"".equals(pop_sos_deal_nicphone)) {
                        // Add passes an empty id; for who 400, signChange puts tel, nickname and
                        // user_token.
                        signChange(activity, pop_sos_deal_nicname, pop_sos_deal_nicphone, "", "user/addSos", chat_contants);
                    } else {
                        ToastUtil.showToast(activity, "请输入正确的手机号");
                    }
                }
            }
        });
        RelativeLayout sos_dealRela = inflate.findViewById(R.id.sos_dealRela);
        RelativeLayout sos_deleteRela = inflate.findViewById(R.id.sos_deleteRela);
        pop_sos_contant_title.setText(title);
        // Mode 400 shows sos_dealRela and hides sos_deleteRela, and mode 402 does the reverse;
        // other values keep the layout's own visibility.
        if (400 == chat_contants) {
            sos_dealRela.setVisibility(View.VISIBLE);
            sos_deleteRela.setVisibility(View.GONE);
        } else if (chat_contants == 402) {
            sos_dealRela.setVisibility(View.GONE);
            sos_deleteRela.setVisibility(View.VISIBLE);
        }
        pw = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colsePopupwindow();
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Outside taps do not close the form, so it ends through the close icon or a successful
        // request.
        pw.setOutsideTouchable(false);
        pw.setFocusable(true);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        pw.setAnimationStyle(R.style.take_photo_anim);
        pw.showAtLocation(sosView, Gravity.CENTER, 0, 0);
    }


    /**
     * Shows a bottom sheet whose two option texts, cancel and root area all go to mclick; the
     * caller acts on the choice and closes the popup.
     */
    public void popcam(View sosView, Activity activity, View.OnClickListener mclick) {
        LinearLayout view2 = (LinearLayout) View.inflate(mContext, R.layout.pop_cam, null);
        TextView xiangce = view2.findViewById(R.id.xiangce);
        TextView xiangji = view2.findViewById(R.id.xiangji);
        TextView cancel = view2.findViewById(R.id.cancel);
        RelativeLayout mRela = view2.findViewById(R.id.CAMRela);
        xiangce.setOnClickListener(mclick);
        cancel.setOnClickListener(mclick);
        xiangji.setOnClickListener(mclick);
        // Wiring the root layout forwards taps on the area around the options to the caller too.
        mRela.setOnClickListener(mclick);
        pw = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colsePopupwindow();
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        pw.setAnimationStyle(R.style.take_photo_anim);
        pw.showAtLocation(sosView, Gravity.BOTTOM, 0, 0);
    }



    /**
     * Shows a centered popup prefilled with name; the close icon dismisses it through
     * colsePopupwindow.
     */
    public void ModifyDeviceName(View sosView, Activity activity, String name) {
        LinearLayout view2 = (LinearLayout) View.inflate(mContext, R.layout.pop_device_name, null);
        TextView pop_devicedeal = view2.findViewById(R.id.pop_devicedeal);
        EditText pop_devicename = view2.findViewById(R.id.pop_devicename);
        pop_devicename.setText(name);
        ImageView pop_sos_close = view2.findViewById(R.id.pop_sos_close);
        pop_sos_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colsePopupwindow();
            }
        });
        pop_devicedeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        pw = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colsePopupwindow();
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Outside taps are ignored, so the close icon is the only control here that dismisses it.
        pw.setOutsideTouchable(false);
        pw.setFocusable(true);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        pw.setAnimationStyle(R.style.take_photo_anim);
        pw.showAtLocation(sosView, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows a centered popup whose two buttons go to mclick; outside taps are ignored, so the
     * caller's listener decides when it closes.
     */
    public void PopSearchFaile(View sosView, Activity activity, View.OnClickListener mclick) {
        LinearLayout view2 = (LinearLayout) View.inflate(mContext, R.layout.pop_search_fail, null);
        TextView pop_searchfalie_deal = view2.findViewById(R.id.pop_searchfalie_deal);
        TextView pop_searchfalie_other = view2.findViewById(R.id.pop_searchfalie_other);
        pop_searchfalie_deal.setOnClickListener(mclick);
        pop_searchfalie_other.setOnClickListener(mclick);
        pw = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colsePopupwindow();
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOutsideTouchable(false);
        pw.setFocusable(true);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        pw.setAnimationStyle(R.style.take_photo_anim);
        pw.showAtLocation(sosView, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows a bottom sheet of four report reasons and a cancel, all routed to clickListener, which
     * identifies the choice from the clicked view.
     */
    public void Chat_Inform(View chat_view, Activity activity, View.OnClickListener clickListener) {
        // The root is cast to RelativeLayout, unlike the LinearLayout roots of the other layouts.
        RelativeLayout inflate = (RelativeLayout) View.inflate(mContext, R.layout.pop_chatinform, null);

        TextView chatinfo_vulgar = inflate.findViewById(R.id.chatinfo_vulgar);
        TextView chatinfo_attack = inflate.findViewById(R.id.chatinfo_attack);
        TextView chatinfo_swindle = inflate.findViewById(R.id.chatinfo_swindle);
        TextView chatinfo_Illegal = inflate.findViewById(R.id.chatinfo_Illegal);
        TextView chatinfo_cancel = inflate.findViewById(R.id.chatinfo_cancel);

        chatinfo_vulgar.setOnClickListener(clickListener);
        chatinfo_attack.setOnClickListener(clickListener);
        chatinfo_swindle.setOnClickListener(clickListener);
        chatinfo_Illegal.setOnClickListener(clickListener);
        chatinfo_cancel.setOnClickListener(clickListener);

        pw = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colsePopupwindow();
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOutsideTouchable(false);
        pw.setFocusable(true);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        // Uses popup_slow_anim instead of the take_photo_anim style shared by the other popups.
        pw.setAnimationStyle(R.style.popup_slow_anim);
        pw.showAtLocation(chat_view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows a centered confirmation whose layout reuses the pop_addtem ids. Cancel and confirm go
     * to listener, and outside taps dismiss it.
     */
    public void Pop_ChatDel(View chatdelView,
                            Activity activity,
                            View.OnClickListener listener,
                            String title) {
        LinearLayout inflate = (LinearLayout) View.inflate(mContext, R.layout.pop_chatdel, null);

        TextView chatdel_cancel = inflate.findViewById(R.id.pop_addtem_cancel);
        TextView chatdel_deal = inflate.findViewById(R.id.pop_addtem_deal);
        TextView chatdetext_title = inflate.findViewById(R.id.text_title);

        chatdetext_title.setText(title);
        chatdel_cancel.setOnClickListener(listener);
        chatdel_deal.setOnClickListener(listener);

        pw = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colsePopupwindow();
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        pw.setAnimationStyle(R.style.take_photo_anim);
        pw.showAtLocation(chatdelView, Gravity.CENTER, 0, 0);
    }

}
