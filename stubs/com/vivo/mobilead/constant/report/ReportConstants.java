// Stand-in for the ad SDK's report source constant (not in the source): the SDK's own ads count as the main source.
package com.vivo.mobilead.constant.report;

public class ReportConstants {
    public static final Integer SOURCE_TYPE = 1;
}
