package com.cynovik.photoeditor.photo.collage;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.*;

/**
 * Builds the GPUImage filters of the filters screen (FILTER_1..FILTER_25, one filter class each)
 * and of the adjust screen (CONTRAST, BRIGHTNESS, SATURATION, SHARPEN), and maps a 0..100 slider
 * percentage onto the main parameter of a filter.
 */
public final class FilterFactory {

    /**
     * The 25 numbered filters come first for the filters screen; the adjust filters come last.
     */
    public enum FilterType {
        FILTER_1, FILTER_2, FILTER_3, FILTER_4, FILTER_5, FILTER_6, FILTER_7, FILTER_8, FILTER_9,
        FILTER_10, FILTER_11, FILTER_12, FILTER_13, FILTER_14, FILTER_15, FILTER_16, FILTER_17,
        FILTER_18, FILTER_19, FILTER_20, FILTER_21, FILTER_22, FILTER_23, FILTER_24, FILTER_25,
        CONTRAST, BRIGHTNESS, SATURATION, SHARPEN
    }

    private FilterFactory() {
    }

    /** A new filter of the given type. The context is not needed by any of these filters. */
    public static GPUImageFilter createFilter(Context context, FilterType type) {
        // Every call builds a new instance, so filters are never shared between screens.
        switch (type) {
            case FILTER_1: return new GPUImageContrastFilter(1.5f);
            case FILTER_2: return new GPUImageGrayscaleFilter();
            case FILTER_3: return new GPUImageSharpenFilter(2.0f);
            case FILTER_4: return new GPUImageSepiaFilter();
            case FILTER_5: return new GPUImageColorInvertFilter();
            case FILTER_6: return new GPUImagePixelationFilter();
            case FILTER_7: return new GPUImageHueFilter(90.0f);
            case FILTER_8: return new GPUImageGammaFilter(2.0f);
            case FILTER_9: return new GPUImageBrightnessFilter(0.2f);
            case FILTER_10: return new GPUImageSaturationFilter(1.8f);
            case FILTER_11: return new GPUImageExposureFilter(1.0f);
            case FILTER_12: return new GPUImageHighlightShadowFilter();
            case FILTER_13: return new GPUImageMonochromeFilter();
            case FILTER_14: return new GPUImageRGBFilter();
            case FILTER_15: return new GPUImageWhiteBalanceFilter();
            case FILTER_16: return new GPUImageVignetteFilter();
            case FILTER_17: return new GPUImagePosterizeFilter(6);
            case FILTER_18: return new GPUImageEmbossFilter();
            case FILTER_19: return new GPUImageSketchFilter();
            case FILTER_20: return new GPUImageToonFilter();
            case FILTER_21: return new GPUImageHazeFilter();
            case FILTER_22: return new GPUImageCrosshatchFilter();
            case FILTER_23: return new GPUImageSwirlFilter();
            case FILTER_24: return new GPUImageKuwaharaFilter();
            case FILTER_25: return new GPUImageGaussianBlurFilter();
            // The adjust screen starts each filter at its neutral value.
            case CONTRAST: return new GPUImageContrastFilter();
            case BRIGHTNESS: return new GPUImageBrightnessFilter();
            case SATURATION: return new GPUImageSaturationFilter();
            case SHARPEN: return new GPUImageSharpenFilter();
            // Reached only by an enum constant that has no case above.
            default: throw new IllegalArgumentException("No filter for " + type);
        }
    }

    /** Linear map of 0..100 onto start..end (50 gives the middle). */
    private static float range(int percentage, float start, float end) {
        // Not clamped. For example, 50 on -1..1 gives 0, 25 on 0..2 gives 0.5, and 150 on 0..2
        // gives 3.
        return (end - start) * percentage / 100f + start;
    }

    /** Pushes a 0..100 percentage into the filter's main parameter, if it has one. */
    public static class FilterAdjuster {
        /** Null when the filter has nothing to adjust. */
        public final Adjuster adjuster;

