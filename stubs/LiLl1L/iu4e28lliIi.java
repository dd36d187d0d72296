// Stand-in for the (obfuscated) RxHttp client's JSON-body request (RxHttpJsonParam): real, posts the parameters as one JSON object through OkHttp.
package LiLl1L;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import LiLl1L.l1IllL.ILIIu4e281u4e28.iiLlu4e2811LI_2;
import LiLl1L.l1IllL.ILu4e28L.ILu4e28L;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class iu4e28lliIi implements ILu4e28L<iu4e28lliIi> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    /**
     * The class whose static String fields carry the domain annotations (NamedUrl(name) and
     * UnnamedUrl, the default). The library generates these look-ups at build time; the stand-in
     * reads the annotated fields when a request is sent.
     */
    private static final String DOMAIN_CLASS = "com.ixleno.aigwxz.crypto.ApiConfig";

    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private boolean assemblyEnabled = true;
    private String domainName;
    private OkHttpClient client;

    iu4e28lliIi(String url) {
        this.url = url;
    }

    /** setAssemblyEnabled */
    public iu4e28lliIi I1iilIi(boolean enabled) {
        assemblyEnabled = enabled;
        return this;
    }

    /** setDomainToStreamUrlIfAbsent */
    public iu4e28lliIi iiLlLIli1() {
        domainName = "StreamUrl";
        return this;
    }

    /** setDomainToBizUrlIfAbsent */
    public iu4e28lliIi 丨11i() {
        domainName = "BizUrl";
        return this;
    }

    /** setOkClient */
    public iu4e28lliIi 丨ll丨(OkHttpClient client) {
        this.client = client;
        return this;
    }

    /** add(key, value) */
    public iu4e28lliIi I丨l1丨1l丨(String key, Object value) {
        params.put(key, value);
        return this;
    }

    @Override
    public iu4e28lliIi add(String key, Object value) {
        return I丨l1丨1l丨(key, value);
    }

    /** toObservableString: the response body as text; an HTTP or network failure is the error. */
    public ObservableCall l1IllL() {
        return new ObservableCall(this);
    }

    /** Runs the parameter hook (if enabled) and builds the request; called on subscribe. */
    Request buildRequest() {
        if (assemblyEnabled) {
            iiLlu4e2811LI_2<ILu4e28L<?>> assembly = iu4e28.paramAssembly();
            if (assembly != null) {
                assembly.accept(this);
            }
        }
        String body = GSON.toJson(params);
        String fullUrl = resolveUrl();
        if (iu4e28.debug()) {
            Log.d("RxHttp", fullUrl + "\n" + body);
        }
        return new Request.Builder().url(fullUrl).post(RequestBody.create(JSON, body)).build();
    }

    OkHttpClient client() {
        return client != null ? client : iu4e28.client();
    }

    private String resolveUrl() {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // Domains are read by reflection each time a request is built, so an unmatched name falls
        // back to the UnnamedUrl field, and with neither, subscribing reports an
        // IllegalStateException.
        String domain = findDomain(domainName);
        if (domain == null) {
            domain = findDomain(null);
        }
        if (domain == null) {
            throw new IllegalStateException("no domain for relative url " + url);
        }
        if (domain.endsWith("/") && url.startsWith("/")) {
            return domain + url.substring(1);
        }
        return domain + url;
    }

    /** The value of the field annotated NamedUrl(name), or UnnamedUrl when name is null. */
    private static String findDomain(String name) {
        try {
            for (Field field : Class.forName(DOMAIN_CLASS).getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) {
                    continue;
                }
                for (Annotation annotation : field.getAnnotations()) {
                    String type = annotation.annotationType().getSimpleName();
                    boolean match;
                    if (name == null) {
                        match = type.equals("UnnamedUrl");
                    } else if (type.equals("NamedUrl")) {
                        Method nameMethod = annotation.annotationType().getMethod("name");
                        nameMethod.setAccessible(true);
                        match = name.equals(nameMethod.invoke(annotation));
                    } else {
                        match = false;
                    }
                    if (match) {
                        field.setAccessible(true);
                        return (String) field.get(null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            return null;
        }
        return null;
    }
}
