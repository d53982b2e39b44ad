// Stand-in for the bundled ad-creative SDK's particle settings (not in the source): holds the values the particle engine reads.
package com.zk.dalvitra.lk_view;

import com.zk.dalvitra.lk_expression.Expression;

public class ParticleConfig {
    public int range;
    public Expression spreadDivisor;
    public Expression timeStep;
    public Expression shrinkStep;
}
