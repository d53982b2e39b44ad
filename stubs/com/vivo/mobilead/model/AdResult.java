// Stand-in for the ad SDK's multi-network race result (not in the source): the fields the selector fills and the loaders report.
package com.vivo.mobilead.model;

public class AdResult {
    public String requestId;
    public int winnerType;
    public String winnerId;
    public int winnerPrice;
    public String token;
    public String reason;
    public String extra;
    public long costTime;
    public int adType;
    public String appId;
    public String posId;
    public String source;
    public int resolvedId = -1;
    public int plannedId;
    public String selectedId;
    public String responseCodes;
    public String responsePosId;
    public String responseSummary;
}
