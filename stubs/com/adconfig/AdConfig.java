// Stand-in for the outside ad-config holder that the countdown ad view and template views are given.
package com.adconfig;

public class AdConfig {
}
