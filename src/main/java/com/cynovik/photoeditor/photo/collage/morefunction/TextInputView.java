package com.cynovik.photoeditor.photo.collage.morefunction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of the text dialogs, whose content becomes a sticker.
 */
public class TextInputView extends EditText {
    /**
     * This has only the constructor that layout inflation uses.
     */
    public TextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
