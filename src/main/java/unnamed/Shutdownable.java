/*
 * Lets a component report whether it is enabled and be shut down.
 */
package unnamed;

public interface Shutdownable {
   boolean isEnabled();

   void shutdown();
}
