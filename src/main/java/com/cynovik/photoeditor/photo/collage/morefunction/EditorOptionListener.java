/*
 * Callbacks through which the editor's option adapters report a tap, each passing the chosen
 * colour, resource id or font path.
 */
package com.cynovik.photoeditor.photo.collage.morefunction;

public interface EditorOptionListener {

    void onBackgroundImageSelected(int drawableId);

    void onFontSelected(Object fontPath);

    void onBackgroundColorSelected(int color);

    void onStickerSelected(int drawableId);

    void onTextColorSelected(int textColor);

    void onTextBackgroundColorSelected(int textBackgroundColor);

    void onTextShadowColorSelected(int shadowColor);
}
