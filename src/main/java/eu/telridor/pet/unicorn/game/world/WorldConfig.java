/*
 * Builds fixed key strings: getPath returns a constant, while getIns and getOwn place the vendor
 * between a prefix and VERSION.
 */
package eu.telridor.pet.unicorn.game.world;

public class WorldConfig {

    private static final String VERSION = "X01";
    private static final String OWN = "ownX";
    private static final String INS = "insX";

    private static final String WORLD_PATH = "decoratorXpetXuniX01Xpath";

    public static String getPath() {
        return WORLD_PATH;
    }

    public static String getIns(String vendor) {
        // For example, getIns("v") returns "insXvX01", and a null vendor is concatenated as
        // "null".
        return INS + vendor + VERSION;
    }

    public static String getOwn(String vendor) {
        return OWN + vendor + VERSION;
    }
}
