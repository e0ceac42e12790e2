// Stand-in for the limone agent middleware (one process, no network): not the real middleware.
package limone;

public class RejectionException extends Exception {
}
