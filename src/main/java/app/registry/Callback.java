/*
 * Declares three no-argument void callbacks: start, stop and reset.
 */
package app.registry;

public interface Callback {

    void start();

    void stop();

    void reset();
}
