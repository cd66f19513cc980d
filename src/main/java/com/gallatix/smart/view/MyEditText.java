/*
 * EditText that reports paste actions from its text context menu to
 * ICutCopyPasteManager.getonPaste before the default handling runs.
 */
package com.gallatix.smart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import com.gallatix.smart.callback.ICutCopyPasteManager;

@SuppressLint("AppCompatCustomView")
public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
    }
    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    public MyEditText(Context context,
                      AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        Log.i("111111111","android.R.id.paste");
        if (id == android.R.id.paste) {
           Log.i("paste","android.R.id.paste" );
            // This runs before the superclass call, so the listener is notified before the pasted
            // text is inserted.
            ICutCopyPasteManager.getonPaste(id);
        }
        // Every id, paste included, still reaches the default handling, and its result is
        // returned.
        return super.onTextContextMenuItem(id);
    }
}
