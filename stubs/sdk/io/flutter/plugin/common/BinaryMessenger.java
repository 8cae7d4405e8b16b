// Stand-in for Flutter's BinaryMessenger (the Flutter engine is not available here): in place of the
// Dart side, send() hands a call to the handler set on the named channel, and every call the native
// side invokes is recorded per channel in invoked.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
  final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
  public final Map<String, List<MethodCall>> invoked = new HashMap<>();

  public void send(String channel, MethodCall call, MethodChannel.Result result) {
    MethodChannel.MethodCallHandler handler = handlers.get(channel);
    if (handler != null) {
      handler.onMethodCall(call, result);
    }
  }
}
