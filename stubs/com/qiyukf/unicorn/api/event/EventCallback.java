// Stand-in for the Qiyu customer-service SDK's event result callback.
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {

    void onProcessEventSuccess(T event);
}
