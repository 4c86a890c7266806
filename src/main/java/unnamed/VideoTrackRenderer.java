/*
 * Parses video tags whose codec id is 7. An AVC decoder configuration packet publishes the output
 * format once. Each later NAL-unit packet is rewritten from length-prefixed units into units
 * prefixed by a 4-byte start code and emitted as one sample. parseHeader runs on a tag before
 * parsePayload, because it stores the frame type used for the key-frame flag.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.video.AvcConfig;

final class VideoTrackRenderer extends TagDataReader {
    private boolean formatSent;
    private final ParsableBuffer headerBuffer = new ParsableBuffer(NalUnitHelper.NAL_START_CODE);
    private final ParsableBuffer lengthBuffer = new ParsableBuffer(4);
    private int nalLengthSize;
    private int nalType;

    public VideoTrackRenderer(SampleOutput output) {
        super(output);
    }

    @Override
    protected boolean parseHeader(ParsableBuffer data) throws TagDataReader.UnsupportedFormatException {
        int header = data.readUnsignedByte();
        // The high nibble is the frame type and the low nibble the codec id; for example, header
        // 0x17 gives frame type 1 and codec 7.
        int frameType = (header >> 4) & 15;
        int videoCodec = header & 15;
        if (videoCodec == 7) {
            this.nalType = frameType;
            // Only frame type 5 makes the header report false.
            return frameType != 5;
        } else {
            throw new TagDataReader.UnsupportedFormatException("Video format not supported: ".concat(String.valueOf(videoCodec)));
        }
    }

    @Override
    protected void parsePayload(ParsableBuffer data, long timeUs) throws ParserException {
        int packetType = data.readUnsignedByte();
        // Adds the 24-bit offset, multiplied by 1000, to the tag time; for example, 2,000,000 µs
        // plus an offset of 40 gives 2,040,000.
        long timeUs2 = ((((long) data.readInt24()) * 1000) + timeUs);
        // A type-0 packet is parsed only before the format is sent. A type-1 packet is handled
        // only after it. Every other case returns without reading further.
        if (packetType != 0 || this.formatSent) {
            if (packetType == 1) {
                if (this.formatSent) {
                    int bytesWritten;
                    byte[] bytes = this.lengthBuffer.data;
                    // Zeroes the leading bytes so that a length field of nalLengthSize bytes, read
                    // into offset 4 − nalLengthSize, decodes as a 4-byte unsigned int. For
                    // example, a size of 2 fills bytes 2 and 3 on top of zeros.
                    bytes[0] = (byte) 0;
                    bytes[1] = (byte) 0;
                    bytes[2] = (byte) 0;
                    int i = 4 - this.nalLengthSize;
                    bytesWritten = 0;
                    while (data.bytesLeft() > 0) {
                        data.readBytes(this.lengthBuffer.data, i, this.nalLengthSize);
                        this.lengthBuffer.setPosition(0);
                        int num = this.lengthBuffer.readUnsignedIntToInt();
                        this.headerBuffer.setPosition(0);
                        // Each unit adds 4 start-code bytes plus its own length; for example,
                        // units of 100 and 50 bytes give bytesWritten 158.
                        this.output.sampleData(this.headerBuffer, 4);
                        bytesWritten += 4;
                        this.output.sampleData(data, num);
                        bytesWritten += num;
                    }
                    // The sample is flagged as a key frame only when the header's frame type was
                    // 1.
                    this.output.sampleMetadata(timeUs2, this.nalType == 1 ? 1 : 0, bytesWritten, 0, null);
                    return;
                }
                return;
            }
            return;
        }
        // Copies the rest of the packet and parses it as an AVC configuration. Its length-field
        // size drives later packets, and its width, height, initialisation data and pixel aspect
        // ratio go into the format, with -1 for values left unknown.
        byte[] bytes = new byte[data.bytesLeft()];
        data.readBytes(bytes, 0, data.bytesLeft());
        AvcConfig config = AvcConfig.parse(new ParsableBuffer(bytes));
        this.nalLengthSize = config.nalUnitLengthFieldLength;
        this.output.format(Format.createVideoSampleFormat(null, "video/avc", null, -1, -1, config.width, config.height, -1.0f, config.initializationData, -1, config.pixelWidthAspectRatio, null));
        // Once set, later configuration packets are ignored and NAL packets are accepted.
        this.formatSent = true;
    }
}
