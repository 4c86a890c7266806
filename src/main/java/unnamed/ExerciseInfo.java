/*
 * Plain holder of an exercise's title, subtitle and sort order as mutable public fields.
 */
package unnamed;

public class ExerciseInfo {

    public String title;

    public String subtitle;

    public int sortOrder;
}
