/*
 * Builds ad template objects for a numeric ad type through one lazily created shared factory.
 * createAd and createAdSecondary both call createAdWithMode, passing mode 0 or 1. That method
 * first asks Suppliers for a supplier code and hands the whole build to Suppliers when the code is
 * 0. Otherwise a large switch picks a template factory, feeding it a screen size, a resolved
 * layout, an animation style, the shared requester or the delegate set through setCallback. The
 * requester forwards every pull to the AdLoader singleton. When no template results for a nonzero
 * type, the failure is reported with the supplier code remapped by swapDirection.
 */
package com.ixtavio.mobad.factory;

import android.content.Context;

import com.ixtavio.mobad.core.factory.custom.Type6Template;
import com.ixtavio.mobad.loader.AdLoader;
import com.ixtavio.mobad.requester.AdRequester;
import com.ixtavio.mobad.template.AdTemplate;
import com.ixtavio.mobad.template.TemplateDelegate;
import com.ixtavio.mobad.template.animated.AnimatedSizedTemplates;
import com.ixtavio.mobad.template.animated.AnimatedTemplates;
import com.ixtavio.mobad.template.animated.AnimationType;
import com.ixtavio.mobad.template.basic.BasicTemplates;
import com.ixtavio.mobad.template.basic.Type12Templates;
import com.ixtavio.mobad.template.basic.Type13Templates;
import com.ixtavio.mobad.template.basic.Type218Templates;
import com.ixtavio.mobad.template.layout.LayoutParameter;
import com.ixtavio.mobad.template.sized.AdSize;
import com.ixtavio.mobad.template.sized.Type101Templates;
import com.ixtavio.mobad.template.sized.Type102Templates;
import com.ixtavio.mobad.template.sized.Type105Templates;
import com.ixtavio.mobad.template.sized.Type106Templates;
import com.ixtavio.mobad.template.sized.Type109Templates;
import com.ixtavio.mobad.template.sized.Type111Templates;
import com.ixtavio.mobad.template.sized.Type116Templates;
import com.ixtavio.mobad.template.sized.Type119Templates;
import com.ixtavio.mobad.template.sized.Type123Templates;
import com.ixtavio.mobad.template.sized.Type90Templates;
import com.ixtavio.mobad.template.sized.Type93Templates;

/**
 * Single shared entry point that turns an ad type code into an AdTemplate, holding the requester
 * handed to templates and an optional delegate that two types depend on.
 */
public class AdFactory {

    /**
     * Assigned only by getInstance and never reset in this class, so every caller after the first
     * gets the same factory, its requester and any delegate set earlier.
     */
    private static volatile AdFactory instance;
    /**
     * Shared by every template this factory builds from the requester. Each overload only forwards
     * its arguments unchanged to the AdLoader singleton, so load behaviour and threading are
     * decided there. getAdRequester hands out this same object.
     */
    private AdRequester adRequester = new AdRequester() {
        @Override
        public void request(String posId, String traceId, AdRequester.IPullCallback cb) {
            AdLoader.getInstance().load(posId, traceId, cb);
        }

        // The overload with two extra ints passes them on in the same order; this class gives them
        // no meaning of its own.
        @Override
        public void request(String posId, String traceId, int firstValue, int secondValue,
                            AdRequester.IPullCallback cb) {
            AdLoader.getInstance().load(posId, traceId, firstValue, secondValue, cb);
        }

    };
    /**
     * Delegate used only by types 42 and 2006. It stays null until setCallback is called, and
     * while it is null both types produce no template and fall through to the missing-template
     * report.
     */
    private TemplateDelegate callback;

    /**
     * Private, so getInstance is the only way to obtain the factory.
     */
    private AdFactory() {
    }

    /**
     * 封装adsize数据，高度为宽度的0.6倍
     */
    private static AdSize buildAdSize (Context ctx) {
        int width = com.ixtavio.cmn.an.display.screen.ScreenUtils.getScreenWidth(ctx);
        // The cast truncates toward zero: width 1080 gives exactly 648, while width 1081 gives
        // 648.6, stored as 648.
        int height = (int) (width * 0.6);
        // A new AdSize is built on every call from the current screen width, so each screen
        // template gets its own.
        return new AdSize(width, height);
    }

