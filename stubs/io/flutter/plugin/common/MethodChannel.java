// Stand-in for Flutter (io.flutter): a named channel of calls from Dart; the stand-in engine makes
// none, so the handler is kept but not called.
package io.flutter.plugin.common;

public class MethodChannel {
    public interface Result {
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private MethodCallHandler handler;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }
}
