/*
 * Runnable that walks a list of AdData, skipping null entries. For each item it passes the splash
 * and interstitial materials to ViewIdProvider.report, and passes the draw material only when
 * AdPolicyManager says preloading is required for that item. Because the List is raw, any element
 * that is not an AdData causes a ClassCastException.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.manager.AdPolicyManager;

import java.util.Iterator;
import java.util.List;

public class BatchReporter implements Runnable {
    public final List items;
    
    public BatchReporter(List list) {
        items = list;
    }
    
    public void run() {
        Iterator iterator = items.iterator();
        
        while (true) {
            AdData data;
            // The inner loop skips null elements, and run returns once the iterator is exhausted.
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                
                data = (AdData) iterator.next();
            } while (data == null);
            
            ViewIdProvider.report(data.getSplashItem(), data);
            ViewIdProvider.report(data.getInterstitialItem(), data);
            if (AdPolicyManager.getInstance().isPreloadRequired(data)) {
                ViewIdProvider.report(data.getDrawItem(), data);
            }
        }
    }
}
