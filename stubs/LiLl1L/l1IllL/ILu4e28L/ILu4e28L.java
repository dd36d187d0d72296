// Stand-in for the (obfuscated) RxHttp client's request parameters.
package LiLl1L.l1IllL.ILu4e28L;

public interface ILu4e28L<P extends ILu4e28L<P>> {

    P add(String key, Object value);
}
