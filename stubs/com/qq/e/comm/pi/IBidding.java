// Stand-in for the outside ad SDK's bidding callback interface (outside SDK, not in the source).
package com.qq.e.comm.pi;

public interface IBidding {
}
