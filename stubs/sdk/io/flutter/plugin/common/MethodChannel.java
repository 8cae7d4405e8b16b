// Stand-in for Flutter's MethodChannel (the Flutter engine is not available here): a named channel
// on the engine's messenger (BinaryMessenger).
package io.flutter.plugin.common;

import java.util.ArrayList;

public class MethodChannel {
  private final BinaryMessenger messenger;
  private final String name;

  public MethodChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    messenger.handlers.put(name, handler);
  }

  public void invokeMethod(String method, Object arguments) {
    messenger.invoked.computeIfAbsent(name, k -> new ArrayList<>()).add(new MethodCall(method, arguments));
  }

  public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
  }

  public interface Result {
    void success(Object result);

    default void error(String errorCode, String errorMessage, Object errorDetails) {
    }

    default void notImplemented() {
    }
  }
}
