/*
 * Holds a QR code login response whose outer object carries its payload in data of the same type.
 * It turns the relative expiry in seconds into an absolute time in milliseconds.
 */
package com.ixleno.aigwxz.network.requests.bean;

/**
 * 一次扫码登录  请求接口返回数据类
 */
public class WxQrCodeBean {
    private String qr_code;
    private int expire_in;// 过期时间的秒
    private long expire_time;// 过期时间
    public WxQrCodeBean data;

    public WxQrCodeBean getData() {
        return data;
    }

    public int getExpire_in() {
        return expire_in;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public String getQr_code() {
        return qr_code;
    }


    /**
     * 设置限制的时间
     */
    public void initExpireTime(){
        // Call after expire_in is set, when the response arrives: 300 seconds gives now plus
        // 300000 ms. The product is computed in int, so it is exact only up to 2147483 seconds.
        expire_time = System.currentTimeMillis() + expire_in*1000;
    }

    public void setData(WxQrCodeBean data) {
        this.data = data;
    }

    public void setExpire_in(int expire_in) {
        this.expire_in = expire_in;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }
}
