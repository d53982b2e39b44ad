// Stand-in for the ad SDK's small-card ad model slot (not in the source): the manager keeps one and never reads it.
package com.vivo.mobilead.model;

public class AdModel {
}
