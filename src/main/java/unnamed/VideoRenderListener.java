/*
 * Declares callbacks for stream start, each ready sample (time in microseconds, key-frame flag),
 * per-track format changes, data reads that may throw ParserException, and stream end.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;

public interface VideoRenderListener {

    void onStreamStart();

    void onSampleReady(long timeUs, boolean isKeyFrame);

    void onFormatChanged(ExtractorSink format, StreamPayloadReader.TrackIdSource track);

    void onDataRead(ParsableBuffer header) throws ParserException;

    void onStreamEnd();

}
