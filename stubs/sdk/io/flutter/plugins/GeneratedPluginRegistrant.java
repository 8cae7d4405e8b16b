// Stand-in for the registrant the Flutter tool generates for an app's pub plugins (the Flutter
// engine is not available here): this app's own plugins are added by MainActivity, there are no
// others.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
  public static void registerWith(FlutterEngine flutterEngine) {
  }
}
