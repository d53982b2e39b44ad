// Stand-in for the bundled ad-creative SDK's tag-handler callback (not in the source).
package com.zk.dalvitra.lk_sdk.interfaces;

public interface ParserCallback<T, R> {
    R apply(T value);
}
