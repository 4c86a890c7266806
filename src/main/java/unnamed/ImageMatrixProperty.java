/*
 * Exposes an ImageView's image matrix as a Property, so property animators can read and write it.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

/**
 * 以 Property 形式读写 ImageView 的图像矩阵；get 返回的是一个共享的矩阵副本。
 */
public class ImageMatrixProperty extends Property<ImageView, Matrix> {
    private final Matrix tempMatrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    public void set(ImageView object, Matrix matrix) {
        object.setImageMatrix(matrix);
    }

    @Override
    public Matrix get(ImageView object) {
        // Copies into one reused Matrix, so each call overwrites the previous result; callers must
        // copy it to keep it.
        tempMatrix.set(object.getImageMatrix());
        return tempMatrix;
    }
}