        public FilterAdjuster(GPUImageFilter filter) {
            // Chosen once, here: to adjust a different filter, build a new FilterAdjuster.
            adjuster = adjusterFor(filter);
        }

        public void adjust(int percentage) {
            if (adjuster != null) {
                adjuster.adjust(percentage);
            }
        }

        /**
         * The first matching instanceof wins, so a subclass has to be tested before its parent
         * class.
         */
        private static Adjuster adjusterFor(GPUImageFilter f) {
            if (f instanceof GPUImageContrastFilter c) return new Adjuster(0f, 2f, c::setContrast);
            if (f instanceof GPUImageBrightnessFilter b) return new Adjuster(-1f, 1f, b::setBrightness);
            if (f instanceof GPUImageSaturationFilter s) return new Adjuster(0f, 2f, s::setSaturation);
            if (f instanceof GPUImageSharpenFilter s) return new Adjuster(-4f, 4f, s::setSharpness);
            if (f instanceof GPUImageGammaFilter g) return new Adjuster(0f, 3f, g::setGamma);
            if (f instanceof GPUImageExposureFilter e) return new Adjuster(-10f, 10f, e::setExposure);
            if (f instanceof GPUImageHueFilter h) return new Adjuster(0f, 360f, h::setHue);
            // For example, 50% gives a pixel size of 50.5.
            if (f instanceof GPUImagePixelationFilter p) return new Adjuster(1f, 100f, p::setPixel);
            if (f instanceof GPUImageSepiaFilter s) return new Adjuster(0f, 2f, s::setIntensity);
            if (f instanceof GPUImageMonochromeFilter m) return new Adjuster(0f, 2f, m::setIntensity);
            if (f instanceof GPUImageHighlightShadowFilter h) return new Adjuster(0f, 1f, h::setShadows);
            if (f instanceof GPUImageRGBFilter r) return new Adjuster(0f, 2f, r::setRed);
            // The temperature runs from 2000 to 8000; 50% gives 5000.
            if (f instanceof GPUImageWhiteBalanceFilter w) return new Adjuster(2000f, 8000f, w::setTemperature);
            if (f instanceof GPUImageVignetteFilter v) return new Adjuster(0f, 1f, v::setVignetteStart);
            if (f instanceof GPUImagePosterizeFilter p) {
                // Colour levels are whole numbers, so the value is rounded: 50% gives 25.5, which
                // rounds to 26.
                return new Adjuster(1f, 50f, value -> p.setColorLevels(Math.round(value)));
            }
            if (f instanceof GPUImageEmbossFilter e) return new Adjuster(0f, 4f, e::setIntensity);
            // A range centred on 0, so 50% gives a distance of 0.
            if (f instanceof GPUImageHazeFilter h) return new Adjuster(-0.3f, 0.3f, h::setDistance);
            if (f instanceof GPUImageSwirlFilter s) return new Adjuster(0f, 2f, s::setAngle);
            if (f instanceof GPUImageGaussianBlurFilter g) return new Adjuster(0f, 1f, g::setBlurSize);
            // Grayscale, colour invert, sketch, toon, crosshatch, Kuwahara (and null): nothing to adjust.
            return null;
        }
    }

    /** Maps a percentage onto start..end and hands the value to one filter setter. */
    public static final class Adjuster {
        /**
         * A single float setter, so that the int setter of the posterize filter can be wrapped in
         * a lambda.
         */
        interface FloatSetter {
            void set(float value);
        }

        private final float start;
        private final float end;
        private final FloatSetter setter;
        /**
         * NaN, so a filter that was never adjusted can be told apart from one set to 0.
         */
        private float lastValue = Float.NaN;

        Adjuster(float start, float end, FloatSetter setter) {
            this.start = start;
            this.end = end;
            this.setter = setter;
        }

        void adjust(int percentage) {
            lastValue = range(percentage, start, end);
            setter.set(lastValue);
        }

        /** The value last pushed into the filter (NaN before the first adjust). */
        float lastValue() {
            return lastValue;
        }
    }
}
