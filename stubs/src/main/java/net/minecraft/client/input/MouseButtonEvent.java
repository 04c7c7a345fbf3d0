// Stand-in for current Minecraft's MouseButtonEvent: a click at a point.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) implements InputWithModifiers {
}
