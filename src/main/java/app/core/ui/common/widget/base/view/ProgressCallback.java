/*
 * Empty marker interface declaring no methods.
 */
package app.core.ui.common.widget.base.view;

public interface ProgressCallback {
}
