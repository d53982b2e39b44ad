// Stand-in for the ad SDK's show-report kind constant (not in the source).
package com.vivo.mobilead.constants.report;

public class ReportValues {
    public static final Integer SHOW_TYPE = 1;
}
