/*
 * Delivers the format captured at construction to the dispatcher's listener through
 * onInputFormatChanged, on whichever thread runs the runnable.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

class FormatRunnable implements Runnable {
    final RendererEventListener.EventDispatcher dispatcher;
    final Format format;

    FormatRunnable(RendererEventListener.EventDispatcher dispatcher, Format format) {
        this.dispatcher = dispatcher;
        this.format = format;
    }

    @Override
    public void run() {
        this.dispatcher.listener.onInputFormatChanged(this.format);
    }
}
