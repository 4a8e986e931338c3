package com.cynovik.photoeditor.photo.collage;

/**
 * A saved cut-out: its date as shown, and its file path.
 */
public class CreationItem {
    /**
     * Display text only; it is never parsed.
     */
    public final String date;
    public final String path;

    public CreationItem(String date, String path) {
        this.date = date;
        this.path = path;
    }
}
