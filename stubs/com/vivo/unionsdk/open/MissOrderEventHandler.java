// Stand-in for the union pay/login SDK's public callback MissOrderEventHandler (com.vivo.unionsdk.open, not in the source).
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> orders);
}
