package com.cynovik.photoeditor.photo.collage.classnew;

/**
 * The colour backgrounds of the blur-background editor's toolbar.
 */
public final class ColorPalette
{
	/**
	 * Each entry is a #RRGGBB string, the form Color.parseColor accepts.
	 */
	public static String[] colors = { "#FFFFFF", "#000000", "#E53935", "#FB8C00", "#FDD835", "#43A047",
			"#00ACC1", "#1E88E5", "#3949AB", "#8E24AA", "#D81B60", "#6D4C41", "#9E9E9E" };
}
