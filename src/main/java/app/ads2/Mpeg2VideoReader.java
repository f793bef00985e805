/*
 * Splits an MPEG-2 video elementary stream into samples. consume passes every byte to the track
 * output, then scans for start codes. It builds the format once from the sequence header and its
 * extension, forwards user-data units to the optional reader, and emits sample metadata whenever a
 * picture or sequence header starts. Sample times come from packetStarted; when none arrives, the
 * previous time is advanced by the frame duration. createTracks must run before consume, and seek
 * clears the parsing state but keeps the format already sent.
 */
package app.ads2;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

public final class Mpeg2VideoReader implements ElementaryStreamReader {
    /**
     * Indexed by the 4-bit frame rate code minus one, so code 4 selects 29.97 fps.
     */
    public static final double[] FRAME_RATES = {23.976023976023978d, 24.0d, 25.0d, 29.97002997002997d, 30.0d, 50.0d, 59.94005994005994d, 60.0d};
    public final CompositeHandler userDataReader;
    public boolean keyFrame;
    public final CsdBuffer csdBuffer;
    public final UserDataBuffer userDataBuffer;
    public final ParsableBuffer userDataParser;
    public String mediaType;
    public TrackOutput output;
    public final boolean[] prefixFlags;
    public boolean started;
    public boolean pictureStarted;
    /**
     * Set together with the format; it stays 0 when the frame rate code falls outside FRAME_RATES.
     */
    public long frameDurationUs;
    public boolean hasOutputFormat;
    /**
     * -9223372036854775807L marks an unset time here, and every time check in this class compares
     * against it.
     */
    public long pesTimeUs;
    public long sampleTimeUs;
    /**
     * Absolute byte position of the start code that opened the current sample.
     */
    public long samplePosition;
    /**
     * Counts bytes consumed since the last seek; sample sizes are differences of this count.
     */
    public long totalBytes;

    public Mpeg2VideoReader(CompositeHandler userDataReader) {
        this.userDataReader = userDataReader;
        this.prefixFlags = new boolean[4];
        this.csdBuffer = new CsdBuffer();
        // The user-data buffer and parser exist only when a user-data reader is supplied;
        // everything touching them checks for null first.
        this.userDataBuffer = userDataReader != null ? new UserDataBuffer(178) : null;
        this.userDataParser = userDataReader != null ? new ParsableBuffer() : null;
        this.pesTimeUs = -9223372036854775807L;
        this.sampleTimeUs = -9223372036854775807L;
    }

