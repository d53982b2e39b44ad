// Stand-in for the union pay/login SDK's manifest meta-data record (com.vivo.unionsdk.check, not in the source): a name and its expected value.
package com.vivo.unionsdk.check;

public class MetaDataSpec extends ComponentEntry {
    private final String value;

    public MetaDataSpec(String name, String value) {
        super(name);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
