package com.cynovik.photoeditor.photo.collage.morefunction;

/**
 * Each adapter reports a tap through one of these callbacks.
 */
public interface EditorOptionListener {

    void onFrameSelected(int id);

    void onFontSelected(Object typeface);

    void onBackgroundSelected(int id);

    void onImageSelected(int id);

    void onLayoutSelected(int id);

    void onColorSelected(int id);

    void onPatternSelected(int id);
}