    @Override
    public final void consume(ParsableBuffer buffer) {
        int userDataPassed;
        Checks.checkStateNotNull(this.output);
        int offset = buffer.position;
        int limit = buffer.limit;
        byte[] data = buffer.data;
        // All bytes are written to the output before parsing, and the loop reads data only by
        // index, so sample boundaries are reported afterwards through sampleMetadata.
        this.totalBytes += (long) buffer.bytesLeft();
        this.output.sampleData(buffer, buffer.bytesLeft(), 0);
        while (true) {
            // Partial prefixes are carried across calls in prefixFlags, so the returned position
            // can lie before offset when the prefix began in the previous buffer. That makes
            // lengthToStartCode negative; limit means no start code was found.
            int startCodeOffset = NalUnits.findStartCode(data, offset, limit, this.prefixFlags);
            if (startCodeOffset == limit) {
                break;
            }
            int startCodeValue = data[startCodeOffset + 3] & 255;
            int lengthToStartCode = startCodeOffset - offset;
            if (!this.hasOutputFormat) {
                if (lengthToStartCode > 0) {
                    this.csdBuffer.append(data, offset, startCodeOffset);
                }
                // Prefix bytes appended in the previous call belong to the next unit and are
                // trimmed from the header length.
                int bytesAlreadyPassed = lengthToStartCode < 0 ? -lengthToStartCode : 0;
                CsdBuffer csd = this.csdBuffer;
                boolean complete;
                // Filling starts at a sequence header (179). The first extension code (181) right
                // after it is kept and its offset is noted, and the next other start code
                // completes the header.
                if (csd.filling) {
                    int length = csd.length -= bytesAlreadyPassed;
                    if (csd.extensionPosition != 0 || startCodeValue != 181) {
                        csd.filling = false;
                        complete = true;
                    } else {
                        csd.extensionPosition = length;
                        csd.append(CsdBuffer.START_CODE, 0, 3);
                        complete = false;
                    }
                } else {
                    if (startCodeValue == 179) {
                        csd.filling = true;
                    }
                    csd.append(CsdBuffer.START_CODE, 0, 3);
                    complete = false;
                }
                if (complete) {
                    String formatId = this.mediaType;
                    Objects.requireNonNull(formatId);
                    byte[] csdData = Arrays.copyOf(csd.data, csd.length);
                    byte widthHigh = csdData[4];
                    int sizeByte = csdData[5] & 255;
                    // Width and height are 12 bits each across bytes 4 to 6: bytes 2D 01 E0 give
                    // width 0x2D0 = 720 and height 0x1E0 = 480.
                    int width = ((widthHigh & 255) << 4) | (sizeByte >> 4);
                    int height = ((sizeByte & 15) << 8) | (csdData[6] & 255);
                    float pixelRatio;
                    // Aspect codes 2, 3 and 4 are display ratios 4:3, 16:9 and 2.21:1, turned into
                    // a pixel ratio. For example, 720x480 with code 3 gives 480*16/(720*9) ≈
                    // 1.185; every other code gives 1.
                    int aspectRatioCode = (csdData[7] & 240) >> 4;
                    if (aspectRatioCode != 2) {
                        pixelRatio = aspectRatioCode != 3 ? aspectRatioCode != 4 ? 1.0f : ((float) (height * 221)) / ((float) (width * 100)) : ((float) (height * 16)) / ((float) (width * 9));
                    } else {
                        pixelRatio = ((float) (height * 4)) / ((float) (width * 3));
                    }
                    FormatBuilder builder = new FormatBuilder();
                    builder.id = formatId;
                    builder.mimeType = "video/mpeg2";
                    builder.width = width;
                    builder.height = height;
                    builder.pixelRatio = pixelRatio;
                    builder.initializationData = Collections.singletonList(csdData);
                    Format format = new Format(builder);
                    // The low nibble of byte 7 minus one indexes FRAME_RATES, so a code of 0, or
                    // one above 8, leaves frameDuration at 0.
                    int frameRateCode = (csdData[7] & 15) - 1;
                    long frameDuration = 0;
                    if (frameRateCode >= 0) {
                        double[] rates = FRAME_RATES;
                        if (frameRateCode < rates.length) {
                            double frameRate = rates[frameRateCode];
                            // The extension byte holds a 2-bit numerator and a 5-bit denominator
                            // that scale the rate by (n+1)/(d+1). With n=1 and d=0, 25 fps doubles
                            // to 50 fps, giving a 20000 us duration.
                            int extension = csdData[csd.extensionPosition + 9];
                            int numerator = (extension & 96) >> 5;
                            int denominator = extension & 31;
                            if (numerator != denominator) {
                                double scaledNumerator = (double) (numerator + 1);
                                double scaledDenominator = (double) (denominator + 1);
                                frameRate *= scaledNumerator / scaledDenominator;
                            }
                            // Truncated to whole microseconds, so 29.97 fps gives 33366.
                            frameDuration = (long) (1000000.0d / frameRate);
                        }
                    }
                    Pair<Format, Long> pair = Pair.create(format, frameDuration);
                    this.output.format(pair.first);
                    this.frameDurationUs = pair.second;
                    this.hasOutputFormat = true;
                }
            }
            UserDataBuffer userData = this.userDataBuffer;
            if (userData != null) {
                if (lengthToStartCode > 0) {
                    userData.append(data, offset, startCodeOffset);
                    userDataPassed = 0;
                } else {
                    userDataPassed = -lengthToStartCode;
                }
                // endNalUnit reports a user-data unit that has just ended; its payload is
                // unescaped in place and handed over with the current sample time.
                if (userData.endNalUnit(userDataPassed)) {
                    int unescapedLength = NalUnits.unescape(userData.nalData, userData.nalLength);
                    ParsableBuffer parser = this.userDataParser;
                    int sdkInt = MediaUtil.SDK_INT;
                    parser.reset(userData.nalData, unescapedLength);
                    this.userDataReader.consume(this.sampleTimeUs, this.userDataParser);
                }
                if (startCodeValue == 178) {
                    if (data[startCodeOffset + 2] == 1) {
                        this.userDataBuffer.startNalUnit(178);
                    }
                    startCodeValue = 178;
                }
            }
            // A picture start (0) or a sequence header (179) ends the sample in progress.
            if (startCodeValue == 0 || startCodeValue == 179) {
                // Bytes from the start code to the buffer end are already written but belong to
                // the next sample.
                int bytesPastStartCode = limit - startCodeOffset;
                if (this.pictureStarted && this.hasOutputFormat) {
                    long sampleTime = this.sampleTimeUs;
                    if (sampleTime != -9223372036854775807L) {
                        int flags = this.keyFrame ? 1 : 0;
                        long written = this.totalBytes;
                        long position = this.samplePosition;
                        // Size excludes those trailing bytes and the offset names them. With
                        // samplePosition 1000, totalBytes 5000 and 200 bytes past, the sample is
                        // 3800 bytes and ends 200 bytes before the newest data.
                        this.output.sampleMetadata(sampleTime, flags, ((int) (written - position)) - bytesPastStartCode, bytesPastStartCode, null);
                    }
                }
                // When the previous code was a sequence header, the following picture joins that
                // same sample rather than opening a new one.
                if (!this.started || this.pictureStarted) {
                    this.samplePosition = this.totalBytes - ((long) bytesPastStartCode);
                    long nextSampleTime = this.pesTimeUs;
                    if (nextSampleTime == -9223372036854775807L) {
                        long currentSampleTime = this.sampleTimeUs;
                        // Without a PES time the sample time is extrapolated, for example 1000000
                        // plus 33366 at 29.97 fps.
                        nextSampleTime = currentSampleTime != -9223372036854775807L ? currentSampleTime + this.frameDurationUs : -9223372036854775807L;
                    }
                    this.sampleTimeUs = nextSampleTime;
                    this.keyFrame = false;
                    // A PES time is used by one sample only.
                    this.pesTimeUs = -9223372036854775807L;
                    this.started = true;
                }
                this.pictureStarted = startCodeValue == 0;
            } else if (startCodeValue == 184) {
                // A group-of-pictures start code (184) marks the current sample as a key frame.
                this.keyFrame = true;
            }
            // Scanning resumes after the three prefix bytes.
            offset = startCodeOffset + 3;
        }
        // Bytes after the last start code carry over into the buffers for the next call.
        if (!this.hasOutputFormat) {
            this.csdBuffer.append(data, offset, limit);
        }
        UserDataBuffer remainingUserData = this.userDataBuffer;
        if (remainingUserData != null) {
            remainingUserData.append(data, offset, limit);
        }
    }

