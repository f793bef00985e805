/*
 * Maps a time to a byte position by linear interpolation over the stream's granule count, and
 * derives the duration from that count and the sample rate.
 */
package app.ads2;

public final class SeekMap implements SeekPointSource {
    public final StreamSeeker seeker;

    public SeekMap(StreamSeeker seeker) {
        this.seeker = seeker;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        StreamSeeker seeker = this.seeker;
        long granule = seeker.streamInfo.sampleRate * timeUs / 1000000L;
        long start = seeker.payloadStart;
        long end = seeker.payloadEnd;
        // The position is moved back 30000 bytes and clamped to [start, end-1]. At 48000 Hz, 1 s
        // is 48000 granules; with payload 0..1000000 and 480000 total, 100000 becomes 70000.
        long position = MediaUtil.constrainValue(-30000L + ((end - start) * granule / seeker.totalGranules + start), start, -1L + end);
        SeekPoint point = new SeekPoint(timeUs, position);
        return new SeekPoints(point, point);
    }

    @Override
    public final long getDurationUs() {
        StreamSeeker seeker = this.seeker;
        return (seeker.totalGranules * 1000000L) / seeker.streamInfo.sampleRate;
    }
}
