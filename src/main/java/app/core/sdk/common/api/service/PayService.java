/*
 * Service interface with one method taking a StringCallback.
 */
package app.core.sdk.common.api.service;

import callback.result.StringCallback;

public interface PayService {
    void oOoo(StringCallback callback);
}
