/*
 * Keeps filled equal to the number of cells that are on, updating it on each change instead of
 * recounting.
 */
package sdk.core.common.util.collection;

/**
 * Fixed number of on/off cells that counts how many are on.
 */
public class CellGrid {
    public final boolean[] cells;
    public int filled;

    public CellGrid(int count) {
        cells = new boolean[count];
    }

    public void setCell(int index, boolean on) {
        // Out-of-range indexes and writes that would not change a cell are ignored, which stops
        // filled from drifting; e.g. switching cell 2 on twice counts it once.
        if (index < 0 || index >= cells.length || cells[index] == on) return;
        cells[index] = on;
        filled += on ? 1 : -1;
    }

    public int getFilledCount() {
        return filled;
    }

    public int getCellCount() {
        return cells.length;
    }
}
