// Stand-in for the network layer's log tags.
package app.net.debug;

public class LogTags {
    public static final String HTTP = "http";
}
