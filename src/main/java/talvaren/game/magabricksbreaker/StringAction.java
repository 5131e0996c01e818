package talvaren.game.magabricksbreaker;

interface StringAction {
    /**
     * Called with the amount and type of the reward the user earned.
     */
    void apply(int amount, String type);
}
