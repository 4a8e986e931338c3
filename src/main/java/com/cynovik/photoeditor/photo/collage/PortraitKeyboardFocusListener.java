/*
 * Shows the soft keyboard for the text input whenever its focus changes. The request is posted to
 * the input view's queue, so it runs after the focus change has been handled. hasFocus is not
 * checked, so losing focus also posts the request.
 */
package com.cynovik.photoeditor.photo.collage;

import android.content.Context;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;

final class PortraitKeyboardFocusListener implements OnFocusChangeListener {

    final Act_Port activity;

    PortraitKeyboardFocusListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline to
        // open it.
        this.activity.textInput.post(new Runnable() {
            @Override
            public final void run() {
                ((InputMethodManager) PortraitKeyboardFocusListener.this.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(PortraitKeyboardFocusListener.this.activity.textInput, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
