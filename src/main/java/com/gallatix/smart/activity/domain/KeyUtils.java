/*
 * Pairs each of two EditText fields with its own KeyboardView through a KeyBoardUtil helper, so
 * input comes from in-layout keyboards instead of the system one. Touching a field hides the
 * system input method, hides the other field's keyboard, makes its own visible and calls
 * showKeyboard() on its helper. After any touch on either field exactly one of the two keyboards
 * is visible.
 */
package com.gallatix.smart.activity.domain;

import android.app.Activity;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.gallatix.smart.R;
import com.gallatix.smart.util.KeyBoardUtil;

public class KeyUtils extends Activity{

    private KeyboardView keyboard,keyboard2;
    KeyBoardUtil firstKeyBoard, secondKeyBoard;//键盘工具类
    private EditText blood_firstdata,blood_seconddata;

    /**
     * setShowSoftInputOnFocus needs API 21, which is why onCreate carries this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_yj);
        keyboard = (KeyboardView) findViewById(R.id.keyboard);
        keyboard2 = (KeyboardView) findViewById(R.id.keyboard2);
        blood_firstdata = (EditText) findViewById(R.id.blood_firstdata);
        blood_seconddata = (EditText) findViewById(R.id.blood_seconddata);
        //初始化键盘工具类
        firstKeyBoard = new KeyBoardUtil(keyboard, blood_firstdata);
        secondKeyBoard = new KeyBoardUtil(keyboard2, blood_seconddata);
        // Stops focus from raising the system keyboard; the touch listeners below still close it
        // in case it is already open.
        blood_firstdata.setShowSoftInputOnFocus(false);
        blood_seconddata.setShowSoftInputOnFocus(false);
        blood_firstdata.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                closeInputMethod(blood_firstdata);
                keyboard2.setVisibility(View.GONE);
                keyboard.setVisibility(View.VISIBLE);
                firstKeyBoard.showKeyboard();
                // Returning false lets the EditText handle the touch as well, so it still takes
                // focus and places the cursor.
                return false;
            }
        });
        blood_seconddata.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                closeInputMethod(blood_seconddata);
                keyboard.setVisibility(View.GONE);
                keyboard2.setVisibility(View.VISIBLE);
                secondKeyBoard.showKeyboard();
                return false;
            }
        });
    }

    private void closeInputMethod(EditText mEditText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // isActive() is read before the first hide, and only when it was false does a second hide
        // call run, with SHOW_FORCED passed as its flags.
        boolean isOpen = imm.isActive();
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);  // 强制隐藏键盘

        if (!isOpen) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.SHOW_FORCED);
        }
    }
}
