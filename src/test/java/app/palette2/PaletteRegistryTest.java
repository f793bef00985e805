/*
 * Checks the colour palettes under Robolectric: the shared PaletteRegistry's twenty 16-colour
 * swatches, their Parcel round trip, and the generators that compute a colour from an index and a
 * count. Generator results are compared with each other or with android.graphics.Color values. The
 * tests therefore hold whatever exact colours the generators pick, as long as the ordering, hue
 * and opacity rules hold.
 */
package app.palette2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.os.Parcel;

import common.CombinedColorGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaletteRegistryTest {

    @Test
    public void registryHoldsTwentySwatchesOfSixteenOpaqueColours() {
        PaletteRegistry registry = PaletteRegistry.getInstance();
        assertEquals(20, registry.swatches.size());
        for (Swatch swatch : registry.swatches) {
            assertEquals(swatch.getId(), 16, swatch.getSize());
            for (int i = 0; i < 16; i++) {
                // Alpha 0xff means every colour is fully opaque. The message carries the swatch id
                // and the index, so a failure names the exact entry.
                assertEquals(swatch.getId() + " " + i, 0xff, Color.alpha(swatch.getColor(i)));
            }
        }
        // A second getInstance call must give an equal registry, so callers share one set of
        // swatches.
        assertEquals(PaletteRegistry.getInstance(), registry);
    }

    @Test
    public void everySwatchComesBackFromAParcelWithItsIdNameAndColours() {
        for (Swatch swatch : PaletteRegistry.getInstance().swatches) {
            Parcel parcel = Parcel.obtain();
            parcel.writeParcelable(swatch, 0);
            // The read must start at the beginning of the written data, so the position is rewound
            // before readParcelable.
            parcel.setDataPosition(0);
            Swatch back = parcel.readParcelable(Swatch.class.getClassLoader());
            parcel.recycle();
            assertEquals(swatch.getId(), back.getId());
            assertEquals(swatch.getId(), swatch.name(), back.name());
            for (int i = 0; i < swatch.getSize(); i++) {
                assertEquals(swatch.getId() + " " + i, swatch.getColor(i), back.getColor(i));
            }
        }
    }

    @Test
    public void generatedPalettesComeReversedAndGreyRunsFromWhiteToBlack() {
        GeneratedPalette grey = new GeneratedPalette("grey", "Grey", ColorGenerator.GREY, 16);
        assertEquals(Color.WHITE, grey.getColor(0));
        assertEquals(Color.BLACK, grey.getColor(15));
        GeneratedPalette red = new GeneratedPalette("red", "Red", new ShadeColorGenerator(0f), 16);
        // For the red palette, colour 0 is the generator's last colour of 16 (index 15), so the
        // palette lists the generator's colours back to front.
        assertEquals(new ShadeColorGenerator(0f).colorAt(15, 16), red.getColor(0));
    }

    @Test
    public void hueGeneratorWalksTheHueCircleWithoutRepeatingItsStart() {
        HueColorGenerator rainbow = new HueColorGenerator(1f, 1f);
        assertEquals(Color.RED, rainbow.colorAt(0, 16));
        float[] hsv = new float[3];
        Color.colorToHSV(rainbow.colorAt(15, 16), hsv);
        // Index 15 of 16 must land near 360 × 15 / 17 ≈ 317.6°, a step of about 21.2° per index.
        // The last hue therefore stops short of the starting red at 0°/360°.
        assertEquals(360f * 15 / 17, hsv[0], 1f);
        assertEquals(Color.WHITE, new ValueColorGenerator(0f, 0f).colorAt(0, 1));
    }

    @Test
    public void shadesKeepTheirHueAndDarkenTowardsTheEnd() {
        ShadeColorGenerator green = new ShadeColorGenerator(120f);
        float[] first = new float[3];
        float[] last = new float[3];
        Color.colorToHSV(green.colorAt(0, 16), first);
        Color.colorToHSV(green.colorAt(15, 16), last);
        assertEquals(120f, first[0], 1f);
        assertEquals(120f, last[0], 1f);
        // HSV value (element 2) falls and saturation (element 1) rises from the first shade to the
        // last, while the hue stays within 1° of 120.
        assertEquals(true, first[2] > last[2]);
        assertEquals(true, first[1] < last[1]);
    }

    @Test
    public void combinedGeneratorTakesEqualSharesInTurn() {
        ColorGenerator red = new ShadeColorGenerator(0f);
        ColorGenerator blue = new ShadeColorGenerator(240f);
        CombinedColorGenerator both = new CombinedColorGenerator(new ColorGenerator[]{red, blue}, 1);
        // With two generators and 16 colours, each generator covers 8. Combined index i takes
        // generator i % 2 at position i / 2, so index 14 is red's position 7 and index 15 is
        // blue's position 7.
        assertEquals(red.colorAt(0, 8), both.colorAt(0, 16));
        assertEquals(blue.colorAt(0, 8), both.colorAt(1, 16));
        assertEquals(red.colorAt(7, 8), both.colorAt(14, 16));
        assertEquals(blue.colorAt(7, 8), both.colorAt(15, 16));
        assertNotEquals(both.colorAt(0, 16), both.colorAt(1, 16));
    }
}
