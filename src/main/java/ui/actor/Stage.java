package ui.actor;

/**
 * The board cell a brick or item stands on.
 */
public class Stage {
    private int column;
    private int row;

    public Stage(int column, int row) {
        this.column = column;
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }
}
