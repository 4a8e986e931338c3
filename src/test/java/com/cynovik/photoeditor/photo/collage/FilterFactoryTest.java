/*
 * Checks FilterFactory with plain JUnit, calling createFilter with null as its first argument
 * throughout. The filters built this way are wrapped in FilterAdjuster, which turns a 0–100
 * percentage into a value in the filter's own range. adjuster.lastValue() reads back the value
 * that was last applied.
 */
package com.cynovik.photoeditor.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cynovik.photoeditor.photo.collage.FilterFactory.FilterAdjuster;
import com.cynovik.photoeditor.photo.collage.FilterFactory.FilterType;

import java.util.HashSet;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import org.junit.Test;

public class FilterFactoryTest {

    private static FilterAdjuster adjusterOf(FilterType type) {
        return new FilterAdjuster(FilterFactory.createFilter(null, type));
    }

    /**
     * Checks the two ends and the middle of the percentage scale, allowing a tolerance of 1e-4.
     */
    private static void assertMaps(FilterType type, float at0, float at50, float at100) {
        FilterAdjuster filterAdjuster = adjusterOf(type);
        filterAdjuster.adjust(0);
        assertEquals(type + " at 0", at0, filterAdjuster.adjuster.lastValue(), 1e-4f);
        filterAdjuster.adjust(50);
        assertEquals(type + " at 50", at50, filterAdjuster.adjuster.lastValue(), 1e-4f);
        filterAdjuster.adjust(100);
        assertEquals(type + " at 100", at100, filterAdjuster.adjuster.lastValue(), 1e-4f);
    }

    @Test
    public void theTwentyFiveFiltersAreTwentyFiveDistinctClasses() {
        Set<Class<?>> classes = new HashSet<>();
        for (int i = 1; i <= 25; i++) {
            GPUImageFilter filter = FilterFactory.createFilter(null, FilterType.valueOf("FILTER_" + i));
            assertNotNull("FILTER_" + i, filter);
            classes.add(filter.getClass());
        }
        assertEquals(25, classes.size());
    }

    @Test
    public void theAdjustScreenFiltersCanBeAdjusted() {
        for (FilterType type : new FilterType[]{FilterType.CONTRAST, FilterType.BRIGHTNESS,
                FilterType.SATURATION, FilterType.SHARPEN}) {
            assertNotNull(type.name(), adjusterOf(type).adjuster);
        }
    }

    @Test
    public void percentagesMapOntoEachFiltersRangeWithFiftyInTheMiddle() {
        // For example, BRIGHTNESS maps 0, 50 and 100 to -1, 0 and 1, and SHARPEN maps the same
        // points to -4, 0 and 4.
        assertMaps(FilterType.CONTRAST, 0f, 1f, 2f);
        assertMaps(FilterType.BRIGHTNESS, -1f, 0f, 1f);
        assertMaps(FilterType.SATURATION, 0f, 1f, 2f);
        assertMaps(FilterType.SHARPEN, -4f, 0f, 4f);
    }

    @Test
    public void aFilterWithNothingToAdjustHasNoAdjusterAndIgnoresAdjust() {
        // FILTER_2 gets no adjuster, and adjust must neither throw nor create one.
        FilterAdjuster grayscale = adjusterOf(FilterType.FILTER_2);
        assertNull(grayscale.adjuster);
        grayscale.adjust(30);
        assertNull(grayscale.adjuster);
    }
}
