/*
 * Declares a start callback and a per-frame callback that receives an entry, the current frame
 * number and a highlight.
 */
package unnamed;

public interface FrameListener {

    void onStart();
    void onFrame(Entry entry, int currentFrame, Highlight highlight);

}
