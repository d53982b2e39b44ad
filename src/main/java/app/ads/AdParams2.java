/*
 * Holds a flat set of ninety-four public, mutable string fields, value01 through value94, with no
 * methods that read or check them, so callers set and read each field directly. Every field starts
 * as an empty string except value87, so emptiness checks on a fresh instance see all fields empty
 * but that one. The fields are public and unsynchronized, so an instance shared across threads
 * needs outside coordination.
 */
package app.ads;

/**
 * Has only the implicit no-argument constructor, so new AdParams2() always yields the default
 * values set on each field below.
 */
public class AdParams2 {

    public String value01 = "";

    public String value02 = "";

    public String value03 = "";

    public String value04 = "";

    public String value05 = "";

    public String value06 = "";

    public String value07 = "";

    public String value08 = "";

    public String value09 = "";

    public String value10 = "";

    public String value11 = "";

    public String value12 = "";

    public String value13 = "";

    public String value14 = "";

    public String value15 = "";

    public String value16 = "";

    public String value17 = "";

    public String value18 = "";

    public String value19 = "";

    public String value20 = "";

    public String value21 = "";

    public String value22 = "";

    public String value23 = "";

    public String value24 = "";

    public String value25 = "";

    public String value26 = "";

    public String value27 = "";

    public String value28 = "";

    public String value29 = "";

    public String value30 = "";

    public String value31 = "";

    public String value32 = "";

    public String value33 = "";

    public String value34 = "";

    public String value35 = "";

    public String value36 = "";

    public String value37 = "";

    public String value38 = "";

    public String value39 = "";

    public String value40 = "";

    public String value41 = "";

    public String value42 = "";

    public String value43 = "";

    public String value44 = "";

    public String value45 = "";

    public String value46 = "";

    public String value47 = "";

    public String value48 = "";

    public String value49 = "";

    public String value50 = "";

    public String value51 = "";

    public String value52 = "";

    public String value53 = "";

    public String value54 = "";

    public String value55 = "";

    public String value56 = "";

    public String value57 = "";

    public String value58 = "";

    public String value59 = "";

    public String value60 = "";

    public String value61 = "";

    public String value62 = "";

    public String value63 = "";

    public String value64 = "";

    public String value65 = "";

    public String value66 = "";

    public String value67 = "";

    public String value68 = "";

    public String value69 = "";

    public String value70 = "";

    public String value71 = "";

    public String value72 = "";

    public String value73 = "";

    public String value74 = "";

    public String value75 = "";

    public String value76 = "";

    public String value77 = "";

    public String value78 = "";

    public String value79 = "";

    public String value80 = "";

    public String value81 = "";

    public String value82 = "";

    public String value83 = "";

    public String value84 = "";

    public String value85 = "";

    public String value86 = "";

    /**
     * Starts as the two-character text "[]" rather than an empty string, which is the text of an
     * empty JSON array, so TextUtils.isEmpty or a length check on a fresh instance treats this
     * field as filled.
     */
    public String value87 = "[]";

    public String value88 = "";

    public String value89 = "";

    public String value90 = "";

    public String value91 = "";

    public String value92 = "";

    public String value93 = "";

    public String value94 = "";

    /**
     * Returns an empty string whatever the fields hold, so logging or concatenating an instance
     * shows none of its values.
     */
    @Override
    public String toString() {
        return "";
    }
}
