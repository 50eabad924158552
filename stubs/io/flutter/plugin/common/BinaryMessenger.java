// Stand-in for Flutter (io.flutter): the message link between Android and Dart.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
