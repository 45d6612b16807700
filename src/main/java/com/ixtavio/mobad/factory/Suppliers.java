package com.ixtavio.mobad.factory;

import android.content.Context;

import com.ixtavio.mobad.template.AdTemplate;

/**
 * Who supplies each ad type. The rule, by type: 3000 and up is supplier 0, which builds its own
 * template; 2000 to 2999 is supplier 3, 1000 to 1999 supplier 2, and every other type (0 among
 * them) is supplier 1, the SDK's own templates. Reports give 2 and 3 exchanged.
 */
public class Suppliers {

    public static int getSupplier(int adType) {
        // Checked from the top down, so each range needs only a lower bound. For example, 2500
        // gives 3, 1500 gives 2, and 999 or a negative type gives 1.
        if (adType >= 3000) {
            return 0;
        }
        if (adType >= 2000) {
            return 3;
        }
        return adType >= 1000 ? 2 : 1;
    }

    public static AdTemplate createAd(Context context, int adType, int mode) {
        // Builds a SupplierTemplate for any type or mode. It does not check that the type belongs
        // to supplier 0.
        return new SupplierTemplate(context, adType, mode);
    }

    /**
     * A template that supplier 0 builds for itself, in the creation mode asked for (0 primary,
     * 1 secondary).
     */
    public static class SupplierTemplate extends AdTemplate {
        public final int mode;

        SupplierTemplate(Context context, int adType, int mode) {
            super(context, adType, null);
            this.mode = mode;
        }
    }
}
