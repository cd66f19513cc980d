/*
 * Binds a numeric KeyboardView to one EditText. The constructor loads the key layout, turns off
 * key previews and installs the listener. From then on, each key press reaches onKey, which edits
 * the field's Editable in place at the current selection. showKeyboard and hideKeyboard only
 * switch the view between VISIBLE and GONE, and the done key calls hideKeyboard.
 */
package com.gallatix.smart.util;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.gallatix.smart.R;

/**
 * Drives a KeyboardView with the numeric keyboard in res/xml/keyboard_blood_number.xml for one
 * EditText: digits and "." are inserted at the cursor, the delete key removes the character
 * before the cursor (or the selection), and the done key hides the keyboard.
 */
public class KeyBoardUtil {

    private KeyboardView keyboardView;
    private EditText editText;
    private Keyboard keyboard;

    public KeyBoardUtil(KeyboardView keyboardView, EditText editText) {
        this.keyboardView = keyboardView;
        this.editText = editText;
        this.keyboard = new Keyboard(keyboardView.getContext(), R.xml.keyboard_blood_number);
        this.keyboardView.setKeyboard(keyboard);
        this.keyboardView.setEnabled(true);
        // With previews off, no enlarged key bubble appears while a key is held.
        this.keyboardView.setPreviewEnabled(false);
        this.keyboardView.setOnKeyboardActionListener(listener);
    }

    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // Min and max order the two ends, because a selection made backwards reports a start
            // greater than its end; a selection from 5 to 2 becomes 2..5.
            int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
            int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
            // A negative start means the field reports no cursor, so the edit goes to the end of
            // the text.
            if (start < 0) {
                start = editable.length();
                end = start;
            }
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // A non-empty selection is removed whole; otherwise only the character left of the
                // cursor goes, and nothing is removed at position 0.
                if (end > start) {
                    editable.delete(start, end);
                } else if (start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                hideKeyboard();
            } else {
                // Any other key code is taken as a character and replaces the selection, or is
                // inserted at the cursor when start equals end; code 46 inserts "." and code 49
                // inserts "1".
                editable.replace(start, end, Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    /**
     * The check skips setting the visibility when the keyboard is already shown.
     */
    public void showKeyboard() {
        if (keyboardView.getVisibility() != View.VISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden keyboard takes no layout space.
     */
    public void hideKeyboard() {
        if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
        }
    }
}
