package animation.property;

/**
 * Told when the animation of a child slot it was added to runs.
 */
public interface AdTargetInfo {
}
