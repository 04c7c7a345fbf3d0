// Stand-in for Minecraft's profiler (1.12.2 Profiler, 1.16 IProfiler, 1.18+ ProfilerFiller): a stack of open
// sections, under the SRG and Mojang names the mods use.
package net.minecraft.util.profiling;

import java.util.ArrayDeque;
import java.util.Deque;

public class ProfilerFiller {
    private final Deque<String> sections = new ArrayDeque<>();

    public void push(String section) {
        sections.push(section);
    }

    /** Closes the innermost open section; fails when none is open. */
    public void pop() {
        sections.pop();
    }

    public void m_6180_(String section) {
        push(section);
    }

    public void m_7238_() {
        pop();
    }

    /** 1.6.4 to 1.16's {@code startSection}. */
    public void func_76320_a(String section) {
        push(section);
    }

    /** 1.6.4 to 1.16's {@code endSection}. */
    public void func_76319_b() {
        pop();
    }
}
