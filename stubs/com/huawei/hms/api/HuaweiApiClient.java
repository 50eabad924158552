// Stand-in for Huawei Mobile Services (com.huawei.hms.api): the client to the HMS core; there is no
// HMS here, so nothing connects.
package com.huawei.hms.api;

public class HuaweiApiClient {
}
