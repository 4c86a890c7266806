/*
 * Abstract store of a fixed-length float array, with a write index, x and y scale factors, and a
 * start/end range for subclasses. Both range setters clamp negative values to 0. reset only
 * rewinds the index and leaves the array contents. length gives the array's capacity, not how much
 * has been written.
 */
package unnamed;

public abstract class ValueBuffer<T> {

    public final float[] buffer;
    protected int index = 0;

    protected float scaleX = 1f;
    protected float scaleY = 1f;

    protected int start = 0;
    protected int end = 0;

    public ValueBuffer(int length) {
        index = 0;
        buffer = new float[length];
    }

    public void setStart(int s) {
        start = s < 0 ? 0 : s;
    }

    public void setEnd(int e) {
        end = e < 0 ? 0 : e;
    }

    public void reset() {
        index = 0;
    }

    public int length() {
        return buffer.length;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
