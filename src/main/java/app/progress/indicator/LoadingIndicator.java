/*
 * Shared type for ArcProgressView and RotatingRingView; it adds nothing to ProgressCallback.
 */
package app.progress.indicator;

public interface LoadingIndicator extends app.core.ui.common.widget.base.view.ProgressCallback {
}
