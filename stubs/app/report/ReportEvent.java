// Stand-in for the ad SDK's report event: holds the values set on it.
package app.report;

public class ReportEvent {
    public final int id;
    public AdInfo adInfo;
    public LogParams params;
    public long markTime;
    public long time;
    public int desc;
    public int value;

    public ReportEvent(int id) {
        this.id = id;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setParams(LogParams params) {
        this.params = params;
    }

    public void setMarkTime(long markTime) {
        this.markTime = markTime;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
