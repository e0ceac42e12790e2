// Stand-in for the limone agent middleware (one process, no network): not the real middleware.
package limone;

public interface ReactionListener {

	void reactsTo(ReactionEvent re);
}
