package com.cynovik.photoeditor.photo.collage.morefunction;

/**
 * Each adapter reports a tap through one of these callbacks.
 */
public interface EditorOptionListener {

    void onFrameSelected(int drawableId);

    void onFontSelected(Object fontPath);

    void onBackgroundSelected(int color);

    void onImageSelected(int drawableId);

    void onLayoutSelected(int textColor);

    void onColorSelected(int textBackgroundColor);

    void onPatternSelected(int shadowColor);
}
