package talvaren.game.magabricksbreaker;

interface StringAction {
    /**
     * The id and name come from the caller; this interface gives the ids no meaning.
     */
    void apply(int actionID, String name);
}
