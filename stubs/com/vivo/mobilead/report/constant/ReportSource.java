// Stand-in for the ad SDK's report source codes (not in the source): only the H5 page source its one caller names; the source gives no number.
package com.vivo.mobilead.report.constant;

public class ReportSource {
    public static final int WEB = 0;
}
