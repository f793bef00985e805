/*
 * Interleaves several generators by blocks of indices. Each generator is asked with its own local
 * index and with its share of the count, rounded up.
 */
package common;

import app.palette2.ColorGenerator;

/**
 * Takes its colors from several generators in turn, a block of the given size from each, so that
 * every generator contributes an equal share of the palette.
 */
public final class CombinedColorGenerator implements ColorGenerator {
    public final ColorGenerator[] generators;
    public final int blockSize;

    public CombinedColorGenerator(ColorGenerator[] generators, int blockSize) {
        this.generators = generators;
        this.blockSize = blockSize;
    }

    @Override
    public int colorAt(int index, int count) {
        int n = generators.length;
        int block = index / blockSize;
        // Index and count within the chosen generator's own share.
        int local = (block / n) * blockSize + index % blockSize;
        int share = (count + n - 1) / n;
        return generators[block % n].colorAt(local, share);
    }
}
