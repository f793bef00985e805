/*
 * Maps a position in a run of colors to an opaque color, and holds shared preset generators used
 * to build palettes.
 */
package app.palette2;

public interface ColorGenerator {

    /**
     * Generates color for the given index.
     * @return generated color.
     */
    int colorAt(int index, int count);

    /**
     * With hue and saturation at zero, sweeping value by index gives greys running from black to
     * white.
     */
    ColorGenerator GREY = new ValueColorGenerator(0f, 0f);

    ColorGenerator RED = new ShadeColorGenerator(0f);

    ColorGenerator ORANGE = new ShadeColorGenerator(37f);

    ColorGenerator YELLOW = new ShadeColorGenerator(60f);

    ColorGenerator GREEN = new ShadeColorGenerator(120f);

    ColorGenerator CYAN = new ShadeColorGenerator(180f);

    ColorGenerator BLUE = new ShadeColorGenerator(240f);

    ColorGenerator PURPLE = new ShadeColorGenerator(280f);

    ColorGenerator PINK = new ShadeColorGenerator(320f);

    ColorGenerator RAINBOW = new HueColorGenerator(1f, 1f);

    ColorGenerator PASTEL = new HueColorGenerator(.5f, 1f);
}
