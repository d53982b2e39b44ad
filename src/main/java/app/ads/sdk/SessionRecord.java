/*
 * Immutable holder for one session's id, url, path and three int values, all fixed at construction
 * and read back through getters.
 */
package app.ads.sdk;

public class SessionRecord {
    private final String sessionId;
    private final String url;
    private final String path;
    private final int level;
    private final int count;
    private final int pageIndex;

    /**
     * Arguments are stored as given with no checks, so null strings and negative ints come back
     * unchanged from the getters.
     */
    public SessionRecord(String sessionId, String url, String path, int level, int count, int pageIndex) {
        this.sessionId = sessionId;
        this.url = url;
        this.path = path;
        this.level = level;
        this.count = count;
        this.pageIndex = pageIndex;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public int getLevel() {
        return level;
    }

    public int getCount() {
        return count;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