    /**
     * This uses double-checked locking on the class. The field is volatile, so another thread sees
     * the instance only once it is fully constructed.
     */
    public final static AdFactory getInstance() {
        if (null == instance) {
            synchronized (AdFactory.class) {
                // Second check inside the lock stops two threads that both saw null outside it
                // from each constructing a factory.
                if (null == instance) {
                    instance = new AdFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true for exactly fourteen codes: 5, 7-9, 12-15, 48, 50-52, 2007 and 2008. The list
     * is kept apart from createAdWithMode, so a type the switch can build, such as 1 or 21, still
     * returns false here, and adding a case to that switch does not change this answer.
     */
    public final static boolean isSupportedType(int adType) {
        switch (adType) {
            case 5:
            case 7:
            case 8:
            case 9:
            case 12:
            case 13:
            case 14:
            case 15:
            case 48:
            case 50:
            case 51:
            case 52:
            case 2007:
            case 2008:
                return true;
            default:
                return false;
        }
    }

    /**
     * Maps the animated variant codes 54 to 77 to a style by their place in consecutive triples:
     * first SPLASH, second BREATH, third SHAKE. For example 63 is 54 + 9, first in its triple,
     * giving SPLASH; 74 is 54 + 20, third in its triple, giving SHAKE. Base codes such as 21 or
     * 25, and any other value, get NONE.
     */
    private static final AnimationType toAnimationType(int adType) {
        switch (adType) {
            case 54:
            case 57:
            case 60:
            case 63:
            case 66:
            case 69:
            case 72:
            case 75:
                return AnimationType.SPLASH;
            case 55:
            case 58:
            case 61:
            case 64:
            case 67:
            case 70:
            case 73:
            case 76:
                return AnimationType.BREATH;
            case 56:
            case 59:
            case 62:
            case 65:
            case 68:
            case 71:
            case 74:
            case 77:
                return AnimationType.SHAKE;
            default:
                return AnimationType.NONE;
        }
    }

    /**
     * 创建广告
     *
     * @param materialSize 展现广告的尺寸
     */
    public final AdTemplate createAd(final Context context, final int adType, final int materialSize,
                                     final AdTemplate.Listener cb) {
        // Calls the shared path with mode 0. The mode reaches only the Suppliers branch, so for
        // types built by the switch this and createAdSecondary produce the same kind of template.
        return createAdWithMode(context, adType, materialSize, cb, 0);
    }

    /**
     * Returns null when nothing can be built: a code with no branch, or type 42 or 2006 with no
     * delegate set. Types built in the switch get the listener either through setListener after
     * creation or in their constructor, except the basic factory branches (5, 7-9, 48, 50-52,
     * 2007-2010), which never receive cb here.
     */
    public final AdTemplate createAdWithMode(final Context context, final int adType, final int materialSize,
                                             final AdTemplate.Listener cb, final int mode) {
        // Starts as null, so a branch that breaks without assigning, and the default, both reach
        // the report check with null.
        AdTemplate ad = null;
        // The supplier code decides the path: 0 hands the whole build to Suppliers, and any other
        // value runs the local switch and is later passed to swapDirection if building fails.
        int supplier = Suppliers.getSupplier(adType);
        if (supplier == 0) {
            // Returns straight away, so mode is consulted only here, and a null from Suppliers is
            // not reported by this method.
            return Suppliers.createAd(context, adType, mode);
        }
        // Looked up once from materialSize before the switch, even though only the layout-driven
        // branches call resolve on it; branches using a fixed size ignore it.
        LayoutParameter layoutParameter = com.ixtavio.mobad.material.sizing.LayoutParameterProvider.get(materialSize);
        // Some templates receive the listener in their constructor and are not given it again here
        switch (adType) {
            // Screen types 1-4 and 53 get a fresh size from buildAdSize on each call, and the
            // listener is attached only after the template exists.
            case 1:
                ad = com.ixtavio.mobad.template.screen.ScreenTemplates.createType1(context, buildAdSize (context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 2:
                ad = com.ixtavio.mobad.template.screen.Type2Templates.createType2(context, buildAdSize (context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 3:
                ad = com.ixtavio.mobad.template.screen.ScreenTemplates.createType3(context, buildAdSize (context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 4:
                ad = com.ixtavio.mobad.template.screen.ScreenTemplates.createType4(context, buildAdSize (context), adType, adRequester);
                ad.setListener(cb);
                break;
            // These basic factories receive only the context, type and requester; cb is not passed
            // to them anywhere in this method.
            case 5:
                ad = BasicTemplates.createType5(context, adType, adRequester);
                break;
            // Type6Template takes cb through its constructor and is not given the requester.
            case 6:
                ad = new Type6Template(context, adType, cb);
                break;
            case 7:
                ad = BasicTemplates.createType7(context, adType, adRequester);
                break;
            case 8:
                ad = BasicTemplates.createType8(context, adType, adRequester);
                break;
            case 9:
                ad = BasicTemplates.createType9(context, adType, adRequester);
                break;
            // Layout-driven types resolve the layout against the context at creation time. Types
            // 12 and 14 share one factory class, as do 13 and 15; since every branch ends in
            // break, the case order does not affect dispatch.
            case 12:
                ad = Type12Templates.createType12(context, adType, layoutParameter.resolve(context), adRequester);
                ad.setListener(cb);
                break;
            case 14:
                ad = Type12Templates.createType14(context, adType, layoutParameter.resolve(context), adRequester);
                ad.setListener(cb);
                break;
            case 13:
                ad = Type13Templates.createType13(context, adType, layoutParameter.resolve(context), adRequester);
                ad.setListener(cb);
                break;
            case 15:
                ad = Type13Templates.createType15(context, adType, layoutParameter.resolve(context), adRequester);
                ad.setListener(cb);
                break;
            // A base code and its three animated variants share one factory. toAnimationType gives
            // NONE for the base code 21 and SPLASH, BREATH or SHAKE for 54, 55 and 56.
            case 21:
            case 54:
            case 55:
            case 56:
                ad = AnimatedTemplates.createType21(context, adType, toAnimationType(adType), adRequester);
                ad.setListener(cb);
                break;
            case 53:
                ad = com.ixtavio.mobad.template.screen.ScreenTemplates.createType53(context, buildAdSize (context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 22:
            case 57:
            case 58:
            case 59:
                ad = AnimatedTemplates.createType22(context, adType, toAnimationType(adType), adRequester);
                ad.setListener(cb);
                break;
            case 23:
            case 60:
            case 61:
            case 62:
                ad = AnimatedTemplates.createType23(context, adType, toAnimationType(adType), adRequester);
                ad.setListener(cb);
                break;
            // Code 36 with 63-65 follows the same base-plus-three-variants pattern as 21, 22, 23
            // and 24.
            case 36:
            case 63:
            case 64:
            case 65:
                ad = AnimatedTemplates.createType36(context, adType, toAnimationType(adType), adRequester);
                ad.setListener(cb);
                break;
            case 24:
            case 66:
            case 67:
            case 68:
                ad = AnimatedTemplates.createType24(context, adType, toAnimationType(adType), adRequester);
                ad.setListener(cb);
                break;
            // The sized animated types also resolve the layout. Their variant triples are 72-74
            // for 25, 69-71 for 37 and 75-77 for 26, so variant numbers do not follow base-code
            // order.
            case 25:
            case 72:
            case 73:
            case 74:
                ad = AnimatedSizedTemplates.createType25(context, adType, layoutParameter.resolve(context), toAnimationType(adType), adRequester);
                ad.setListener(cb);
                break;
            case 37:
            case 69:
            case 70:
            case 71:
                ad = AnimatedSizedTemplates.createType37(context, adType, layoutParameter.resolve(context), toAnimationType(adType), adRequester);
                ad.setListener(cb);
                break;
            case 26:
            case 75:
            case 76:
            case 77:
                ad = AnimatedSizedTemplates.createType26(context, adType, layoutParameter.resolve(context), toAnimationType(adType), adRequester);
                ad.setListener(cb);
                break;
            // Types 27 and 28 share a factory, and both resolve the layout before building.
            case 27:
                ad = com.ixtavio.mobad.template.extra.Type27Templates.createType27(context, adType, layoutParameter.resolve(context), adRequester);
                ad.setListener(cb);
                break;
            case 28:
                ad = com.ixtavio.mobad.template.extra.Type27Templates.createType28(context, adType, layoutParameter.resolve(context), adRequester);
                ad.setListener(cb);
                break;
            case 48:
                ad = BasicTemplates.createType48(context, adType, adRequester);
                break;
            case 50:
                ad = BasicTemplates.createType50(context, adType, adRequester);
                break;
            case 51:
                ad = BasicTemplates.createType51(context, adType, adRequester);
                break;
            case 52:
                ad = BasicTemplates.createType52(context, adType, adRequester);
                break;
            // Types 42 and 2006 depend on the delegate from setCallback. With none set, break
            // leaves ad null and the report below fires.
            case 42: {
                if (callback == null) {
                    break;
                }
                ad = new com.ixtavio.mobad.template.delegate.Type42Template(context, adType, callback);
                ad.setListener(cb);
                break;
            }
            case 2006:
                if (callback == null) {
                    break;
                }

                ad = new com.ixtavio.mobad.template.interaction.Type2006Template(context, adType, callback);
                ad.setListener(cb);
                break;
            // The literal codes passed in the 2007-2010 branches equal adType in their own branch,
            // so they behave the same as passing adType.
            case 2007:
                ad = com.ixtavio.mobad.template.basic.Type2007Templates.createType2007(context, 2007, adRequester);
                break;
            case 2008:
                ad = com.ixtavio.mobad.template.basic.Type2007Templates.createType2008(context, 2008, adRequester);
                break;
            case 2009:
                ad = com.ixtavio.mobad.template.basic.Type2009Templates.createType2009(context, 2009, adRequester);
                break;
            case 2010:
                ad = com.ixtavio.mobad.template.basic.Type2009Templates.createType2010(context, 2010, adRequester);
                break;
            // Types 82 to 123 take their size from AdSize.fromContext instead of buildAdSize, and
            // a few of them, such as 85, 89 and 93, also resolve the layout.
            case 82:
                ad = com.ixtavio.mobad.template.sized.Type82Templates.createType82(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 83:
                ad = com.ixtavio.mobad.template.sized.Type82Templates.createType83(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 84:
                ad = com.ixtavio.mobad.template.sized.Type82Templates.createType84(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 85:
                ad = com.ixtavio.mobad.template.sized.Type85Templates.createType85(context, AdSize.fromContext(context), adType, layoutParameter.resolve(context), adRequester);
                ad.setListener(cb);
                break;
            case 86:
                ad = com.ixtavio.mobad.template.sized.Type86Templates.createType86(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 87:
                ad = com.ixtavio.mobad.template.sized.Type86Templates.createType87(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 88:
                ad = com.ixtavio.mobad.template.sized.Type86Templates.createType88(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 89:
                ad = com.ixtavio.mobad.template.sized.Type89Templates.createType89(context, AdSize.fromContext(context), adType, layoutParameter.resolve(context), adRequester);
                ad.setListener(cb);
                break;
            case 90:
                ad = Type90Templates.createType90(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 91:
                ad = Type90Templates.createType91(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 92:
                ad = Type90Templates.createType92(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 93:
                ad = Type93Templates.createType93(context, AdSize.fromContext(context), adType, layoutParameter.resolve(context), adRequester);
                ad.setListener(cb);
                break;
            case 94:
                ad = com.ixtavio.mobad.template.sized.Type94Templates.createType94(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 95:
                ad = com.ixtavio.mobad.template.sized.Type94Templates.createType95(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 96:
                ad = com.ixtavio.mobad.template.sized.Type94Templates.createType96(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 97:
                ad = com.ixtavio.mobad.template.sized.Type97Templates.createType97(context, AdSize.fromContext(context), adType, layoutParameter.resolve(context), adRequester);
                ad.setListener(cb);
                break;
            case 98:
                ad = com.ixtavio.mobad.template.sized.Type98Templates.createType98(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 99:
                ad = com.ixtavio.mobad.template.sized.Type98Templates.createType99(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 100:
                ad = com.ixtavio.mobad.template.sized.Type98Templates.createType100(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 101:
                ad = Type101Templates.createType101(context, AdSize.fromContext(context), adType, layoutParameter.resolve(context), adRequester);
                ad.setListener(cb);
                break;
            case 102:
                ad = Type102Templates.createType102(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 103:
                ad = Type102Templates.createType103(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 104:
                ad = Type102Templates.createType104(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 105:
                ad = Type105Templates.createType105(context, AdSize.fromContext(context), adType, layoutParameter.resolve(context), adRequester);
                ad.setListener(cb);
                break;
            case 106:
                ad = Type106Templates.createType106(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 107:
                ad = Type106Templates.createType107(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 108:
                ad = Type106Templates.createType108(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            // 109 and 110 share one factory while 111 has its own, unlike the groups of three
            // codes around them.
            case 109:
                ad = Type109Templates.createType109(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 110:
                ad = Type109Templates.createType110(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 111:
                ad = Type111Templates.createType111(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 112:
                ad = com.ixtavio.mobad.template.sized.Type112Templates.createType112(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 113:
                ad = com.ixtavio.mobad.template.sized.Type112Templates.createType113(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 114:
                ad = com.ixtavio.mobad.template.sized.Type112Templates.createType114(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 115:
                ad = com.ixtavio.mobad.template.sized.Type115Templates.createType115(context, AdSize.fromContext(context), adType, layoutParameter.resolve(context), adRequester);
                ad.setListener(cb);
                break;
            case 116:
                ad = Type116Templates.createType116(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 117:
                ad = Type116Templates.createType117(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 118:
                ad = Type116Templates.createType118(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 119:
                ad = Type119Templates.createType119(context, AdSize.fromContext(context), adType, layoutParameter.resolve(context), adRequester);
                ad.setListener(cb);
                break;
            case 120:
                ad = com.ixtavio.mobad.template.sized.Type120Templates.createType120(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 121:
                ad = com.ixtavio.mobad.template.sized.Type120Templates.createType121(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 122:
                ad = com.ixtavio.mobad.template.sized.Type120Templates.createType122(context, AdSize.fromContext(context), adType, adRequester);
                ad.setListener(cb);
                break;
            case 123:
                ad = Type123Templates.createType123(context, AdSize.fromContext(context), adType, layoutParameter.resolve(context), adRequester);
                ad.setListener(cb);
                break;
            // Returns at once instead of breaking. ad comes from a constructor here, so it cannot
            // be null, and skipping the report check changes nothing.
            case 213:
                ad = new com.ixtavio.mobad.template.extra.Type213Template(context, adType, layoutParameter.resolve(context), adRequester);
                ad.setListener(cb);
                return ad;
            // The custom types 214-217 take cb in their constructor; 214 is the only one of these
            // not given the requester.
            case 214:
                ad = new com.ixtavio.mobad.core.factory.custom.Type214Template(context, adType, cb);
                break;
            case 215:
                ad = new com.ixtavio.mobad.core.factory.custom.Type215Template(context, adType, cb, adRequester);
                break;
            case 216:
                ad = new com.ixtavio.mobad.core.factory.custom.Type216Template(context, adType, cb, adRequester);
                break;
            case 217:
                ad = new com.ixtavio.mobad.core.factory.custom.Type217Template(context, adType, cb, adRequester);
                break;
            // 218 and 219 look the layout up again from materialSize rather than reusing
            // layoutParameter, with the same argument as the earlier lookup.
            case 218:
                ad = Type218Templates.createType218(context, adType, com.ixtavio.mobad.material.sizing.LayoutParameterProvider.get(materialSize).resolve(context), adRequester);
                ad.setListener(cb);
                break;
            case 219:
                ad = Type218Templates.createType219(context, adType, com.ixtavio.mobad.material.sizing.LayoutParameterProvider.get(materialSize).resolve(context), adRequester);
                ad.setListener(cb);
                break;
            // Codes without a branch, such as 10 or 11, end here with null.
            default:
                ad = null;
                break;
        }
        // Code 0 is left out of the report, so a null for it returns silently. Example: a code
        // with no branch, say 11, whose supplier code is 2, is reported as (11, 3), and null is
        // returned to the caller.
        if (ad == null) {
            if (adType != 0) {
                com.ixtavio.mobad.service.report.ReportService.getInstance().getReporter().reportMissingTemplate(adType, swapDirection(supplier));
            }
        }
        return ad;
    }

    /**
     * Exchanges codes 2 and 3 and maps 1 and every other value to 1, so 2 becomes 3, 3 becomes 2
     * and 7 becomes 1. Only the report call in createAdWithMode uses it.
     */
    private int swapDirection(int supplier) {
        switch (supplier) {
            case 2:
                return 3;
            case 3:
                return 2;
            case 1:
            default:
                return 1;
        }
    }

    /**
     * Replaces any earlier delegate. Types 42 and 2006 built afterwards receive the new one, while
     * this call does not reach templates built earlier. Passing null makes those two types return
     * null again.
     */
    public void setCallback(TemplateDelegate callback) {
        this.callback = callback;
    }

    /**
     * Returns the shared forwarding requester, the same object passed to templates built here, so
     * outside callers load through the same AdLoader path.
     */
    public AdRequester getAdRequester() {
        return adRequester;
    }

    /**
     * Same as createAd but with mode 1; only the Suppliers path sees the difference.
     */
    public final AdTemplate createAdSecondary(Context context, int adType, int materialSize, AdTemplate.Listener callback) {
        return createAdWithMode(context, adType, materialSize, callback, 1);
    }
}
