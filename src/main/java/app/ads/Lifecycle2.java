/*
 * Declares start, stop and an isActive query for objects with a lifecycle.
 */
package app.ads;

/**
 * 生命周期定义
 */
public interface Lifecycle2 {

    void start();

    void stop();

    boolean isActive();
}
