// Stand-in for the (obfuscated) RxHttp client's global settings (RxHttpPlugins): real, the default OkHttp client, debug logging and the per-request parameter hook.
package LiLl1L;

import java.io.File;

import LiLl1L.l1IllL.ILIIu4e281u4e28.iiLlu4e2811LI_2;
import LiLl1L.l1IllL.ILiL.LliL_2;
import LiLl1L.l1IllL.ILu4e28L.ILu4e28L;
import okhttp3.OkHttpClient;

public class iu4e28 {

    private static final iu4e28 INSTANCE = new iu4e28();

    private OkHttpClient client;
    private boolean debug;
    private iiLlu4e2811LI_2<ILu4e28L<?>> paramAssembly;

    /** init(client) */
    public static iu4e28 I丨L1I(OkHttpClient client) {
        INSTANCE.client = client;
        return INSTANCE;
    }

    /** setDebug(debug, segmentPrint, indentSpaces) */
    public iu4e28 L丨丨lII丨II(boolean debug, boolean segmentPrint, int indentSpaces) {
        // segmentPrint and indentSpaces are ignored here, while RxHttp uses them to split long log
        // output and indent printed JSON.
        this.debug = debug;
        return this;
    }

    /**
     * setCache(dir, maxSize, mode). Every request URL of the app carries a fresh timestamp, so a
     * cached answer could never be found again; the settings are accepted and no cache is kept.
     */
    public iu4e28 丨1(File dir, long maxSize, LliL_2 cacheMode) {
        return this;
    }

    /** setOnParamAssembly(consumer): runs on every request that leaves assembly enabled. */
    public iu4e28 lIIL(iiLlu4e2811LI_2<ILu4e28L<?>> consumer) {
        paramAssembly = consumer;
        return this;
    }

    static OkHttpClient client() {
        if (INSTANCE.client == null) {
            INSTANCE.client = new OkHttpClient();
        }
        return INSTANCE.client;
    }

    static boolean debug() {
        return INSTANCE.debug;
    }

    static iiLlu4e2811LI_2<ILu4e28L<?>> paramAssembly() {
        return INSTANCE.paramAssembly;
    }
}
