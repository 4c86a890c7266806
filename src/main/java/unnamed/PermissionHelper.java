/*
 * Same parameters as an activity's onRequestPermissionsResult, so the result passes through
 * unchanged.
 */
package unnamed;

/**
 * Takes a permission request's result for MediaPermissionActivity.
 */
public interface PermissionHelper {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
