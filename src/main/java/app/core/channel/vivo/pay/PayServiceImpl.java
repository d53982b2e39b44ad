/*
 * Supplies a PayService implementation annotated with ServiceImpl, whose single operation is
 * native and reports back through a StringCallback.
 */
package app.core.channel.vivo.pay;

import android.support.util.tlHwJcdc;

import callback.result.StringCallback;
import app.core.sdk.common.api.service.PayService;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class PayServiceImpl implements PayService {
    static {
        tlHwJcdc.classes3Init0(615);
    }

    @Override
    public native void oOoo(StringCallback callback);
}
