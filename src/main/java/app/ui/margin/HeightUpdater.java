/*
 * Runnable that copies the owner layout's current height into its lastHeight field when it runs.
 */
package app.ui.margin;

public class HeightUpdater implements Runnable {
    public final MarginLayout owner;

    public HeightUpdater(MarginLayout owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.lastHeight = owner.getHeight();
    }

}
