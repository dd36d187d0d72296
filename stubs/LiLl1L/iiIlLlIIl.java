// Stand-in for the (obfuscated) RxHttp client's request entry (RxHttp): real, builds JSON POST requests.
package LiLl1L;

public class iiIlLlIIl {

    /** postJson(url): url is absolute, or a path on the domain the request picks. */
    public static iu4e28lliIi i丨1i(String url) {
        return new iu4e28lliIi(url);
    }
}