    @Override
    public final void seek() {
        // hasOutputFormat, frameDurationUs and pictureStarted survive the reset, so the format is
        // not sent again after a seek.
        NalUnits.clearPrefixFlags(this.prefixFlags);
        CsdBuffer csd = this.csdBuffer;
        csd.filling = false;
        csd.length = 0;
        csd.extensionPosition = 0;
        UserDataBuffer userData = this.userDataBuffer;
        if (userData != null) {
            userData.reset();
        }
        this.totalBytes = 0;
        this.started = false;
        this.pesTimeUs = -9223372036854775807L;
        this.sampleTimeUs = -9223372036854775807L;
    }

    @Override
    public final void packetFinished() {
    }

    @Override
    public final void createTracks(TrackOutputFactory factory, TrackIdGenerator idGenerator) {
        idGenerator.generateNewId();
        this.mediaType = idGenerator.getFormatId();
        this.output = factory.track(idGenerator.getTrackId(), 2);
        CompositeHandler reader = this.userDataReader;
        if (reader != null) {
            // The user-data reader creates its own tracks from the same id generator.
            reader.createTracks(factory, idGenerator);
        }
    }

    @Override
    public final void packetStarted(long timeUs, int flags) {
        // Held until the next sample starts, which consumes it.
        this.pesTimeUs = timeUs;
    }
}
