/*
 * Contract for a unit of work with a readiness check and an action.
 */
package unnamed;

public interface Task2 {
    /**
     * 判断该Task是否已准备就绪
     */
    boolean isReady();

    /**
     * 执行该task
     */
    void perform();
}
