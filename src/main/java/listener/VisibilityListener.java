/*
 * Declares show and hide controls plus a boolean dim setting.
 */
package listener;

public interface VisibilityListener {

    void setDim(boolean dim);

    void show();

    void hide();


}
