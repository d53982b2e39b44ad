// Stand-in for the ic download library's download record (not in the source).
package com.vivo.ic.dm;

public class DownloadInfo {
    private long id;
    private long lastMod;
    private String fileName;
    private String hint;
    private String appExtraOne;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getLastMod() { return lastMod; }
    public void setLastMod(long lastMod) { this.lastMod = lastMod; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getHint() { return hint; }
    public void setHint(String hint) { this.hint = hint; }
    public String getAppExtraOne() { return appExtraOne; }
    public void setAppExtraOne(String appExtraOne) { this.appExtraOne = appExtraOne; }
}
