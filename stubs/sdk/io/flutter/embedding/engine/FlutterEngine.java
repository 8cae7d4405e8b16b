// Stand-in for Flutter's FlutterEngine (the Flutter engine is not available here): no Dart VM, only
// the plugin registry and the messenger its channels share.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;

public class FlutterEngine {
  private final DartExecutor dartExecutor = new DartExecutor(new BinaryMessenger());
  private final PluginRegistry plugins;

  public FlutterEngine(Context context) {
    plugins = new PluginRegistry(new FlutterPlugin.FlutterPluginBinding(
        context.getApplicationContext(), dartExecutor.getBinaryMessenger()));
  }

  public PluginRegistry getPlugins() {
    return plugins;
  }

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }
}
