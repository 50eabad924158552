// Stand-in for Flutter (io.flutter): a call from Dart on a MethodChannel.
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;

    public MethodCall(String method) {
        this.method = method;
    }
}
