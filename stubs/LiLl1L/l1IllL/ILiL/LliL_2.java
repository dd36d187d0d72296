// Stand-in for the (obfuscated) RxHttp client's cache mode.
package LiLl1L.l1IllL.ILiL;

public enum LliL_2 {
    /**
     * RxHttp's CacheMode has more modes; only this one exists here.
     */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
