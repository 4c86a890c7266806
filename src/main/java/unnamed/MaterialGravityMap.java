/*
 * Maps the ordinals of the materialdialogs g enum to case numbers: 1 for CENTER and 2 for END,
 * with every other constant left at 0.
 */
package unnamed;

class MaterialGravityMap {
    /**
     * If a constant is missing at runtime, the NoSuchFieldError is swallowed and its slot stays 0.
     */
    static final int[] $SwitchMap$com$afollestad$materialdialogs$g = new int[com.afollestad.materialdialogs.g.values().length];

    static {
        try {
            $SwitchMap$com$afollestad$materialdialogs$g[com.afollestad.materialdialogs.g.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$afollestad$materialdialogs$g[com.afollestad.materialdialogs.g.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
