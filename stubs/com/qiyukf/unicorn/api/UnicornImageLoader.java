// Stand-in for the Qiyu customer-service SDK's image-loader hook (the SDK calls none of it here).
package com.qiyukf.unicorn.api;

public interface UnicornImageLoader {
}
