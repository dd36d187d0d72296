// Stand-in for the (obfuscated) RxHttp client's consumer callback.
package LiLl1L.l1IllL.ILIIu4e281u4e28;

public interface iiLlu4e2811LI_2<T> {

    void accept(T t);
}
