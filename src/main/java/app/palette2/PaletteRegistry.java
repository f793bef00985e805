/*
 * Builds, once per process, the list of swatches offered for choosing colors, and hands it out
 * through a lazily created single instance. The constructor fills swatches in a fixed order, so
 * list positions are stable. The random swatches get new colors each time a process builds the
 * registry.
 */
package app.palette2;

import common.CombinedColorGenerator;

import java.util.ArrayList;

public class PaletteRegistry {
    /**
     * Volatile, so the double-checked read in getInstance sees a fully constructed registry.
     */
    public static volatile PaletteRegistry instance = null;
    /**
     * Holds 20 swatches after construction, in insertion order; each id is the first constructor
     * argument of its swatch.
     */
    public final ArrayList<Swatch> swatches = new ArrayList<Swatch>();
    public PaletteRegistry() {
        // only one instance may exist
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        } else {
            // Sixteen colors stored exactly as given; ColorPalette derives a size of 4 from them.
            int[] colors = new int[]{-1850187, -2180954, -2577001, -2907768, -3304071, -3634838, -4030885,
                    -4361652, -5019582, -6004931, -6990281, -7975374, -8960724, -9946073, -10931167, -11916516};
            // Each generated palette asks its generator for 16 colors, then stores them reversed.
            swatches.add(new GeneratedPalette("rainbow", "Rainbow", ColorGenerator.RAINBOW, 16));
            swatches.add(new ColorPalette("skin_colors","Skin Colors",colors));
            swatches.add(new GeneratedPalette("pastel", "Pastel", ColorGenerator.PASTEL, 16));
            swatches.add(new GeneratedPalette("red", "Red", ColorGenerator.RED, 16));
            swatches.add(new GeneratedPalette("purple", "Purple", ColorGenerator.PURPLE, 16));
            swatches.add(new GeneratedPalette("pink", "Pink", ColorGenerator.PINK, 16));
            swatches.add(new GeneratedPalette("grey", "Grey", ColorGenerator.GREY, 16));
            swatches.add(new GeneratedPalette("orange", "Orange", ColorGenerator.ORANGE, 16));
            swatches.add(new GeneratedPalette("yellow", "Yellow", ColorGenerator.YELLOW, 16));
            swatches.add(new GeneratedPalette("cyan", "Cyan", ColorGenerator.CYAN, 16));
            swatches.add(new GeneratedPalette("blue", "Blue", ColorGenerator.BLUE, 16));
            // Combined palettes pass CombinedColorGenerator an array of presets and the argument
            // 1, still asking for 16 colors.
            swatches.add(new GeneratedPalette("red/orange", "Red/Orange",
                    new CombinedColorGenerator(new ColorGenerator[]{ColorGenerator.RED, ColorGenerator.ORANGE}, 1), 16));
            swatches.add(new GeneratedPalette("yellow/green", "Yellow/Green",
                    new CombinedColorGenerator(
                            new ColorGenerator[]{ColorGenerator.YELLOW, ColorGenerator.GREEN},
                            1),
                    16));
            swatches.add(new GeneratedPalette("cyan/blue", "Cyan/Blue",
                    new CombinedColorGenerator(
                            new ColorGenerator[]{ColorGenerator.CYAN, ColorGenerator.BLUE},
                            1),
                    16));
            swatches.add(new GeneratedPalette("purble/pink", "Purple/Pink",
                    new CombinedColorGenerator(
                            new ColorGenerator[]{ColorGenerator.PURPLE, ColorGenerator.PINK},
                            1),
                    16));
            // Random swatches draw their 16 colors when the registry is built, so they differ
            // between processes but stay fixed afterwards.
            swatches.add(new RandomSwatch("random1", "Random 1", 16));
            swatches.add(new GeneratedPalette("secondary1", "Secondary 1",
                    new CombinedColorGenerator(new ColorGenerator[]{new ShadeColorGenerator(18f),
                            new ShadeColorGenerator(53f), new ShadeColorGenerator(80f),
                            new ShadeColorGenerator(140f)},
                            1),
                    16));
            swatches.add(new RandomSwatch("random4", "Random 4", 16));
            swatches.add(new GeneratedPalette("secondary2", "Secondary 2",
                    new CombinedColorGenerator(new ColorGenerator[]{new ShadeColorGenerator(210f),
                            new ShadeColorGenerator(265f), new ShadeColorGenerator(300f),
                            new ShadeColorGenerator(340f)},
                            1),
                    16));
            swatches.add(new RandomSwatch("random9", "Random 9", 16));
        }
    }

    public static PaletteRegistry getInstance() {
        // The first check skips locking once the instance exists. The second, under the class
        // lock, keeps two racing threads from both constructing; otherwise the later one would hit
        // the constructor's RuntimeException.
        if (instance == null) {
            synchronized (PaletteRegistry.class) {
                if (instance == null) {
                    instance = new PaletteRegistry();
                }
            }
        }
        return instance;
    }
}
