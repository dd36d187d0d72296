// Stand-in for the Qiyu customer-service SDK's event handler factory.
package com.qiyukf.unicorn.api.event;

public interface EventProcessFactory {

    UnicornEventBase eventOf(int eventType);
}
