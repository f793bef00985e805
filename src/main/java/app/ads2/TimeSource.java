/*
 * Seek point source that also reports a time and an offset.
 */
package app.ads2;

public interface TimeSource extends SeekPointSource {
    long getTime();

    long getOffset(long offset);

}
