/*
 * Stand-in for Artop's autosar40.util.Autosar40ReleaseDescriptor, the meta-model descriptor of AUTOSAR 4.0 that
 * Sphinx uses to pick a workspace editing domain.
 */
package autosar40.util;

/**
 * Identifies the AUTOSAR 4.0 metamodel; only its singleton is used.
 */
public final class Autosar40ReleaseDescriptor {
	/**
	 * The singleton instance of the descriptor.
	 */
	public static final Autosar40ReleaseDescriptor INSTANCE = new Autosar40ReleaseDescriptor();

	private Autosar40ReleaseDescriptor() {
	}
}
