// Stand-in for the Qiyu customer-service SDK's notification settings (plain: no fields used).
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
}
