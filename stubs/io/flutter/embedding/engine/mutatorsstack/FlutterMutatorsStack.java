// Stand-in for the engine's stack of platform view mutators (not rebuilt): a type only.
package io.flutter.embedding.engine.mutatorsstack;

/**
 * Empty here, unlike Flutter's class, which records transforms and clips.
 */
public final class FlutterMutatorsStack {
}
