// Stand-in for an inner Flutter platform-plugin class (obfuscated name): carries nothing.
package io.flutter.plugin.platform;

public class h_2 {
}
