package unnamed;

import java.util.List;

/**
 * A subtitle decoder for DVB subtitles.
 */
public final class DvbSubtitleDecoder extends SubtitleDecoderBase {

    private final DvbParser parser;

    /**
     * @param initializationData Initialization data whose first entry holds the subtitle page id
     *     and the ancillary page id.
     */
    public DvbSubtitleDecoder(List<byte[]> initializationData) {
        super("DvbDecoder");
        // Only the first entry is read. It must hold at least four bytes: two unsigned 16-bit
        // values, the subtitle page id first.
        ByteArrayReader buffer = new ByteArrayReader(initializationData.get(0));
        int subtitlePageId = buffer.readUnsignedShort();
        int ancillaryPageId = buffer.readUnsignedShort();
        parser = new DvbParser(subtitlePageId, ancillaryPageId);
    }

    @Override
    protected DvbSubtitle decode(byte[] data, int size, boolean reset) {
        // Parser state is cleared before this sample is decoded, not after.
        if (reset) {
            parser.reset();
        }
        return new DvbSubtitle(parser.decode(data, size));
    }

}
